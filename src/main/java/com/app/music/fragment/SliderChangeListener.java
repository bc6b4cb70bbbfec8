/*
 * Lets the user seek the fragment's MediaPlayer by dragging the sheet's slider, and pauses the
 * fragment's slider updates while the drag lasts.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * One callback clears the fragment's tracking flag; the other seeks, then sets it true again.
 */
public final class SliderChangeListener implements Slider.OnSliderTouchListener {
	public final MediaPlayer mediaPlayer;
	public final MusicDialogCallback dialogCallback;

	public SliderChangeListener(MusicDialogCallback callback, MediaPlayer player) {
		this.dialogCallback = callback; this.mediaPlayer = player;
	}

	@Override public void onStartTrackingTouch(@NonNull Slider slider) { dialogCallback.listener.fragment.sliderFollowsSong = false; }

	@Override public void onStopTrackingTouch(@NonNull Slider slider) {
		// The slider value is passed as milliseconds, cut to an int, and the flag is set back only
		// after the seek call.
		mediaPlayer.seekTo((int) slider.getValue()); dialogCallback.listener.fragment.sliderFollowsSong = true;
	}
}

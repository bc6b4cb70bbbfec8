/*
 * Widens the sheet's line view as a bottom sheet is dragged, using the fragment context reached
 * through showListener for the dp conversion.
 */
package com.app.music.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.lxkd6.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import listener.ShowListener;

import util.StringUtils;

public final class MusicOneSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final ShowListener showListener; public final DialogMusicPlayBinding binding;

	public MusicOneSheetCallback(ShowListener showListener, DialogMusicPlayBinding dialogMusicPlayBinding) {
		this.showListener = showListener; this.binding = dialogMusicPlayBinding;
	}

	@Override public void onStateChanged(@NonNull View view, int state) { }

	@Override public void onSlide(@NonNull View view, float slideOffset) {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
		// slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the width
		// goes 0, 40 and 80 dp.
		layoutParams.width = StringUtils.dpToPx(showListener.fragment.context, 40f * (slideOffset + 1));
		binding.line.setLayoutParams(layoutParams);
	}
}

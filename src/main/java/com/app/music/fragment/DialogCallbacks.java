/*
 * Four listeners share one MusicDialogCallback and reach MusicTwoFragment's mediaPlayer, seekBar,
 * handler and runnable through callback.listener.fragment. The sheet's slide callback and the
 * slider's touch listener are added only once the sheet is on screen. Preparing the player starts
 * playback and the slider updates, and the song ending closes the sheet. Closing stops both the
 * updates and the player.
 */
package com.app.music.fragment;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.app.lxkd6.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The steps of MusicTwoFragment's player sheet that MusicDialogCallback hands to the sheet and the player. */
public final class DialogCallbacks {
    /**
     * Never instantiated; only the nested listener classes are used.
     */
    private DialogCallbacks() {
    }

    /** When the sheet shows, its handle follows the sliding and the slider seeks. */
    public static final class ShowListener implements DialogInterface.OnShowListener {
        private final MusicDialogCallback callback;
        private final BottomSheetDialog dialog;
        private final DialogMusicPlayBinding binding;

        public ShowListener(MusicDialogCallback callback, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
            this.callback = callback;
            this.dialog = dialog;
            this.binding = binding;
        }

        @Override
        public void onShow(DialogInterface dialogInterface) {
            dialog.getBehavior().addBottomSheetCallback(new MusicTwoSheetCallback(callback, binding));
            // The touch listener gets the fragment's player object as it is when the sheet shows,
            // so it seeks that object.
            binding.seekbar.addOnSliderTouchListener(new SliderChangeListener(callback, callback.listener.fragment.mediaPlayer));
        }
    }

    /** When the sheet closes, the song and the slider's updates stop. */
    public static final class DismissListener implements DialogInterface.OnDismissListener {
        private final MusicDialogCallback callback;

        public DismissListener(MusicDialogCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            MusicTwoFragment fragment = callback.listener.fragment;
            // Pending posts of runnable are removed before the player stops, so no queued update
            // runs against a stopped player.
            fragment.handler.removeCallbacks(fragment.runnable);
            // After stop the player must be prepared again before it can play.
            fragment.mediaPlayer.stop();
        }
    }

    /** The prepared song starts, and the slider spans it and follows it. */
    public static final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private final MusicDialogCallback callback;

        public PreparedListener(MusicDialogCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            MusicTwoFragment fragment = callback.listener.fragment;
            // Sets the range from 0 to the duration in milliseconds. For example, a 3:20 song
            // gives a slider from 0 to 200000.
            fragment.seekBar.setValueFrom(0);
            fragment.seekBar.setValueTo(mediaPlayer.getDuration());
            mediaPlayer.start();
            // Any post of runnable still queued from an earlier song is dropped before it runs
            // once now, so a single chain drives the slider.
            fragment.handler.removeCallbacks(fragment.runnable);
            fragment.runnable.run();
        }
    }

    /** The sheet closes when the song ends. */
    public static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        private final BottomSheetDialog dialog;

        public CompletionListener(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Dismissing the sheet fires whatever dismiss listener it carries, such as
            // DismissListener above.
            dialog.dismiss();
        }
    }
}

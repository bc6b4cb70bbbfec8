/*
 * Stops MusicOneFragment's playback when the dialog it is attached to is dismissed.
 */
package listener;

import android.content.DialogInterface;

import com.app.music.fragment.MusicOneFragment;

/** When MusicOneFragment's player sheet closes, the song and the slider's updates stop. */
public class DismissListener implements DialogInterface.OnDismissListener {
    private final MusicOneFragment fragment;

    public DismissListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Drops any pending post of the fragment's runnable from its handler before stopping the
        // player.
        fragment.handler.removeCallbacks(fragment.runnable);
        fragment.mediaPlayer.stop();
    }
}

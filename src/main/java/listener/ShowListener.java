/*
 * Once MusicOneFragment's player sheet is shown, attaches a MusicOneSheetCallback to the sheet's
 * behavior and a slider touch listener to the seekbar. The sheet callback is given this listener,
 * which is why the fragment field is public.
 */
package listener;

import android.content.DialogInterface;

import com.app.lxkd6.databinding.DialogMusicPlayBinding;
import com.app.music.fragment.MusicOneFragment;
import com.app.music.fragment.MusicOneSheetCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** When MusicOneFragment's player sheet shows, its handle follows the sheet's sliding and the slider seeks. */
public class ShowListener implements DialogInterface.OnShowListener {
    /**
     * Public so the MusicOneSheetCallback built in onShow can reach the fragment through this
     * listener.
     */
    public final MusicOneFragment fragment;
    private final BottomSheetDialog dialog;
    private final DialogMusicPlayBinding binding;

    public ShowListener(MusicOneFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on every show, so showing the same dialog again adds another sheet callback and
        // another slider listener.
        dialog.getBehavior().addBottomSheetCallback(new MusicOneSheetCallback(this, binding));
        binding.seekbar.addOnSliderTouchListener(new MusicOneFragment.SliderTouchListener(fragment));
    }
}

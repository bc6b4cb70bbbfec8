/*
 * Routes a click by mode to one of three static handlers, casting the stored target to the type
 * that handler takes; modes other than 1, 2 and 3 do nothing.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.appstore.LanzouFolderActivity;
import com.app.appstore.MainActivity;
import com.app.appstore.ShortVideoActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Mode 1: the folder screen's copy sheet, close button. Mode 2: the main screen's permission dialog, dismiss
 * button. Mode 3: the short-video screen's back button.
 */
public class DismissClickListener implements View.OnClickListener {
    private final int mode;
    /**
     * BottomSheetDialog for mode 1, AlertDialog for mode 2, ShortVideoActivity for mode 3; a wrong
     * pairing throws ClassCastException on the first click.
     */
    private final Object target;

    public DismissClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Modes are checked in order and at most one branch runs per click.
        if (mode == 1) {
            LanzouFolderActivity.handleDismissClick((BottomSheetDialog) target, view);
        } else if (mode == 2) {
            MainActivity.handleDismissDialog((AlertDialog) target, view);
        } else if (mode == 3) {
            ShortVideoActivity.handleBackClick((ShortVideoActivity) target, view);
        }
    }
}

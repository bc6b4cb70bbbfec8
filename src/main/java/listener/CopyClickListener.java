/*
 * Routes one click to a static handler on either the folder screen or the main screen, chosen by a
 * mode number fixed at construction. The activity and dialog are held untyped and cast only when a
 * click arrives.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.appstore.LanzouFolderActivity;
import com.app.appstore.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Mode 0: the folder screen's copy sheet, copy button. Mode 1: the main screen's permission dialog, grant button
 * (requests the permissions).
 */
public class CopyClickListener implements View.OnClickListener {
    private final int mode;
    /**
     * Must match the mode's expected type, or the cast in onClick throws ClassCastException on
     * click rather than at construction.
     */
    private final Object activity;
    private final Object dialog;

    public CopyClickListener(int mode, Object activity, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 or 1 makes the click do nothing.
        if (mode == 0) {
            LanzouFolderActivity.handleCopyClick((LanzouFolderActivity) activity, (BottomSheetDialog) dialog, view);
        } else if (mode == 1) {
            MainActivity.handleRequestPermissions((MainActivity) activity, (AlertDialog) dialog, view);
        }
    }
}

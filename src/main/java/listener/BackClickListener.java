/*
 * Routes a click by mode to a handler on LanzouFolderActivity or MainActivity, passing the target
 * object cast to the type that mode needs; other modes do nothing.
 */
package listener;

import android.view.View;

import com.app.appstore.LanzouFolderActivity;
import com.app.appstore.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Mode 1: the folder screen's back button. Mode 2: the main screen's notice sheet, first button (closes the
 * sheet).
 */
public class BackClickListener implements View.OnClickListener {
    private final int mode;
    /**
     * Its type must match the mode: LanzouFolderActivity for 1, BottomSheetDialog for 2; a
     * mismatched pair throws ClassCastException only when clicked.
     */
    private final Object target;

    public BackClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            LanzouFolderActivity.handleBackClick((LanzouFolderActivity) target, view);
        } else if (mode == 2) {
            MainActivity.handleDismissSheet((BottomSheetDialog) target, view);
        }
    }
}

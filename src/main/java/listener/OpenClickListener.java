/*
 * Forwards a click to MainActivity.handleOpenLinkFromSheet with the activity and sheet given at
 * construction, only when mode is 1.
 */
package listener;

import android.view.View;

import com.app.appstore.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The main screen's notice sheet, first button (mode 1): opens the config's link; closes the sheet if it can't. */
public class OpenClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;
    private final int mode;

    public OpenClickListener(MainActivity activity, BottomSheetDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 1 makes the click do nothing.
        if (mode == 1) {
            MainActivity.handleOpenLinkFromSheet(activity, dialog, view);
        }
    }
}

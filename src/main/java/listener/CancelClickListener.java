/*
 * Forwards a click to MainActivity.handleDismissSheetSecond with the sheet given at construction,
 * only when mode is 1.
 */
package listener;

import android.view.View;

import com.app.appstore.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The main screen's notice sheet, second button (mode 1): closes the sheet. */
public class CancelClickListener implements View.OnClickListener {
    private final int mode;
    private final BottomSheetDialog dialog;

    public CancelClickListener(int mode, BottomSheetDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 1 leaves the click without effect.
        if (mode == 1) {
            MainActivity.handleDismissSheetSecond(dialog, view);
        }
    }
}

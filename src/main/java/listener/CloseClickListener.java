/*
 * Forwards a click to MainActivity.handleDismissSheetThird with the sheet given at construction,
 * only when mode is 0.
 */
package listener;

import android.view.View;

import com.app.appstore.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The main screen's notice sheet, third button (mode 0): closes the sheet. */
public class CloseClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final int mode;

    public CloseClickListener(BottomSheetDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any other mode makes the click do nothing.
        if (mode == 0) {
            MainActivity.handleDismissSheetThird(dialog, view);
        }
    }
}

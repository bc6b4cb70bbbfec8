/*
 * Dismisses the stored dialog on click, only when mode is 2.
 */
package ui;

import android.app.Dialog;
import android.view.View;

/** The player sheet's close button (mode 2) closes the sheet. */
public class DialogClickListener implements View.OnClickListener {
    private final int mode;
    private final Dialog dialog;

    public DialogClickListener(int mode, Dialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Other modes leave the dialog open.
        if (mode == 2) {
            dialog.dismiss();
        }
    }
}

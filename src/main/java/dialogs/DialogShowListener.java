/*
 * The buttons are wired in onShow because AlertDialog creates them only when shown, and getButton
 * returns null before that. A click listener set this way replaces the dialog's own handling,
 * which would otherwise dismiss it, so each listener calls dismiss itself.
 */
package dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The show listener of the short-video screen's result dialog (mode 1): the positive button copies
 * the result text and closes the dialog, the negative button closes it.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final Context context;
    private final String result;
    private final int mode;

    public DialogShowListener(AlertDialog dialog, Context context, String result, int mode) {
        this.dialog = dialog;
        this.context = context;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Any other mode leaves the buttons with the handling the builder gave them.
        if (mode == 1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                dialog.dismiss();
                // Dismissing first does not affect the copy, since the listener holds its own
                // result and context.
                context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", result));
            });
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        }
    }
}

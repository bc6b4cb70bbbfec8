/*
 * Runs MainActivity.handleUpdateSheetShow once the sheet is shown, passing the activity, the
 * sheet, its binding and the shown dialog, only when mode is 0.
 */
package listener;

import android.content.DialogInterface;

import com.app.appstore.MainActivity;
import com.app.lxkd6.databinding.DialogInformBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The main screen's update sheet (mode 0): once shown, expands it and follows its slide. */
public class SheetShowListener implements DialogInterface.OnShowListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;
    private final DialogInformBinding binding;
    /**
     * Only 0 has an effect; the handler runs on show because the sheet's views exist only once it
     * is shown.
     */
    private final int mode;

    public SheetShowListener(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding binding, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
        this.mode = mode;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (mode == 0) {
            // Both the stored dialog and the dialogInterface passed in are handed over.
            MainActivity.handleUpdateSheetShow(activity, dialog, binding, dialogInterface);
        }
    }
}

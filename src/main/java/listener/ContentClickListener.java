/*
 * Routes a click by mode to a static handler on LanzouFolderActivity or SearchAppActivity, casting
 * the stored activity to that class.
 */
package listener;

import android.view.View;

import com.app.appstore.LanzouFolderActivity;
import com.app.appstore.SearchAppActivity;

/** Mode 0: the folder screen's description card (opens the copy sheet). Mode 1: the app search screen's back button. */
public class ContentClickListener implements View.OnClickListener {
    private final int mode;
    /**
     * Its class must match the mode; a mismatch throws ClassCastException at click time, not at
     * construction.
     */
    private final Object activity;

    public ContentClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            LanzouFolderActivity.handleContentClick((LanzouFolderActivity) activity, view);
        } else if (mode == 1) {
            SearchAppActivity.handleBackClick((SearchAppActivity) activity, view);
        }
    }
}

/*
 * Forwards a click to MainActivity.handleOpenConfigLink with the stored activity, only when mode
 * is 2.
 */
package listener;

import android.view.View;

import com.app.appstore.MainActivity;

/** The main screen's notice sheet, third button (mode 2): opens the config's link. */
public class LinkClickListener implements View.OnClickListener {
    private final int mode;
    private final MainActivity activity;

    public LinkClickListener(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other mode leaves the click without effect.
        if (mode == 2) {
            MainActivity.handleOpenConfigLink(activity, view);
        }
    }
}

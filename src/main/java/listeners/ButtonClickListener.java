/*
 * Handles the splash skip button and holds openMain, which CountdownRunnable also calls when the
 * countdown runs out.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.app.appstore.FirstActivity;
import com.app.appstore.MainActivity;

/** The splash screen's skip button (mode 1): stops the countdown and opens the main screen. */
public class ButtonClickListener implements View.OnClickListener {
    private final int mode;
    private final FirstActivity activity;

    public ButtonClickListener(int mode, FirstActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Other modes ignore the click.
        if (mode == 1) {
            openMain(activity);
        }
    }

    /**
     * Cancelling the timer first stops further ticks from calling this again; finish removes the
     * splash from the back stack so Back does not return to it.
     */
    static void openMain(FirstActivity activity) {
        activity.timer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

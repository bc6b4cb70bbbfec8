/*
 * Counts the splash down by one per run, writing the new value on the skip button and calling
 * ButtonClickListener.openMain once it reaches zero or below.
 */
package listeners;

import com.app.appstore.FirstActivity;

/** One tick of the splash countdown: shows the seconds left on the skip button; at zero opens the main screen. */
public class CountdownRunnable implements Runnable {
    private final FirstActivity activity;

    public CountdownRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Decremented before display: from 3, successive runs show 2, 1, 0, and the run that shows
        // 0 opens the main screen.
        activity.duration--;
        activity.binding.materialbutton1.setText(String.valueOf(activity.duration));
        if (activity.duration <= 0) {
            ButtonClickListener.openMain(activity);
        }
    }
}

/*
 * Forwards each bottom-navigation selection to MainActivity.handleNavigationItemSelected with the
 * stored activity.
 */
package listener;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.app.appstore.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The main screen's bottom navigation: shows the page of the selected item. */
public class NavigationSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public NavigationSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The returned boolean tells BottomNavigationView whether to show the item as selected;
        // false leaves the selection unchanged.
        return MainActivity.handleNavigationItemSelected(activity, item);
    }
}

/*
 * Supplies tab titles for a TabLayoutMediator by passing each tab and its position to
 * SearchActivity.callSetTabTitleSecond.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.appstore.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles the search screen's tabs for the music source. */
public class MusicTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final SearchActivity activity;

    public MusicTabStrategy(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Called by the mediator once for each tab position, so the title depends only on
        // position.
        SearchActivity.callSetTabTitleSecond(activity, tab, position);
    }
}

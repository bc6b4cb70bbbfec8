/*
 * Supplies tab titles through SearchActivity.callSetTabTitleThird, only when mode is 1; with
 * another mode the tabs get no title from here.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.appstore.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles the search screen's tabs for the wallpaper and sticker source (mode 1). */
public class WallTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final int mode;
    private final SearchActivity activity;

    public WallTabStrategy(int mode, SearchActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Any mode other than 1 skips titling.
        if (mode == 1) {
            SearchActivity.callSetTabTitleThird(activity, tab, position);
        }
    }
}

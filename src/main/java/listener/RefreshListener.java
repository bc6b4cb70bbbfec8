/*
 * Serves as both a pull-to-refresh listener and a tab title strategy, with the mode choosing which
 * callback acts: mode 0 refreshes through LanzouFolderActivity, mode 1 titles tabs through
 * SearchActivity. The callback that does not match the mode does nothing.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.appstore.LanzouFolderActivity;
import com.app.appstore.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Mode 0: the folder screen's pull to refresh. Mode 1: the search screen's app tabs, tab titles. */
public class RefreshListener implements OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    private final int mode;
    /**
     * Cast to LanzouFolderActivity in onRefresh and to SearchActivity in onConfigureTab, so it
     * must match the mode.
     */
    private final Object activity;

    public RefreshListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        if (mode == 0) {
            // The layout is cast to SmartRefreshLayout, so this assumes it is attached to one.
            LanzouFolderActivity.handleRefresh((LanzouFolderActivity) activity, (SmartRefreshLayout) layout);
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (mode == 1) {
            // A mode-0 instance used as a tab strategy leaves tab titles unset.
            SearchActivity.callSetTabTitleFourth((SearchActivity) activity, tab, position);
        }
    }
}

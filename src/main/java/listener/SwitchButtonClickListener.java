/*
 * Routes a click by mode to one of three SearchActivity handlers, passing the stored activity and
 * the clicked view; other modes do nothing.
 */
package listener;

import android.view.View;

import com.app.appstore.SearchActivity;

/**
 * The search screen's clicks: the source button opens the source list (mode 0), the search text
 * searches (mode 1), a click beside the source list closes it (mode 2).
 */
public class SwitchButtonClickListener implements View.OnClickListener {
    private final int mode;
    private final SearchActivity activity;

    public SwitchButtonClickListener(int mode, SearchActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // At most one branch runs, so one view needs a separate listener per action.
        if (mode == 0) {
            SearchActivity.callShowSwitchLayout(activity, view);
        } else if (mode == 1) {
            SearchActivity.callOnSearchActionClick(activity, view);
        } else if (mode == 2) {
            SearchActivity.callHideSwitchLayout(activity, view);
        }
    }
}

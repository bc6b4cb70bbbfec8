/*
 * Hands a clicked search result to AppListClickListener.open with the folder url fixed at
 * construction, -1 and the activity's listmap.
 */
package lambdas;

import android.view.View;

import com.app.appstore.SearchAppActivity;
import com.app.appstore.SearchAppCallback;
import com.app.lxkd6.base.BaseAdapter;

import java.util.HashMap;

import ClickListeners.AppListClickListener;

/** The app search results: an entry of the folder searched at url opens like an entry of its folder tab. */
public class SearchItemClickListener implements BaseAdapter.OnItemClickListener {
    private final SearchAppCallback callback;
    /**
     * Set once, so every click opens against the folder that was searched when this listener was
     * made.
     */
    private final String url;

    public SearchItemClickListener(SearchAppCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> item, int position) {
        SearchAppActivity activity = callback.parent;
        // Passes -1, not the clicked position, and the activity found through the callback at
        // click time.
        AppListClickListener.open(activity, item, url, -1, activity.listmap);
    }
}

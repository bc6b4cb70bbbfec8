/*
 * Forwards a picked entry of the source list, with its position and the adapter given at
 * construction, to SearchActivity.callOnSwitchItemClick.
 */
package listener;

import android.view.View;

import com.app.appstore.SearchActivity;
import com.app.lxkd6.adapter.SwitchListAdapter;
import com.app.lxkd6.base.BaseAdapter;

import java.util.HashMap;

/** A picked entry of the search screen's source list switches the source. */
public class SwitchItemClickListener implements BaseAdapter.OnItemClickListener {
    private final SearchActivity activity;
    private final SwitchListAdapter adapter;

    public SwitchItemClickListener(SearchActivity activity, SwitchListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> item, int position) {
        // The adapter is passed along so the handler can act on the same list the click came from.
        SearchActivity.callOnSwitchItemClick(activity, adapter, view, item, position);
    }
}

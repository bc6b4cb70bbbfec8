/*
 * Hands a clicked entry of the folder screen's list to AppListClickListener.open, together with a
 * string extra from the intent that started that activity, -1, and the activity's list.
 */
package lambdas;

import android.view.View;

import com.app.appstore.FolderResultHandler;
import com.app.appstore.LanzouFolderActivity;
import com.app.lxkd6.base.BaseAdapter;

import java.util.HashMap;

import ClickListeners.AppListClickListener;

/** The folder screen's list: a folder entry opens the folder screen, a file its details. */
public class FolderItemClickListener implements BaseAdapter.OnItemClickListener {
    private final FolderResultHandler handler;

    public FolderItemClickListener(FolderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> item, int position) {
        // The activity is read from the handler at click time, not kept here.
        LanzouFolderActivity activity = handler.parent;
        // The extra's key comes from LanzouFolderActivity.stringDecrypt; -1 is passed instead of
        // the clicked position.
        AppListClickListener.open(activity, item, activity.getIntent().getStringExtra(LanzouFolderActivity.stringDecrypt("", 28)), -1, activity.list);
    }
}

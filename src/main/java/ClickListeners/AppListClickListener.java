/*
 * Routes taps on a folder list's entries to the next screen. onItemClick acts only in mode 2. It
 * reads the context, folder url, folder index and list from the fragment held by the callback at
 * the moment of the tap, then passes them to the static open, which other callers can also use
 * directly. open picks the target screen from a marker value in the entry, fills the intent's
 * extras and starts the activity straight away.
 */
package ClickListeners;

import static com.app.appstore.AppDetailsActivity.stringDecrypt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.appstore.AppDetailsActivity;
import com.app.appstore.LanzouFolderActivity;
import com.app.lxkd6.adapter.AppListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.music.fragment.AppListFragment;
import com.app.music.fragment.AppListRefreshCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

/** A folder tab's list (mode 2): a folder entry opens the folder screen, a file its details. */
public class AppListClickListener implements BaseAdapter.OnItemClickListener {
    /**
     * Only mode 2 reacts to clicks; with any other value the listener does nothing.
     */
    private final int mode;
    /**
     * Supplies the fragment whose fields are read on each click, so the values passed on are the
     * fragment's current ones, not those at construction.
     */
    private final AppListRefreshCallback callback;

    public AppListClickListener(int mode, AppListRefreshCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> item, int position) {
        if (mode == 2) {
            AppListFragment fragment = callback.fragment;
            // The fragment's own position field is passed as the folder index; a negative value
            // there leaves the index extra out.
            open(fragment.context, item, fragment.folderUrl, fragment.position, fragment.list);
        }
    }

    /**
     * Opens an entry of a list of the folder at folderUrl: one marked as a folder (as AppListAdapter shows it)
     * in LanzouFolderActivity, a file in AppDetailsActivity with the extras AppDetailsActivity.openHotItem gives,
     * after the folder's index in FirstActivity.lanzou when there is one (index >= 0).
     */
    public static void open(Context context, HashMap<String, Object> item, String folderUrl, int index, ArrayList<HashMap<String, Object>> list) {
        Intent intent;
        // String.valueOf turns a missing marker into the text "null" instead of throwing, so an
        // entry without the marker takes the file branch.
        if (String.valueOf(item.get(AppListAdapter.stringDecrypt("", 88))).equals(AppListAdapter.stringDecrypt("", 88))) {
            intent = new Intent(context, LanzouFolderActivity.class);
            // A negative index means there is no folder index to pass, so the extra is left out
            // rather than sent as a negative number.
            if (index >= 0) {
                intent.putExtra(stringDecrypt("", 36), index);
            }
            // The folder screen gets a single address made of fixed pieces, the part of folderUrl
            // between two delimiters, and a value taken from the entry.
            intent.putExtra(LanzouFolderActivity.stringDecrypt("", 28), stringDecrypt("", 36) + StringUtils.substringBetween(folderUrl, stringDecrypt("", 36), stringDecrypt("", 36)) + stringDecrypt("", 36) + item.get(stringDecrypt("", 36)));
        } else {
            intent = new Intent(context, AppDetailsActivity.class);
            if (index >= 0) {
                intent.putExtra(stringDecrypt("", 36), index);
            }
            // The first file extra drops a fixed substring from the entry value before passing it
            // on.
            intent.putExtra(stringDecrypt("", 36), String.valueOf(item.get(stringDecrypt("", 36))).replace(stringDecrypt("", 36), ""));
            intent.putExtra(stringDecrypt("", 36), String.valueOf(item.get(stringDecrypt("", 36))));
            intent.putExtra(stringDecrypt("", 36), String.valueOf(item.get(stringDecrypt("", 36))));
            intent.putExtra(stringDecrypt("", 36), stringDecrypt("", 36) + item.get(stringDecrypt("", 36)));
            intent.putExtra(stringDecrypt("", 36), stringDecrypt("", 36) + StringUtils.substringBetween(folderUrl, stringDecrypt("", 36), stringDecrypt("", 36)) + stringDecrypt("", 36) + item.get(stringDecrypt("", 36)));
            // The whole list is written out as JSON, so the details screen gets every sibling
            // entry and not only the tapped one; the intent grows with the list.
            intent.putExtra(stringDecrypt("", 36), new Gson().toJson(list));
        }
        context.startActivity(intent);
    }
}

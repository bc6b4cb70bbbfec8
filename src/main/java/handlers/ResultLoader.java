/*
 * The two public constructors take the list and adapter from either screen, so run treats both
 * screens alike. run does the text work on the calling thread. Only the list change and the
 * refresh are posted to the main thread, where the adapter reads the list.
 */
package handlers;

import android.app.Activity;

import com.app.appstore.AtlasActivity;
import com.app.appstore.ShortVideoActivity;
import com.app.lxkd6.adapter.ShortVideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

/**
 * One entry of a short-video or gallery reply, read on a pool thread: its address (the first quoted
 * text, as AtlasActivity.AtlasImageCallback reads it) becomes an item of the screen's list, added on the main thread
 * where the adapter then refreshes. Mode 1 reads an image entry (data-src), 0 a video entry (data-backmp4).
 */
public class ResultLoader implements Runnable {
    private final int mode;
    private final Activity activity;
    private final ArrayList<HashMap<String, Object>> list;
    private final ShortVideoAdapter adapter;
    private final String entry;

    public ResultLoader(int mode, ShortVideoActivity activity, String entry) {
        this(mode, activity, activity.listmap, activity.shortVideoAdapter, entry);
    }

    public ResultLoader(int mode, AtlasActivity activity, String entry) {
        this(mode, activity, activity.listmap, activity.shortVideoAdapter, entry);
    }

    private ResultLoader(int mode, Activity activity, ArrayList<HashMap<String, Object>> list, ShortVideoAdapter adapter, String entry) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void run() {
        HashMap<String, Object> item = new HashMap<>();
        // Renaming the attribute to src= lets one quote lookup serve both modes. For example, mode
        // 0 turns data-backmp4="v.mp4" into src="v.mp4".
        String source = StringUtils.replace(entry, mode == 1 ? "data-src=" : "data-backmp4=", "src=");
        // The address is stored under "image" whatever the mode.
        item.put("image", StringUtils.getBetweenQuotes(source));
        activity.runOnUiThread(() -> {
            // The list changes only on the main thread, so this write and the adapter's reads
            // happen on one thread.
            list.add(item);
            // Every row is redrawn for a single added item.
            adapter.notifyDataSetChanged();
        });
    }
}

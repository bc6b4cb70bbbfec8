/*
 * Fills a folder screen from a JSON reply. The reply is parsed into a map, one entry of that map
 * is re-serialized and parsed again as a list of item maps, and those items are appended to the
 * activity's listmap. A fresh AppListAdapter is then bound to the RecyclerView. Pull-to-refresh is
 * marked successful before parsing and failed in onFinish.
 */
package com.app.appstore;

import com.app.lxkd6.adapter.AppListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lambdas.FolderItemClickListener;
import util.ResponseCallback;

public final class FolderResultHandler extends ResponseCallback {
    public final LanzouFolderActivity parent;


    public FolderResultHandler(LanzouFolderActivity parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object response) {
        String json = (String) response;
        LanzouFolderActivity activity = this.parent;
        try {
            activity.binding.srl.finishRefresh(true);

            activity.map = new Gson().fromJson(json, (new HashMapTypeToken()).getType());
            // Round-tripping the entry through toJson lets Gson turn the untyped map value into a
            // typed list of maps; a missing entry becomes null here.
            activity.list = new Gson().fromJson(new Gson().toJson(activity.map.get(decryptString(""))), (new ItemListTypeToken()).getType());
            // addAll appends, so items from earlier replies stay listed, and a null list throws
            // the NullPointerException caught below.
            activity.listmap.addAll(activity.list);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, rebuilding the adapter from whatever listmap already
        // holds.
        BaseAdapter adapter = new AppListAdapter(activity.listmap);
        adapter.setOnItemClickListener(new FolderItemClickListener(this));
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onFinish() {
        this.parent.binding.srl.finishRefresh(false);
    }

    public static String decryptString(String str) {
        try {
            int length2 = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length2];
            for (int i2 = 0; i2 < length2; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            byte b = (byte) 85;
            bytes[0] = (byte) (bytes[0] ^ 14);
            for (int i3 = 1; i3 < length2; i3++) {
                bytes[i3] = (byte) (bytes[i3] ^ bytes[i3 - 1] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

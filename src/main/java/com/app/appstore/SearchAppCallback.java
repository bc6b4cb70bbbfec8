/*
 * Renders search results. The loading dialog is dismissed, the JSON reply is parsed into the
 * activity's map, and one entry of it is converted into the activity's listmap. The RecyclerView
 * then gets a new AppListAdapter with a bottom slide transition. Item clicks go to a
 * SearchItemClickListener carrying this callback and the activity's url.
 */
package com.app.appstore;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.AppListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.google.gson.Gson;

import lambdas.SearchItemClickListener;
import util.ResponseCallback;
import util.StringUtils;

public final class SearchAppCallback extends ResponseCallback {

    public final SearchAppActivity parent;
    /**
     * Uses the same pair decoding and XOR chain as the other callbacks, with this class's own two
     * keys; failures return an empty string.
     */
    public static String decryptString(String str) {
        try {
            int length2 = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length2];
            for (int i2 = 0; i2 < length2; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            byte b = (byte) 111;
            bytes[0] = (byte) (bytes[0] ^ 73);
            for (int i3 = 1; i3 < length2; i3++) {
                bytes[i3] = (byte) (bytes[i3] ^ bytes[i3 - 1] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public SearchAppCallback(SearchAppActivity parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        StringUtils.loadingDialog.dismiss();
    }

    @Override
    public void onResult(int code, Object response) {
        String json = (String) response;
        StringUtils.loadingDialog.dismiss();
        SearchAppActivity activity = this.parent;
        activity.map = new Gson().fromJson(json, (new SearchReplyTypeToken()).getType());
        Gson listMapper = new Gson();
        Gson valueMapper = new Gson();
        // listmap is replaced rather than appended to, so each reply shows only its own results.
        activity.listmap = listMapper.fromJson(
                valueMapper.toJson(activity.map.get(decryptString(""))),
                (new SearchResultListTypeToken()).getType());

        // The transition starts before setAdapter so that the swap of items animates as a 400 ms
        // slide from the bottom.
        TransitionManager.beginDelayedTransition(activity.binding.rv, (new Slide(Gravity.BOTTOM)).setDuration(400L));
        BaseAdapter adapter = new AppListAdapter(activity.listmap);
        adapter.setOnItemClickListener(new SearchItemClickListener(this, activity.url));
        activity.binding.rv.setAdapter(adapter);
    }
}

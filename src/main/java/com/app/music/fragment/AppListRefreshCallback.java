/*
 * Handles the response to the app-list request for an AppListFragment, writing into that
 * fragment's map, list and listmap fields and then giving its RecyclerView a fresh adapter. The
 * response is parsed as a map, and the value under a decoded key is re-read as the item list.
 * Failures only close the refresh indicator.
 */
package com.app.music.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.AppListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import util.ResponseCallback;

public final class AppListRefreshCallback extends ResponseCallback {
    public final AppListFragment fragment;

    public AppListRefreshCallback(AppListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, Object body) {
        String response = (String) body;

        try {
            FragmentAppListBinding binding = fragment.binding;
            // The indicator is closed at the top, so a parse exception below does not change how
            // the refresh ends.
            binding.srl.finishRefresh(true);
            fragment.map = new Gson().fromJson(response, new MapTypeToken().getType());
            // The nested value is turned back into JSON and re-parsed so that Gson builds it as
            // the typed item list instead of the generic map's value.
            fragment.list = new Gson().fromJson(new Gson().toJson(fragment.map.get(decryptString(""))), new FolderFileListTypeToken().getType());
            // New items are appended, so entries already in listmap stay ahead of them.
            fragment.listmap.addAll(fragment.list);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

        // This runs after the catch, so the adapter is rebuilt even when parsing failed, using
        // whatever listmap already holds.
        TransitionManager.beginDelayedTransition(fragment.binding.rv, (new Slide(Gravity.BOTTOM)).setDuration(400L));
        BaseAdapter adapter = new AppListAdapter(fragment.listmap);
        adapter.setOnItemClickListener(new ClickListeners.AppListClickListener(2, this));
        fragment.binding.rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded, xor-chained string
    public static String decryptString(String input) {
        try {
            String key = "";
            // Two characters make one byte, and a trailing odd character is ignored.
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] output = new byte[len];
            for (int i = 0; i < len; ++i) {
                // Each character's position in key becomes one half of a byte: the first is the
                // high four bits and the second the low four.
                int c1 = key.indexOf(chars[2 * i]) << 4;
                int c2 = key.indexOf(chars[(2 * i) + 1]);
                output[i] = (byte) (c1 | c2);
            }
            byte tem = (byte) 91;
            output[0] = (byte) (0x2f ^ output[0]);
            // Each byte is XORed with the already decoded byte before it and with tem. For
            // example, raw 0x10 then 0x20 give 0x10^0x2f = 0x3f, then 0x20^0x3f^0x5b = 0x44.
            for (int i = 1; i < len; ++i) {
                output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
            }
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onFailure() {
        this.fragment.binding.srl.finishRefresh(false);
    }
}

/*
 * Keeps the found resources in a list that outlives the view; each subclass only chooses the
 * adapter. onInitView binds that adapter to the list. add appends to the list and notifies the
 * adapter only when a view exists.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** A list tab of the web sniffing source: the resources of one kind that the web tab's page loads. */
public abstract class SniffListFragment extends BaseFragment<FragmentSniffBinding> {
    // The sniff adapters read a resource's address and size under the app's hidden keys ("" at run time).
    static final String URL_KEY = "";
    static final String SIZE_KEY = "";
    /**
     * Given to the adapter in onInitView; add appends to this same list.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    abstract BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> list);

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffBinding binding, FragmentActivity activity) {
        binding.rv.setAdapter(createAdapter(listmap));
    }

    /** Adds a resource the page loaded, with its size in bytes. */
    public void add(String url, long size) {
        HashMap<String, Object> item = new HashMap<>();
        item.put(URL_KEY, url);
        // The size is stored as text, so 20480 becomes "20480". A length the server did not report
        // arrives as -1.
        item.put(SIZE_KEY, String.valueOf(size));
        listmap.add(item);
        // Before the view exists there is no adapter to notify. The item still waits in listmap
        // and shows once onInitView binds the adapter.
        if (binding != null) {
            // Only the new last row is announced, which holds because add only ever appends.
            binding.rv.getAdapter().notifyItemInserted(listmap.size() - 1);
        }
    }
}

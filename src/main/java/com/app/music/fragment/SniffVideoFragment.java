/*
 * Supplies VideoSniffAdapter, which SniffListFragment binds to its shared resource list when the
 * view is set up.
 */
package com.app.music.fragment;

import com.app.lxkd6.adapter.VideoSniffAdapter;
import com.app.lxkd6.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The web sniffing source's video tab. */
public class SniffVideoFragment extends SniffListFragment {
    @Override
    BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> list) {
        return new VideoSniffAdapter(list);
    }
}

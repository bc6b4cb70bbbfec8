/*
 * Supplies AudioSniffAdapter, which SniffListFragment binds to its shared resource list when the
 * view is set up.
 */
package com.app.music.fragment;

import com.app.lxkd6.adapter.AudioSniffAdapter;
import com.app.lxkd6.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The web sniffing source's audio tab. */
public class SniffAudioFragment extends SniffListFragment {
    @Override
    BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> list) {
        return new AudioSniffAdapter(list);
    }
}

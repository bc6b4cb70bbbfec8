/*
 * Builds a launcher list: each row in items is paired by index with an Intent in intents, and
 * tapping row i starts intents.get(i). lazyLoad fills both lists in a fixed order and only then
 * gives items to SwitchListAdapter. The order is search, Lanzou, one row per shortvideo_api entry,
 * one per atlas_api entry, then Aaa. onInitView sets the header texts from FirstActivity.config
 * and rounds the two cards.
 */
package com.app.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.appstore.AaaActivity;
import com.app.appstore.AtlasActivity;
import com.app.appstore.FirstActivity;
import com.app.appstore.LanzouActivity;
import com.app.appstore.SearchActivity;
import com.app.appstore.ShortVideoActivity;
import com.app.lxkd6.adapter.SwitchListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentFourBinding;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The me tab: one entry per screen no other screen opens, and one per api entry of the screens that read one. */
public class FourFragment extends BaseFragment<FragmentFourBinding> {
    /**
     * The rows the adapter shows. The row at index i belongs to the intent at index i.
     */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Kept parallel to items. addItem is the only place that adds to either list, and it adds to
     * both, so their lengths stay equal.
     */
    private List<Intent> intents = new ArrayList<>();

    @Override
    public void lazyLoad() {
        addItem(SearchActivity.class, null, 0);
        addItem(LanzouActivity.class, null, 0);
        // For example, with two short-video apis these rows land at positions 2 and 3, and their
        // intents carry extras 0 and 1.
        for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
            addItem(ShortVideoActivity.class, FirstActivity.shortvideo_api.get(i), i);
        }
        for (int i = 0; i < FirstActivity.atlas_api.size(); i++) {
            addItem(AtlasActivity.class, FirstActivity.atlas_api.get(i), i);
        }
        addItem(AaaActivity.class, null, 0);

        BaseAdapter adapter = new SwitchListAdapter(items);
        adapter.setOnItemClickListener(this::startItem);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get("")));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get("")));

        // The first card gets rounded top corners only (12, 12, 0, 0); the second card gets all
        // four corners at 24.
        StringUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
    }

    private void addItem(Class<? extends Activity> screen, HashMap<String, Object> api, int position) {
        HashMap<String, Object> item = new HashMap<>();
        // The label is the target class's simple name, followed by a space and a value from the
        // api map when there is one.
        item.put("", api == null ? screen.getSimpleName() : screen.getSimpleName() + " " + api.get(""));
        items.add(item);
        Intent intent = new Intent(context, screen);
        if (api != null) {
            // The extra holds the index within that api list, not the row's position in this list.
            intent.putExtra("", position);
        }
        intents.add(intent);
    }

    private void startItem(View view, HashMap<String, Object> item, int position) {
        // The row index alone picks the intent; the item map passed in is not used.
        startActivity(intents.get(position));
    }
}

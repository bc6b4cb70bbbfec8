/*
 * Builds a tabbed pager with one AppListFragment per entry of FirstActivity.lanzou, plus header
 * texts from FirstActivity.config and cards that open the download and search screens. mFragments
 * and titles are filled in the same loop, so index i in each list belongs to lanzou entry i. The
 * TabLayoutMediator reads titles by page position through setTabText. lazyLoad does nothing, and
 * all setup happens in onInitView.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.appstore.DownActivity;
import com.app.appstore.FirstActivity;
import com.app.appstore.SearchAppActivity;
import com.app.lxkd6.adapter.ViewPager2Adapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentTwoBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {

    private ViewPager2Adapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 8))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 8))));

        StringUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // Each page gets a name, its index, and a list made by serializing the entry's value
            // to JSON and parsing it back. This converts whatever object Gson stored there into an
            // ArrayList of string-keyed maps.
            mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 8))), i,
                    new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 8))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType())));
            // Added in step with mFragments so that tab position i labels page i.
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 8))));
        }

        mAdapter = new ViewPager2Adapter(this, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.viewpager.setOffscreenPageLimit(3);
        // attach links tab taps and page swipes, creating one tab per adapter page.
        new TabLayoutMediator(binding.tabs, binding.viewpager,
                this::setTabText).attach();

        binding.iconCard.setOnClickListener(view -> startDownloads(view));

        binding.searchCard.setOnClickListener(view -> startSearch(view));

    }

    private void startSearch(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    private void startDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        // Throws if the adapter reports more pages than titles holds. The shared loop in
        // onInitView keeps the two counts equal.
        tab.setText(titles.get(position));
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int num) {
        try {
            String value = "";
            int length = str.length() / 2;
            char[] HexChars = str.toCharArray();
            byte[] tmpByte = new byte[length];
            for (int i = 0; i < length; i++) {
                tmpByte[i] = (byte) (value.indexOf(HexChars[2 * i]) << 4 | value.indexOf(HexChars[2 * i + 1]));
            }
            // These constants differ from the other fragments' copies, so the same input gives
            // different output in this class.
            byte key2 = (byte) (num ^ 0x59);
            byte key = (byte) (tmpByte[0] ^ 0x35);
            tmpByte[0] = key;
            for (int i = 1; i < tmpByte.length; i++) {
                key = (byte) (key ^ tmpByte[i] ^ key2);
                tmpByte[i] = key;
            }
            return new String(tmpByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}

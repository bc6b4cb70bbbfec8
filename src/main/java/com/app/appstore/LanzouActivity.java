/*
 * Screen that builds one tab per entry of FirstActivity.lanzou, each tab hosting an
 * AppListFragment, paged with ViewPager2 and labelled through TabLayoutMediator. It relies on
 * FirstActivity having already filled lanzou from the remote configuration.
 */
package com.app.appstore;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.lxkd6.adapter.ViewPager2Adapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityLanzouBinding;
import com.app.music.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import util.StringUtils;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

    /**
     * Filled in parallel with titles, so titles.get(i) labels mFragments.get(i).
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String hex, int key) {
        // Uses the same two-stage hex decode as FirstActivity.stringDecrypt, but with k = key ^
        // 0x1F and a first-byte mask of 0x75. With key 1, k = 0x1E.
        try {
            int hexLen = hex.length();
            int byteLen = hexLen / 2;
            String chars = "";
            char[] ciphertext = hex.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int byte_val = (chars.indexOf(ciphertext[i * 2]) << 4) | chars.indexOf(ciphertext[i * 2 + 1]);
                bytes[i] = (byte) byte_val;
            }
            byte k = (byte) (key ^ 0x1f);
            byte v = (byte) (bytes[0] ^ 0x75);
            bytes[0] = v;
            for (int i = 1; i < byteLen; i++) {
                v = (byte) (v ^ bytes[i] ^ k);
                bytes[i] = v;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // With a transparent status bar and fitsSystemWindows off, content is drawn under the
        // status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.blue)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();

        binding.back.setOnClickListener(v -> onBackPressed());
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Runs after the binding exists, because initData sets the adapter on binding.viewpager.
        initData();
    }

    /**
     * Each lanzou entry gives a label, its index and a nested list, re-parsed through a Gson round
     * trip as in FirstActivity.
     */
    private void initData() {
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 1))), i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 1))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 1))));
        }
        // context must be this FragmentActivity for the adapter to host the fragments.
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps every page alive offscreen. lanzou must be non-empty here, since ViewPager2
        // rejects a limit of 0.
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        // attach must come after setAdapter, because TabLayoutMediator needs the adapter to create
        // the tabs.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position)))
                .attach();
    }

}

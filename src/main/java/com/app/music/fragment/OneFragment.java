/*
 * Builds the home tab from static data held by FirstActivity. onInitView fills the title texts
 * from FirstActivity.config, rounds two cards and wires the share and search actions. lazyLoad
 * builds banner items from FirstActivity.banner and a tools grid from FirstActivity.homeTools. A
 * tapped tool opens BrowserActivity with two fields of its item. All map keys, intent actions and
 * extras are decoded with stringDecrypt using key 13.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.appstore.BrowserActivity;
import com.app.appstore.FirstActivity;
import com.app.appstore.SearchAppActivity;
import com.app.lxkd6.adapter.BannerAdapter;
import com.app.lxkd6.adapter.HomeToolsAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import banners.BannerItem;
import util.StringUtils;

public class OneFragment extends BaseFragment<FragmentOneBinding>{

    @Override
    public void lazyLoad() {
        // The whole load is wrapped in a try, so a bad entry prints a trace and leaves the view
        // partly filled.
        try {
            ArrayList<BannerItem> entries = new ArrayList<>();
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem item = new BannerItem();
                // String.valueOf turns a missing value into the text "null".
                item.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 13)));
                item.image = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 13)));
                item.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 13)));
                entries.add(item);

                // The banner is rebuilt on each pass with the growing list, so after the loop it
                // shows all entries; an empty banner list leaves it unset.
                binding.banner.setAdapter(new BannerAdapter())
                        .setLifecycleRegistry(getLifecycle())
                        .create(entries);
            }

            // The transition starts before the grid adapter is set so the change is animated.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter mAdapter = new HomeToolsAdapter(FirstActivity.homeTools);
            mAdapter.setOnItemClickListener((v, item, position) ->
                    openBrowser(this, v, item, position));
            binding.rv.setAdapter(mAdapter);

            // Selecting the text view lets it scroll if it is set up as a marquee.
            binding.gdtz.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
            binding.gdtz.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentOneBinding viewBinding, @NonNull FragmentActivity activity) {
        // Runs before lazyLoad and outside any try, so FirstActivity.config must already be
        // filled.
        viewBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
        viewBinding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
        viewBinding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));

        // The first card gets radii 12, 12, 0, 0 and the second gets 24 on all four.
        StringUtils.setCornerRadii(context, viewBinding.cardOne, 12, 12, 0, 0);

        StringUtils.setCornerRadii(context, viewBinding.cardTwo, 24, 24, 24, 24);

        viewBinding.iconCard.setOnClickListener(v ->
                shareApp(this, v));

        viewBinding.searchCard.setOnClickListener(v ->
                openSearch(this, v));

    }

    private static void openSearch(OneFragment oneFragment, View view) {
        Intent search = new Intent(oneFragment.context, SearchAppActivity.class);
        oneFragment.startActivity(search);
    }

    private static void shareApp(OneFragment oneFragment, View view) {
        Intent share = new Intent();
        // The share intent's action, text extra and type are all decoded, then wrapped in a
        // chooser with a decoded title.
        share.setAction(stringDecrypt("", 13));
        share.putExtra(stringDecrypt("", 13), String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
        share.setType(stringDecrypt("", 13));
        oneFragment.startActivity(Intent.createChooser(share, stringDecrypt("", 13)));
    }

    private static void openBrowser(OneFragment oneFragment, View view, HashMap<String, Object> item, int position) {
        // Uses the clicked view's context and copies two item fields as extras.
        Intent browser = new Intent(view.getContext(), BrowserActivity.class);
        browser.putExtra(stringDecrypt("", 13), String.valueOf(item.get(stringDecrypt("", 13))));
        browser.putExtra(stringDecrypt("", 13), String.valueOf(item.get(stringDecrypt("", 13))));
        oneFragment.startActivity(browser);
    }

    // Decodes a hex string with a chained XOR.
    public static String stringDecrypt(String source, int xor) {
        try {
            int bytesCount = source.length() / 2;
            final char[] chars = source.toCharArray();
            final byte[] bytes = new byte[bytesCount];
            for (int i = 0; i < bytesCount; i++) {
                bytes[i] = (byte)("".indexOf(chars[i * 2]) * 16 | "".indexOf(chars[i * 2 + 1]));
            }
            // For 13 (0x0D), the key is 0x0D ^ 0x2B = 0x26, and the first byte is XORed with 0x11.
            // The constants differ from MusicTwoFragment's, so encoded strings from the two
            // classes are not interchangeable.
            final byte key = (byte) (xor ^ 0x2b);
            byte b = (byte) (bytes[0] ^ 0x11);
            bytes[0] = b;
            for (int i2 = 1; i2 < bytesCount; i2++) {
                // Each output byte depends on the previous output, so decoding runs left to right.
                b = (byte) (b ^ bytes[i2] ^ key);
                bytes[i2] = b;
            }
            // Any exception is printed and the method returns "".
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

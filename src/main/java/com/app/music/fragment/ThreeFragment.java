/*
 * Shows a header whose texts come from FirstActivity.config, plus a list of FirstActivity.inform
 * items that open BrowserActivity when tapped. A card launches a share chooser. onInitView sets
 * the header, card corners and share handler and creates an AgentWeb instance, and lazyLoad fills
 * the list later. Every config key, intent action, extra name and type is produced by
 * stringDecrypt.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.appstore.BrowserActivity;
import com.app.appstore.FirstActivity;
import com.app.lxkd6.adapter.InformListAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentThreeBinding;
import com.just.agentweb.AgentWeb;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    /**
     * Created in onInitView with this fragment as its host. Nothing else in this file reads it.
     */
    public AgentWeb mAgentWeb;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void lazyLoad() {
        try {
            // Animates the list as the adapter is attached.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new InformListAdapter(FirstActivity.inform);
            adapter.setOnItemClickListener(ThreeFragment.this::startBrowser);
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));

        // The first card gets two zero radii, so only part of its corners are rounded. The second
        // is rounded evenly on all four.
        StringUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(view -> startShare(view));
        mAgentWeb = AgentWeb.with(this).createAgentWeb();
    }


    private void startShare(View view) {
        // Builds an implicit intent whose action, extra and MIME type come from decoded strings,
        // with the extra's text read from config. The user then picks the target app through the
        // system chooser.
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 23));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(FirstActivity.config.get(stringDecrypt("", 23))));
        intent.setType(stringDecrypt("", 23));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 23)));
    }

    private void startBrowser(View view, HashMap item, int pos) {
        // Explicit intent to BrowserActivity with two extras copied from the tapped item.
        // String.valueOf turns a missing key into the text null.
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 23), String.valueOf(item.get(stringDecrypt("", 23))));
        intent.putExtra(stringDecrypt("", 23), String.valueOf(item.get(stringDecrypt("", 23))));
        startActivity(intent);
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
            // Same chained decoding as in the other fragments, but with this class's own two
            // constants.
            byte key2 = (byte) (num ^ 0x6e);
            byte key = (byte) (tmpByte[0] ^ 0x31);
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

/*
 * Binds each map to a switch-list card with two text values, and sets the card and text colours
 * from theme attributes on every bind. setSelection records a position and forces every row to
 * rebind.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // Each position gets its own view type, so rows are never recycled across positions.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {
        ItemSwitchListBinding binding = (ItemSwitchListBinding) viewBinding;
        // A missing key shows the text "null", because String.valueOf does not throw.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("",104))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("",104))));

        // The card background uses the colorOnPrimary attribute and both texts use colorPrimary.
        // Each is passed with a dark colour resource to StringUtils.resolveColor, which gives the
        // texts contrast against the card.
        binding.getRoot()
                .setCardBackgroundColor(
                        StringUtils.resolveColor(
                                context, R.attr.colorOnPrimary, R.color.colorOnPrimaryDark));
        binding.name.setTextColor(
                StringUtils.resolveColor(context, R.attr.colorPrimary, R.color.colorPrimaryDark));
        binding.content.setTextColor(
                StringUtils.resolveColor(context, R.attr.colorPrimary, R.color.colorPrimaryDark));
    }

    /**
     * Holds the position last given to setSelection, and is 0 before the first call.
     */
    private int selected = 0;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        selected = position;
        // notifyDataSetChanged rebinds every visible row, not just the old and new positions.
        notifyDataSetChanged();
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
    public static  String stringDecrypt(String strParam, int key) {
        try {
            // The key is folded with a constant and cut to a byte.
            key = (byte) (key ^ 0x25 ^ 0);

            int hexLength = strParam.length() / 2;
            char[] uHex = strParam.toCharArray();
            byte[] enByte = new byte[hexLength];
            for (int i = 0; i < hexLength; i++) {
                int high = "".indexOf(uHex[i * 2]) << 4;
                // The low four bits of each byte come from the second character of its pair.
                int low = "".indexOf(uHex[i * 2 + 1]);
                enByte[i] = (byte) (high | low);
            }
            // Byte 0 is decoded with its own constant. Later bytes chain on the previous decoded
            // byte, so no byte can be decoded alone.
            byte preByte = (byte) (enByte[0] ^ 0x58 ^ 0);
            enByte[0] = preByte;
            for (int i = 1; i < hexLength; i++) {
                preByte = (byte) (enByte[i] ^ preByte ^ key);
                enByte[i] = preByte;
            }

            String code = new String(enByte, "");
            return code;
        } catch (Exception e) {
            // Failures are printed and turned into an empty string.
            e.printStackTrace();
            return "";
        }
    }
}

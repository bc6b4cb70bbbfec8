/*
 * Binds each map to an image-only sticker cell. Glide loads a string made of a decoded prefix plus
 * one item value and resizes it to a width and height read from item values. Keys and the prefix
 * come from the class's stringDecrypt decoder.
 */
package com.app.lxkd6.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // With one view type per position, a recycled cell only serves the position it was created
        // for.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        // One layout serves every type.
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {
        ItemImageBinding binding = (ItemImageBinding) viewBinding;

        // A missing value is concatenated as "null" after the prefix, and Glide crops the result
        // to fill the view.
        Glide.with(context)
                .load(stringDecrypt("",45) + item.get(stringDecrypt("",45)))
                .centerCrop()
                .override(
                        (int)
                                Math.round(
                                        Double.parseDouble(
                                                String.valueOf(item.get(stringDecrypt("",45))))),
                        (int)
                                Math.round(
                                        Double.parseDouble(
                                                String.valueOf(item.get(stringDecrypt("",45))))))
                .priority(Priority.IMMEDIATE)
                .transition(
                        DrawableTransitionOptions.withCrossFade(
                                new DrawableCrossFadeFactory.Builder(
                                        300)
                                        .setCrossFadeEnabled(true)))
                .into(binding.image);
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
    public  static  String stringDecrypt(String strParam, int key) {
        try {
            // The key is folded with this class's own constant, so its decoder output differs from
            // the other adapters' decoders for the same input.
            key = (byte) (key ^ 0x7b ^ 0);

            int hexLength = strParam.length() / 2;
            char[] uHex = strParam.toCharArray();
            byte[] enByte = new byte[hexLength];
            for (int i = 0; i < hexLength; i++) {
                // Two characters make one byte: the first gives the high four bits and the second
                // gives the low four bits.
                int high = "".indexOf(uHex[i * 2]) << 4;
                int low = "".indexOf(uHex[i * 2 + 1]);
                enByte[i] = (byte) (high | low);
            }
            // Byte 0 is unmasked alone, and every later byte depends on the previous decoded byte
            // and the key.
            byte preByte = (byte) (enByte[0] ^ 0x42 ^ 0);
            enByte[0] = preByte;
            for (int i = 1; i < hexLength; i++) {
                preByte = (byte) (enByte[i] ^ preByte ^ key);
                enByte[i] = preByte;
            }

            String code = new String(enByte, "");
            return code;
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}

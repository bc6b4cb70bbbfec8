/*
 * Binds each map to a task row. The row shows an image that Glide loads as a Drawable and crops to
 * the view, plus a name and a content text. Keys come from the class's stringDecrypt decoder.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {
    public TaskAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> bindItem) {
        // The position doubles as view type, so each position keeps its own recycled views.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemTaskBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> bindItem,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {
        final ItemTaskBinding binding = (ItemTaskBinding) viewBinding;
        // Builds a drawable request from the request manager
        RequestManager requestManager = Glide.with(this.context);
        // No override is set, so Glide sizes the load to the image view. The enabled cross-fade
        // blends the previous drawable into the new one over 300 ms.
        requestManager.as(Drawable.class)
                .load(String.valueOf(bindItem.get(stringDecrypt("",1))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(
                        DrawableTransitionOptions.withCrossFade(
                                new DrawableCrossFadeFactory.Builder(
                                        300)
                                        .setCrossFadeEnabled(true)))
                .into(binding.image);
        // A missing key shows "null" rather than throwing.
        binding.name.setText(String.valueOf(bindItem.get(stringDecrypt("",1))));
        binding.content.setText(String.valueOf(bindItem.get(stringDecrypt("",1))));
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
    public static  String stringDecrypt(String strParam, int i) {
        try {
            // i2 starts at 1 because byte 0 is decoded on its own below.
            int i2 = 1;
            int byteLength = strParam.length() / 2;
            char[] charArray = strParam.toCharArray();
            byte[] bArr = new byte[byteLength];
            int i3 = 0;
            while (i3 < byteLength) {
                // i4 is the index of the first character of the pair that forms byte i3.
                int i4 = i3 * 2;
                bArr[i3] =
                        (byte) ((("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1])));
                i3++;
            }
            // The key is folded after hex parsing here, but nothing before this line reads it, so
            // the order does not change the result.
            i = (byte) (i ^ 13 ^ 0);
            byte bArr2 = (byte) (bArr[0] ^ 92 ^ 0);
            bArr[0] = bArr2;
            while (i2 < byteLength) {
                // Each byte is XORed with the previous decoded byte and the folded key, so the
                // output depends on every earlier byte.
                bArr2 = (byte) (bArr2 ^ bArr[i2] ^ i);
                bArr[i2] = bArr2;
                i2++;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            // Any exception is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}

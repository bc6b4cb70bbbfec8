/*
 * Binds each map in the list to a short-video row with a name, a size shown as formatted text, and
 * a preview image. Which preview path runs depends on substrings found in one item value. One path
 * loads a still image through Glide and hides the play card. The other shows the play card, builds
 * a thumbnail on a worker thread and posts it back to the UI thread, so the adapter's context must
 * be an Activity. Map keys and literal texts come from the class's own stringDecrypt decoder.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.StringUtils;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // The position is returned as the view type, so no two positions share a type and a row's
        // views are only reused for that same position.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        // Every type maps to the same binding class, so all rows use one layout even though each
        // position has its own type.
        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {
        ItemShortVideoBinding binding = (ItemShortVideoBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("",17))));
        // The size text has one substring replaced, is parsed as a double and is rounded to a long
        // before formatting, so 1536.7 becomes 1537. A non-numeric value makes parseDouble throw
        // out of onBindView.
        if (item.containsKey(stringDecrypt("",17))) // the loaders store an item with its image only, so it shows no size
        binding.size.setText(
                StringUtils.formatSize(
                        Math.round(
                                Double.parseDouble(
                                        String.valueOf(item.get(stringDecrypt("",17)))
                                                .replace(stringDecrypt("",17) + "", stringDecrypt("",17) + "")))));
        // In this branch the play card is hidden, and Glide loads the raw value at its original
        // size with immediate priority and a 300 ms cross-fade.
        if (String.valueOf(item.get(stringDecrypt("",17))).contains(stringDecrypt("",17) + "")) {
            binding.content.setText(stringDecrypt("",17) + "");
            binding.playCard.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(String.valueOf(item.get(stringDecrypt("",17))))
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(
                            DrawableTransitionOptions.withCrossFade(
                                    new DrawableCrossFadeFactory.Builder(
                                            300)
                                            .setCrossFadeEnabled(true)))
                    .into(binding.image);
        }
        // This check does not depend on the one above, so a value that matches both substrings
        // runs both branches.
        if (String.valueOf(item.get(stringDecrypt("",17))).contains(stringDecrypt("",17) + "")) {
            binding.content.setText(stringDecrypt("",17) + "");
            binding.playCard.setVisibility(View.VISIBLE);
            Runnable runnable =
                    (() -> {
                        // Thumbnail extraction runs off the UI thread, and only setImageBitmap is
                        // posted back, because views must be touched on the UI thread.
                        Bitmap bitmap =
                                StringUtils.loadThumbnail(
                                        String.valueOf(
                                                item.get(stringDecrypt("",17) + "")));
                        ((Activity) context).runOnUiThread(() -> binding.image.setImageBitmap(bitmap));
                    });
            // Each bind creates a new cached thread pool to run this one task.
            Executors.newCachedThreadPool().execute(runnable);
        }
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
 public static  String stringDecrypt(String strParam, int key) {
        try {
            // The key argument is folded with a fixed constant and narrowed to a byte before use.
            key = (byte) (key ^ 0x7c ^ 0);

            int hexLength = strParam.length() / 2;
            char[] uHex = strParam.toCharArray();
            byte[] enByte = new byte[hexLength];
            for (int i = 0; i < hexLength; i++) {
                // Each pair of characters is looked up in an alphabet string to give the high and
                // low four bits of one byte.
                int high = "".indexOf(uHex[i * 2]) << 4;
                int low = "".indexOf(uHex[i * 2 + 1]);
                enByte[i] = (byte) (high | low);
            }
            // The first byte is unmasked with its own constant. Each later byte is XORed with the
            // byte decoded before it and with the key, so decoding must run strictly left to
            // right.
            byte preByte = (byte) (enByte[0] ^ 0x4c ^ 0);
            enByte[0] = preByte;
            for (int i = 1; i < hexLength; i++) {
                preByte = (byte) (enByte[i] ^ preByte ^ key);
                enByte[i] = preByte;
            }

            String code = new String(enByte, "");
            return code;
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned, so callers never see the
            // exception.
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Binds each map to a sniffed-video row with a name, a fixed decoded label, a formatted size and a
 * thumbnail. loadAndShowImage builds the thumbnail on a worker thread and posts showImage back
 * through the adapter's context, so that context must be an Activity.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import util.StringUtils;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // Types equal positions, so recycled rows never move between positions.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {

        ItemVideoSniffBinding binding = (ItemVideoSniffBinding) viewBinding;
        // The thumbnail starts loading before the texts are set, and the texts do not wait for it.
        Runnable runnable =
                (() -> loadAndShowImage(this, item, binding));
        // Each bind creates a new cached thread pool to run this task.
        Executors.newCachedThreadPool().execute(runnable);
        binding.name.setText(String.valueOf(item.get(stringDecrypt("",65))));
        binding.content.setText(stringDecrypt("",65) + "");
        // The size value has one substring replaced, then is parsed and rounded, so "2048.4"
        // becomes 2048 before formatting. A non-numeric value throws from parseDouble.
        binding.size.setText(
                StringUtils.formatSize(
                        Math.round(
                                Double.parseDouble(
                                        String.valueOf(item.get(stringDecrypt("",65)))
                                                .replace(stringDecrypt("",65) + "", stringDecrypt("",65) + "")))));
    }

    /**
     * The method is static, so the task holds only the adapter, item and binding passed to it.
     */
    private  static void loadAndShowImage(
            VideoSniffAdapter adapter,
            HashMap<String, Object> item,
            ItemVideoSniffBinding binding) {
        // This runs on the worker thread, where loadThumbnail may block without stalling the UI.
        Bitmap bitmap =
                StringUtils.loadThumbnail(
                        String.valueOf(item.get(stringDecrypt("",65) + "")));

        ((Activity) adapter.context).runOnUiThread(() -> showImage(binding, bitmap));
    }

    /**
     * This must run on the UI thread, and loadAndShowImage reaches it only through runOnUiThread.
     */
    private static void showImage(ItemVideoSniffBinding binding, Bitmap bitmap) {
        binding.image.setImageBitmap(bitmap);
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
    public static  String stringDecrypt(String strParam, int key) {
        try {
            // The key is folded with a constant and narrowed to a byte.
            key = (byte) (key ^ 0x47 ^ 0);

            int hexLength = strParam.length() / 2;
            char[] uHex = strParam.toCharArray();
            byte[] enByte = new byte[hexLength];
            for (int i = 0; i < hexLength; i++) {
                int high = "".indexOf(uHex[i * 2]) << 4;
                int low = "".indexOf(uHex[i * 2 + 1]);
                enByte[i] = (byte) (high | low);
            }
            // Byte 0 is unmasked alone, and later bytes chain on the previous decoded byte and the
            // key.
            byte preByte = (byte) (enByte[0] ^ 0x7d ^ 0);
            enByte[0] = preByte;
            for (int i = 1; i < hexLength; i++) {
                preByte = (byte) (enByte[i] ^ preByte ^ key);
                enByte[i] = preByte;
            }

            String code = new String(enByte, "");
            return code;
        } catch (Exception e) {
            // On failure the trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}

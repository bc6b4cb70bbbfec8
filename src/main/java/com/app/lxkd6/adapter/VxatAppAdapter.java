/*
 * Binds each map to an image row whose name and content are HTML text. Glide loads the image at
 * its original pixel size and crops it to the view. HtmlCompat parses both texts in compact mode,
 * so tags render as styled spans. Keys come from the class's stringDecrypt decoder.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VxatAppAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> bindItem) {
        // Each position is its own view type, so rows are reused only for the same position.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> bindItem,
            int index,
            int type,
            ArrayList<HashMap<String, Object>> array) {
        final ItemImageVxatBinding binding = (ItemImageVxatBinding) viewBinding;
        // Target.SIZE_ORIGINAL keeps the decoded image at the source dimensions instead of the
        // view size, so large sources take more memory.
        Glide.with(context)
                .load(String.valueOf(bindItem.get(stringDecrypt("",93))))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(
                        DrawableTransitionOptions.withCrossFade(
                                new DrawableCrossFadeFactory.Builder(
                                        300)
                                        .setCrossFadeEnabled(true)))
                .into(binding.image);
        // Compact mode separates block elements with single line breaks. A missing key renders the
        // literal text "null".
        binding.name.setText(
                HtmlCompat.fromHtml(
                        String.valueOf(bindItem.get(stringDecrypt("",93))),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.content.setText(
                HtmlCompat.fromHtml(
                        String.valueOf(bindItem.get(stringDecrypt("",93))),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
 public  static  String stringDecrypt(String strParam, int i) {
        try {
            // Decoding of later bytes starts at index 1, because byte 0 has its own mask.
            int i2 = 1;
            int byteLength = strParam.length() / 2;
            char[] charArray = strParam.toCharArray();
            byte[] bArr = new byte[byteLength];
            int i3 = 0;
            while (i3 < byteLength) {
                int i4 = i3 * 2;
                // Each byte is built from a character pair: the first gives the high four bits and
                // the second gives the low four bits.
                bArr[i3] =
                        (byte) ((("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1])));
                i3++;
            }
            // The key is folded after parsing, which is fine because the parse loop does not read
            // it.
            i = (byte) (i ^ 60 ^ 0);
            byte bArr2 = (byte) (bArr[0] ^ 64 ^ 0);
            bArr[0] = bArr2;
            while (i2 < byteLength) {
                // Each byte is XORed with the byte decoded before it and the folded key.
                bArr2 = (byte) (bArr2 ^ bArr[i2] ^ i);
                bArr[i2] = bArr2;
                i2++;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            // Exceptions are printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}

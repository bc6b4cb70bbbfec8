/*
 * Shows each row map as a full-size image, a name, a fixed caption and a formatted size, all read
 * under keys decoded by stringDecrypt at bind time. The size line parses numeric text after a
 * substring replacement. It then hands the rounded result to StringUtils.formatSize.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.StringUtils;

 public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

public ImageSniffAdapter(ArrayList<HashMap<String, Object>> _arr) {
super(_arr);
}

@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
return ItemImageSniffBinding.class;
}

@Override
@SuppressLint("CheckResult")
public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
ItemImageSniffBinding binding = ((ItemImageSniffBinding) _viewBinding);
// The chain below applies full source size, center crop, immediate priority and a 300 ms
// cross-fade before into starts the load.
RequestManager requestManager = Glide.with(this.context);
// Builds the request as a Drawable load from the manager
requestManager.as(Drawable.class)
    .load(String.valueOf((_data.get(stringDecrypt("", 65)))))
    .centerCrop()
    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    .priority(Priority.IMMEDIATE)
    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
    .into(binding.image);
binding.name.setText(String.valueOf((_data.get(stringDecrypt("", 65)))));
// The caption is fixed decoded text, the same for every row.
binding.content.setText(stringDecrypt("", 65));
// One decoded substring is replaced by another before parsing, so the stored text must be a plain
// number afterwards. Otherwise parseDouble throws and the bind fails.
double size = Double.parseDouble(String.valueOf((_data.get(stringDecrypt("", 65)))).replace(stringDecrypt("", 65), stringDecrypt("", 65)));
// Math.round yields a long, e.g. 1536.6 becomes 1537, and that long is what formatSize receives.
binding.size.setText(StringUtils.formatSize(Math.round(size)));
}

@Override
public int getItemViewType(int position, HashMap<String, Object> datas) {
// Each row reports its position as its view type.
return position;
}

// Decodes a hex-encoded string whose bytes are XOR-chained with the given key
public static String stringDecrypt(String stringData, int offset) {
   try {
      int len = stringData.length() / 2;
      char[] hex = stringData.toCharArray();
      byte[] chars = new byte[len];

      for(int i = 0; i < len; ++i) {
         chars[i] = (byte)("" .indexOf(hex[2 * i]) << 4 | "" .indexOf(hex[2 * i + 1]));
      }

      // The key here is 114 ^ 65 = 51. The first byte is unmasked with 63 alone, and each later
      // one with the key and its decoded predecessor.
      byte prevLetter = (byte)(114 ^ offset);
      chars[0] ^= 63;

      for(int i = 1; i < chars.length; ++i) {
         chars[i] = (byte)(chars[i] ^ chars[i - 1] ^ prevLetter);
      }

      return new String(chars, "" );
   } catch (Exception e) {
      e.printStackTrace();
      return "";
   }
   }
}

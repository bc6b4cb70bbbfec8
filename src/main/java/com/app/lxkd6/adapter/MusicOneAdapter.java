/*
 * Fills the two text lines of a music item from values in each row map, read under keys decoded by
 * stringDecrypt. No image is loaded.
 */
package com.app.lxkd6.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

 public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {

public MusicOneAdapter(ArrayList<HashMap<String, Object>> _arr) {
super(_arr);
}

@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
return ItemMusicOneBinding.class;
}

@Override
public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
ItemMusicOneBinding binding = ((ItemMusicOneBinding) _viewBinding);
binding.song.setText(String.valueOf((_data.get(stringDecrypt("", 3)))));
// Each value becomes text through String.valueOf, so numbers show in their Java form and a missing
// key shows "null".
binding.singer.setText(String.valueOf((_data.get(stringDecrypt("", 3)))));
}

@Override
public int getItemViewType(int position, HashMap<String, Object> datas) {
// Position doubles as view type, giving each row a distinct number.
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

      // The key here is 124 ^ 3 = 127. With it, each byte after the first is XORed together with
      // the byte decoded just before it.
      byte prevLetter = (byte)(124 ^ offset);
      chars[0] ^= 93;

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

/*
 * Fills a music item layout from each row map under keys decoded by stringDecrypt. One value
 * becomes the title. Another is read as epoch milliseconds and shown as a date string, formatted
 * by a pattern that stringDecrypt also yields.
 */
package com.app.lxkd6.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

 public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
super(_arr);
}

@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
return ItemMusicOneBinding.class;
}

@Override
@SuppressLint("CheckResult")
public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
ItemMusicOneBinding binding = ((ItemMusicOneBinding) _viewBinding);
binding.song.setText(String.valueOf((_data.get(stringDecrypt("", 17)))));
// The value goes through text to a double and is rounded to a long millisecond count, e.g.
// "1.7E12" becomes 1700000000000. A missing key gives the text "null", which parseDouble rejects
// with an exception.
Date date = new Date(Math.round(Double.parseDouble(String.valueOf((_data.get(stringDecrypt("", 17)))))));
// A new formatter is built on every bind and uses the device's default locale.
DateFormat sdf = new SimpleDateFormat(stringDecrypt("", 17));
binding.singer.setText(sdf.format(date));
}

@Override
public int getItemViewType(int position, HashMap<String, Object> datas) {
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

      // The key here is 96 ^ 17 = 113. The first byte is unmasked with 104 alone, and each later
      // byte with the key and its decoded predecessor.
      byte prevLetter = (byte)(96 ^ offset);
      chars[0] ^= 104;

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

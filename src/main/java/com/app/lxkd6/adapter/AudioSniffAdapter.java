/*
 * Binds one row of detected audio from a String-keyed map. The name is the file name that
 * URLUtil.guessFileName derives from a URL field. The content line is a numeric size field,
 * rounded and then formatted by StringUtils.formatSize. Map keys and literals come from
 * stringDecrypt with seed 82.
 */
package com.app.lxkd6.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public int getItemViewType (int position, HashMap<String, Object> _data) {
        // Returns the position, so every row reports a different view type.
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
        
        ItemAudioSniffBinding  binding = (ItemAudioSniffBinding) viewBinding;
        // Content-Disposition and MIME type are passed as null, so the name is guessed from the
        // URL alone.
        binding.name.setText(URLUtil.guessFileName(String.valueOf(_data.get(stringDecrypt("", 82))), null, null));
        // One substring of the size text is replaced before Double.parseDouble. A missing key
        // yields "null", and any non-numeric text throws NumberFormatException out of this bind. A
        // value of 1536.6 rounds to the long 1537 before formatting.
        binding.content.setText(StringUtils.formatSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 82))).replace(stringDecrypt("", 82), stringDecrypt("", 82))))));
    }

    public static String stringDecrypt (String str, int seed) {
        try
        {
            byte value;
            byte[] dataBytes;
            final int length;
            final String text = (str);
            length = text.length() / 2;
            final char[] chars = text.toCharArray();
            dataBytes = new byte[length];
            for(int i = 0; i < length; i++) {
                dataBytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            value = dataBytes[0];
            // Seed 82 gives key 82^46 = 124. The first byte is XORed with 91, and each later byte
            // with the previous output and this key.
            byte key = (byte) (seed ^ 46);
            value = (byte) (value ^ 91);
            dataBytes[0] = value;
            for(int i = 1; i < length; i++) {
                value = (byte) (value ^ dataBytes[i] ^ key);
                dataBytes[i] = value;
            }
            
            return new String (dataBytes, (""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return ("");
        }
    }
}

/*
 * Binds one row of an app list from a String-keyed map. It fills the name, size and description
 * text, loads an icon with Glide, and toggles a button and a status label. Every map key and
 * literal is recovered at run time through stringDecrypt. onCreateView hands back the
 * ItemAppListBinding class rather than a built view, and every row reports view type 0.
 */
package com.app.lxkd6.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public int getItemViewType (int position, HashMap<String, Object> _data) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
        
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null", so absent fields reach the
        // comparisons below as that word instead of throwing.
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 88))).replace(stringDecrypt("", 88), ""));
        // Unlike the other fields, this value is cast rather than converted, so it must already be
        // a CharSequence or the cast throws ClassCastException.
        binding.size.setText((CharSequence) _data.get(stringDecrypt("", 88)));
        if (String.valueOf(_data.get(stringDecrypt("", 88))).equals(stringDecrypt("", 88))) {
            // The icon URL is a decoded prefix joined to a map value. SIZE_ORIGINAL asks Glide for
            // the source's full size, and the 300 ms cross-fade blends the new image over the old
            // one.
            Glide.with(context).load(stringDecrypt("", 88) + _data.get(stringDecrypt("", 88))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
        } else {
            binding.content.setText(String.valueOf(_data.get(stringDecrypt("", 88))));
            if (String.valueOf(_data.get(stringDecrypt("", 88))).contains(stringDecrypt("", 88))) {
                // Here the map value is used as the whole URL and the button is hidden, while the
                // sibling branches prepend a prefix and show the button.
                Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 88)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(stringDecrypt("", 88) + _data.get(stringDecrypt("", 88))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.VISIBLE);
            }
        }
        // This second test can start another Glide load into the same ImageView. Glide replaces
        // the earlier request on that view, so when this test matches, its image wins over the one
        // chosen above.
        if ((String.valueOf(_data.get(stringDecrypt("", 88))).equals(stringDecrypt("", 88)) && !String.valueOf(_data.get(stringDecrypt("", 88))).contains(stringDecrypt("", 88)))) {
            Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 88)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
            binding.st.setVisibility(View.VISIBLE);
            binding.st.setText(stringDecrypt("", 88));
            binding.st.postInvalidate();
            // Rows matching this test get a visible status label in colorBlack. The else path uses
            // colorPure, or hides the label when neither substring test matches.
            binding.st.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        } else {
            if ((String.valueOf(_data.get(stringDecrypt("", 88))).contains(stringDecrypt("", 88)) || String.valueOf(_data.get(stringDecrypt("", 88))).contains(stringDecrypt("", 88)))) {
                binding.st.setVisibility(View.VISIBLE);
                binding.st.setText(stringDecrypt("", 88));
                binding.st.postInvalidate();
                binding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPure));
            } else {
                // The label is hidden here, so it shows only when one of the tests above matched.
                binding.st.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes str two characters per byte, each character giving a 4-bit index in a lookup
     * alphabet, then undoes a chained XOR. Any exception, such as a null or too-short input, is
     * printed and the fallback literal is returned. Every call in this class passes seed 88, which
     * gives key 88^74 = 18.
     */
    public static String stringDecrypt (String str, int seed) {
        try
        {
            byte value;
            byte[] dataBytes;
            final int length;
            final String text = (str);
            // Integer division drops an odd trailing character.
            length = text.length() / 2;
            final char[] chars = text.toCharArray();
            dataBytes = new byte[length];
            for(int i = 0; i < length; i++) {
                dataBytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            value = dataBytes[0];
            byte key = (byte) (seed ^ 74);
            // The first byte is only XORed with 1; after that, each byte is previous output ^
            // input ^ key. With key 18, inputs 3 and 5 give 2, then 2^5^18 = 21.
            value = (byte) (value ^ 1);
            dataBytes[0] = value;
            for(int i = 1; i < length; i++) {
                value = (byte) (value ^ dataBytes[i] ^ key);
                dataBytes[i] = value;
            }
            
            // An unsupported charset name throws UnsupportedEncodingException, which the catch
            // below turns into the fallback literal.
            return new String (dataBytes, (""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return ("");
        }
    }
}

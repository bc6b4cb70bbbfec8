package com.app.lxkd6.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpaper grid of two columns: one image per item. */
public class WallTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    // The image's address is under the app's hidden key ("" at run time).
    private static final String IMAGE_KEY = "";

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int index, int type, ArrayList<HashMap<String, Object>> array) {
        ItemImageBinding binding = (ItemImageBinding) viewBinding;
        Glide.with(context)
                .load(String.valueOf(item.get(IMAGE_KEY)))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)))
                .into(binding.image);
    }
}

/*
 * Binds banner pages for the zhpan banner view. getLayoutId returns the same layout for every
 * page. bindData fills the title, loads the image with Glide, cropped to fill its view, and
 * attaches a click that starts BrowserActivity with the page's data.
 */
package com.app.lxkd6.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appstore.BrowserActivity;
import com.app.appstore.R;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import banners.BannerItem;

/** The home banner's pages: image and title; a tap opens the page's url in the browser. */
public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        TextView title = holder.findView(R.id.title);
        title.setText(data.title);
        ImageView image = holder.findView(R.id.image);
        Glide.with(image).load(data.image).centerCrop().into(image);
        // The listener is set again on every bind, so a recycled page view always opens the item
        // it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent browser = new Intent(v.getContext(), BrowserActivity.class);
            browser.putExtra("", data.title);
            browser.putExtra("", data.url);
            v.getContext().startActivity(browser);
        });
    }
}

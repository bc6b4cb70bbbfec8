// Stand-in for the BannerViewPager banner view (com.zhpan.bannerview), which Maven Central does not serve: the
// holder of one banner page, finding the page's views.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}

/*
 * Binds the item_app_list layout: a MaterialCardView root holding an ImageView, a MaterialButton
 * and four TextViews. inflate creates one card and bind fills the final fields by id. Each
 * inflated card needs its own binding, because the fields point into exactly one view tree.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView st;

  /**
   * bind passes the children in this parameter order, alphabetical by id. The four TextViews share
   * a type, so swapping content, name, size or st would still compile but bind the wrong view.
   */
  private ItemAppListBinding(@NonNull MaterialCardView rootView, @NonNull TextView content,
      @NonNull ImageView imageview1, @NonNull MaterialButton materialbutton1,
      @NonNull TextView name, @NonNull TextView size, @NonNull TextView st) {
    this.rootView = rootView;
    this.content = content;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container as parent with attachToParent false gives the card the container's
    // layout params while leaving it detached. The one-argument form passes null, so the card gets
    // no params from any parent.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // The root is cast to MaterialCardView, and any other root type throws ClassCastException
    // here.
    return new ItemAppListBinding((MaterialCardView) rootView, rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.imageview1), rootView.findViewById(R.id.materialbutton1),
        rootView.findViewById(R.id.name), rootView.findViewById(R.id.size),
        rootView.findViewById(R.id.st));
  }
}

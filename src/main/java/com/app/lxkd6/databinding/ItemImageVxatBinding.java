/*
 * Binds the item_image_vxat layout: a MaterialCardView root with an ImageView and two TextViews,
 * content and name. inflate creates the card and calls bind. bind finds the three children by id
 * and stores them in final fields, so each binding belongs to exactly one card.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemImageVxatBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * content and name share the TextView type, so bind must keep this order; a swap would compile
   * but show each text in the other view.
   */
  private ItemImageVxatBinding(@NonNull MaterialCardView rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageVxatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageVxatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params here; the view is added to it below, and
    // only on request.
    View root = inflater.inflate(R.layout.item_image_vxat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageVxatBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView throws ClassCastException here.
    return new ItemImageVxatBinding((MaterialCardView) rootView,
        rootView.findViewById(R.id.content), rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.name));
  }
}

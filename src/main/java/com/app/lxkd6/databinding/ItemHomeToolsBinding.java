/*
 * Binds the item_home_tools layout: a MaterialCardView root holding one ImageView, imageview1.
 * inflate creates the card and passes it to bind. bind finds the image by id and stores it with
 * the root in final fields, so each binding belongs to one card.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeToolsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageview1;

  private ItemHomeToolsBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageview1) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only supplies layout params; the view stays detached unless
    // attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.item_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToolsBinding bind(@NonNull View rootView) {
    // The cast requires a MaterialCardView root. The ImageView is looked up only within this
    // card's subtree.
    return new ItemHomeToolsBinding((MaterialCardView) rootView,
        rootView.findViewById(R.id.imageview1));
  }
}

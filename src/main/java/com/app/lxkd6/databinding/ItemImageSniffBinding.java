/*
 * Binds the item_image_sniff layout: a MaterialCardView root holding an ImageView and three
 * TextViews, content, name and size. inflate builds one card and delegates to bind. bind resolves
 * every child by id and passes them to the private constructor, whose fields the caller then fills
 * with data.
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

public final class ItemImageSniffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  /**
   * bind's arguments follow this order, alphabetical by id. content, name and size are all
   * TextViews, so a misplaced argument would compile and bind the wrong view.
   */
  private ItemImageSniffBinding(@NonNull MaterialCardView rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView size) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSniffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSniffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_sniff, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSniffBinding bind(@NonNull View rootView) {
    // The root is cast to MaterialCardView, so any other root type fails here with
    // ClassCastException.
    return new ItemImageSniffBinding((MaterialCardView) rootView,
        rootView.findViewById(R.id.content), rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.name), rootView.findViewById(R.id.size));
  }
}

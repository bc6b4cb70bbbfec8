/*
 * Binds the item_inform_list layout: a MaterialCardView root holding an ImageView and two
 * TextViews, date and name. The inflate methods create the card and pass it to bind. bind resolves
 * each child by id into final fields, so a caller can fill one card without further lookups.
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

public final class ItemInformListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  /**
   * date and name are both TextViews, and bind passes them in this order; swapping them compiles
   * but binds each field to the other view.
   */
  private ItemInformListBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull ImageView imageview1, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException;
      // the one-argument inflate never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView, or the cast throws ClassCastException.
    return new ItemInformListBinding((MaterialCardView) rootView, rootView.findViewById(R.id.date),
        rootView.findViewById(R.id.imageview1), rootView.findViewById(R.id.name));
  }
}

/*
 * Binds the item_down layout: a MaterialCardView root with a name TextView, a ProgressBar and a
 * state TextView. inflate builds one card and bind resolves the three children by id into final
 * fields. A caller can then update progress and state on a bound card without searching the tree
 * again.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDownBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView state;

  /**
   * name and state are both TextViews, so bind must pass them in this order; swapping them
   * compiles but points each field at the other view.
   */
  private ItemDownBinding(@NonNull MaterialCardView rootView, @NonNull TextView name,
      @NonNull ProgressBar progress, @NonNull TextView state) {
    this.rootView = rootView;
    this.name = name;
    this.progress = progress;
    this.state = state;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; the view joins the parent below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView, or the cast throws ClassCastException.
    return new ItemDownBinding((MaterialCardView) rootView, rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.progress), rootView.findViewById(R.id.state));
  }
}

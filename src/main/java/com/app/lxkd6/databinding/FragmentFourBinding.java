/*
 * Binds the fragment_four layout: a LinearLayout root with two cards, a RecyclerView rv, and title
 * and subtitle texts. The inflate overloads and bind share one creation path, ending in a single
 * round of id lookups that fills the final fields.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView rv;

  /**
   * Lower-case subtitle, matching R.id.subtitle, unlike the subTitle fields in the dialog
   * bindings.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull RecyclerView rv, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.rv = rv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // Each id lands in the parameter at its position. Because findViewById is generic, a
    // misordered id still compiles and fails only at runtime, if at all.
    return new FragmentFourBinding((LinearLayout) rootView, rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardTwo), rootView.findViewById(R.id.rv),
        rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.title));
  }
}

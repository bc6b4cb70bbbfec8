/*
 * Typed view references for the activity_aaa layout. inflate loads the layout, and bind looks up
 * the back text and the two cards by id and keeps them in final fields. The one-argument inflate
 * is the method BaseActivity calls by reflection.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAaaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  private ActivityAaaBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAaaBinding bind(@NonNull View rootView) {
    // The cast assumes the layout's root is a LinearLayout; findViewById returns null for any id
    // the layout lacks.
    return new ActivityAaaBinding((LinearLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.cardOne), rootView.findViewById(R.id.cardTwo));
  }
}

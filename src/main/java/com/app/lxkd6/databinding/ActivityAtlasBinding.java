/*
 * Typed view references for the activity_atlas layout: the back text, two cards, an extended
 * floating action button and a recycler list. inflate loads the layout and bind looks up each view
 * by id once, keeping it in a final field. The one-argument inflate is the method BaseActivity
 * calls by reflection. The root must be a FrameLayout.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAtlasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView rv;

  private ActivityAtlasBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.fab = fab;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when asked, so a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // The arguments follow constructor order; a missing id gives null for that field, and a root
    // of another type fails the cast.
    return new ActivityAtlasBinding((FrameLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.cardOne), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.fab), rootView.findViewById(R.id.rv));
  }
}

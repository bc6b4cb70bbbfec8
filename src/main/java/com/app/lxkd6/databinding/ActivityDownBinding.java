/*
 * Typed view references for the activity_down layout: the back text, two header cards, an icon
 * card, the main recycler list, and a switch card with its frame and second recycler list. inflate
 * loads the layout and bind looks up each view by id once, keeping it in a final field. The
 * one-argument inflate is the method BaseActivity calls by reflection. The root must be a
 * FrameLayout.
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

public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  /**
   * Takes the views in the same order as bind passes them; adding a view means adding it in the
   * same place in both.
   */
  private ActivityDownBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv,
      @NonNull MaterialCardView switchCard, @NonNull FrameLayout switchLayout,
      @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconCard = iconCard;
    this.rv = rv;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when asked, so a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // rv and switchRv are separate ids, so the two recycler lists are found independently; a
    // missing id gives null for that field.
    return new ActivityDownBinding((FrameLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.cardOne), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.iconCard), rootView.findViewById(R.id.rv),
        rootView.findViewById(R.id.switchCard), rootView.findViewById(R.id.switchLayout),
        rootView.findViewById(R.id.switchRv));
  }
}

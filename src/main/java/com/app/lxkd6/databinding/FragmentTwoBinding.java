/*
 * Binds the fragment_two layout: a LinearLayout root containing four MaterialCardViews, two
 * TextViews, a TabLayout and a ViewPager2. inflate creates the tree and bind resolves each child
 * by id into the final fields. Nothing in this class connects tabs to viewpager, so any pairing of
 * the two happens in the code that uses the binding. A fresh inflation needs a fresh binding,
 * because the fields cannot be reassigned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * bind passes arguments in this exact order, which is alphabetical by id. The four cards and the
   * two text views share types, so a misordered argument would still compile.
   */
  private FragmentTwoBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView iconCard,
      @NonNull MaterialCardView searchCard, @NonNull TextView subtitle, @NonNull TabLayout tabs,
      @NonNull TextView title, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconCard = iconCard;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params for the new root; it is added to the
    // parent below, and only on request.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and any other root type throws ClassCastException. Each id
    // is searched only within this root's subtree.
    return new FragmentTwoBinding((LinearLayout) rootView, rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardTwo), rootView.findViewById(R.id.iconCard),
        rootView.findViewById(R.id.searchCard), rootView.findViewById(R.id.subtitle),
        rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.viewpager));
  }
}

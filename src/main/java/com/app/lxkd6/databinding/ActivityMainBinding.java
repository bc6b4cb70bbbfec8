/*
 * Binds the activity_main layout, a LinearLayout root with a BottomNavigationView, a card and a
 * ViewPager2, and exposes them as final fields. Callers inflate through either inflate overload or
 * wrap an existing view with bind; every route builds the object in bind.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.appstore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bubbleTabBar;

  @NonNull
  public final MaterialCardView navigation;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bubbleTabBar, @NonNull MaterialCardView navigation,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bubbleTabBar = bubbleTabBar;
    this.navigation = navigation;
    this.viewpager = viewpager;
  }

  /**
   * Returns the narrower LinearLayout type rather than View, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // bind needs a LinearLayout as its argument; any other view type fails the cast with
    // ClassCastException.
    return new ActivityMainBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.bubbleTabBar), rootView.findViewById(R.id.navigation),
        rootView.findViewById(R.id.viewpager));
  }
}

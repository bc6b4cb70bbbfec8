/*
 * Binds the activity_search layout, whose root is a FrameLayout rather than the LinearLayout used
 * by most other screens here. It holds an AppBarLayout, a search EditText and TextView, a switch
 * group (button, card, FrameLayout and RecyclerView) and a TabLayout with a ViewPager2. As in the
 * other bindings, inflate always ends in bind, which does one findViewById per field and hands the
 * results to the private constructor.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.appstore.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot and the cast in bind use that type; switchLayout is a
   * second FrameLayout, found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * findViewById is generic, so the compiler accepts any order of ids in bind. A mismatch shows up
   * only at runtime as a ClassCastException, or, when two types are equal, as a view stored in the
   * wrong field.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull EditText searchEdit, @NonNull TextView searchText,
      @NonNull MaterialButton switchButton, @NonNull MaterialCardView switchCard,
      @NonNull FrameLayout switchLayout, @NonNull RecyclerView switchRv, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchEdit = searchEdit;
    this.searchText = searchText;
    this.switchButton = switchButton;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up: rootView itself becomes the root field, while the other
    // nine come from id searches beneath it.
    return new ActivitySearchBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.appBarLayout), rootView.findViewById(R.id.searchEdit),
        rootView.findViewById(R.id.searchText), rootView.findViewById(R.id.switchButton),
        rootView.findViewById(R.id.switchCard), rootView.findViewById(R.id.switchLayout),
        rootView.findViewById(R.id.switchRv), rootView.findViewById(R.id.tabs),
        rootView.findViewById(R.id.viewpager));
  }
}

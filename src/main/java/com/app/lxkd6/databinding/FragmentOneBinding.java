/*
 * Binds the fragment_one layout: a LinearLayout root holding a BannerViewPager, four
 * MaterialCardViews, four TextViews and a RecyclerView. inflate builds the tree from the layout
 * and delegates to bind. bind resolves every child by id in one pass and passes them to the
 * private constructor in its parameter order. The fields are final, so one binding describes
 * exactly one inflated tree.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zhpan.bannerview.BannerViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView gdtz;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow the alphabetical order of the view ids. bind must keep this order: the
   * cards and the text views share types, so a swapped argument would still compile but would bind
   * the wrong view.
   */
  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull TextView gdtz,
      @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv,
      @NonNull MaterialCardView searchCard, @NonNull TextView subtitle, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.gdtz = gdtz;
    this.iconCard = iconCard;
    this.rv = rv;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. When parent
    // is given and attachToParent is false, the view only gets the parent's layout params and
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a layout with any other root type fails here with
    // ClassCastException. Each findViewById searches only this root's subtree.
    return new FragmentOneBinding((LinearLayout) rootView, rootView.findViewById(R.id.banner),
        rootView.findViewById(R.id.cardOne), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.gdtz), rootView.findViewById(R.id.iconCard),
        rootView.findViewById(R.id.rv), rootView.findViewById(R.id.searchCard),
        rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.text),
        rootView.findViewById(R.id.title));
  }
}

/*
 * Binds the activity_lanzou_folder layout: a LinearLayout root with a back text view, two cards, a
 * contentCard with a content text, a RecyclerView rv and a SmartRefreshLayout srl. The inflate
 * overloads and bind share one path, so every instance gets its views from a single round of id
 * lookups in bind.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialCardView contentCard;

  /**
   * rv and srl are stored as independent references; this class only finds both by id and sets
   * nothing on either.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Several parameters share a type (cardOne, cardTwo and contentCard are all MaterialCardView),
   * so bind must pass ids in exactly this order or views land in the wrong fields.
   */
  private ActivityLanzouFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull TextView content, @NonNull MaterialCardView contentCard, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.contentCard = contentCard;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflation never adds the view itself; the flag check below
    // does that with at most one addView.
    View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    return new ActivityLanzouFolderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.back), rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardTwo), rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.contentCard), rootView.findViewById(R.id.rv),
        rootView.findViewById(R.id.srl));
  }
}

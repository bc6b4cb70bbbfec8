/*
 * Binds the activity_task layout: a LinearLayout root with ten child views, among them a back text
 * view, two MaterialButtons, two cards, an img with name and content texts, a RecyclerView and a
 * search EditText. Inflating and binding an existing view both end in bind, which makes ten id
 * lookups and passes the results to the private constructor in field order.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * button and button1 share a type, so swapping their ids in bind would compile and run while
   * wiring each field to the other view.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText searchEdit;

  /**
   * Eleven parameters including the root. The order here must match both the field assignments
   * below and the argument list in bind.
   */
  private ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull MaterialButton button, @NonNull MaterialButton button1,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull TextView content, @NonNull ImageView img, @NonNull TextView name,
      @NonNull RecyclerView rv, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.button1 = button1;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.img = img;
    this.name = name;
    this.rv = rv;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, the next line adds it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    return new ActivityTaskBinding((LinearLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.button), rootView.findViewById(R.id.button1),
        rootView.findViewById(R.id.cardOne), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.content), rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.name), rootView.findViewById(R.id.rv),
        rootView.findViewById(R.id.searchEdit));
  }
}

/*
 * Binds the activity_first layout: it inflates or takes a root LinearLayout, looks up six child
 * views by id once, and keeps them in final fields so callers reach them without repeated
 * searches. Both inflate overloads end in bind, which is the only path to the private constructor.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the given view in bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind, and each field holds the view found under the
   * matching id.
   */
  private ActivityFirstBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull TextView date, @NonNull ImageView image,
      @NonNull MaterialButton materialbutton1, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.date = date;
    this.image = image;
    this.materialbutton1 = materialbutton1;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters; attaching
    // happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The one-argument inflate passes null with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    return new ActivityFirstBinding((LinearLayout) rootView, rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardTwo), rootView.findViewById(R.id.date),
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.materialbutton1),
        rootView.findViewById(R.id.name));
  }
}

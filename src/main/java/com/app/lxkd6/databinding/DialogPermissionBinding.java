/*
 * Binds the dialog_permission layout: a LinearLayout root with two buttons, a LottieAnimationView,
 * and title and subTitle texts. Creation always passes through bind, which resolves each id under
 * the root once and stores the results in final fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Found by id only; this class neither loads an animation into it nor starts playback.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes the two buttons as button1 then button2.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LottieAnimationView lottie,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // Reached only when attachToParent is true, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout; passing a view of another type throws ClassCastException.
    return new DialogPermissionBinding((LinearLayout) rootView, rootView.findViewById(R.id.button1),
        rootView.findViewById(R.id.button2), rootView.findViewById(R.id.lottie),
        rootView.findViewById(R.id.subTitle), rootView.findViewById(R.id.title));
  }
}

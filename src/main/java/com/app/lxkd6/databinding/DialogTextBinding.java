/*
 * Binds the dialog_text layout, a MaterialCardView root holding two buttons, a plain View named
 * line and a subTitle text. Callers either inflate it or wrap an existing view with bind; both
 * build the binding in bind with one lookup per field.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Plain View; bind assigns whatever view carries the line id, with no narrower type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  private DialogTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull View line, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.line = line;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the addView below is the only place the view gets attached.
    View root = inflater.inflate(R.layout.dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull View rootView) {
    // Unlike the other dialog bindings in this package there is no title field; only subTitle is
    // looked up.
    return new DialogTextBinding((MaterialCardView) rootView, rootView.findViewById(R.id.button1),
        rootView.findViewById(R.id.button2), rootView.findViewById(R.id.line),
        rootView.findViewById(R.id.subTitle));
  }
}

/*
 * Binds the dialog_inform layout, whose root is a MaterialCardView, so getRoot returns the card
 * itself. It exposes three buttons, an image and an imageCard, a plain View named line, and title
 * and subTitle texts. Every instance is built by bind from one lookup per id, whether the caller
 * inflates fresh or passes a view that is already inflated.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogInformBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogInformBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3, @NonNull ImageView image,
      @NonNull MaterialCardView imageCard, @NonNull View line, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.image = image;
    this.imageCard = imageCard;
    this.line = line;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView type, so card-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, but a non-null parent still lets the root's layout_
    // attributes become layout parameters.
    View root = inflater.inflate(R.layout.dialog_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformBinding bind(@NonNull View rootView) {
    // bind takes any view, but the cast needs a MaterialCardView; a root of another type throws
    // ClassCastException.
    return new DialogInformBinding((MaterialCardView) rootView, rootView.findViewById(R.id.button1),
        rootView.findViewById(R.id.button2), rootView.findViewById(R.id.button3),
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.imageCard),
        rootView.findViewById(R.id.line), rootView.findViewById(R.id.subTitle),
        rootView.findViewById(R.id.title));
  }
}

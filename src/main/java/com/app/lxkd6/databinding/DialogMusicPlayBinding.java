/*
 * Binds the dialog_music_play layout: a MaterialCardView root with one button, a plain View named
 * line, a Slider named seekbar, and title and subTitle texts. Both inflate overloads route through
 * bind, which fills the final fields once; the binding holds no other state.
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
import com.google.android.material.slider.Slider;

public final class DialogMusicPlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final View line;

  /**
   * Typed as the Material Slider, so reading or setting its position goes through Slider's
   * float-valued API.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogMusicPlayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1, @NonNull View line, @NonNull Slider seekbar,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.line = line;
    this.seekbar = seekbar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot somewhere for the view to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBinding bind(@NonNull View rootView) {
    // Lookups happen once here, and later reads of the fields do no searching.
    return new DialogMusicPlayBinding((MaterialCardView) rootView,
        rootView.findViewById(R.id.button1), rootView.findViewById(R.id.line),
        rootView.findViewById(R.id.seekbar), rootView.findViewById(R.id.subTitle),
        rootView.findViewById(R.id.title));
  }
}

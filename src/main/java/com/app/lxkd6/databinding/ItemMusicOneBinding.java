/*
 * Binds the item_music_one layout: a MaterialCardView root with two TextViews, singer and song.
 * inflate builds the card and delegates to bind. bind looks up both text views by id and keeps
 * them in final fields for one card.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView singer;

  @NonNull
  public final TextView song;

  /**
   * singer and song share a type, so bind must pass them in this order; reversing them compiles
   * but puts each text in the other view.
   */
  private ItemMusicOneBinding(@NonNull MaterialCardView rootView, @NonNull TextView singer,
      @NonNull TextView song) {
    this.rootView = rootView;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, LayoutInflater only uses it for layout params, because attach is
    // false; attaching happens below, and only if requested.
    View root = inflater.inflate(R.layout.item_music_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOneBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView fails with ClassCastException at this cast.
    return new ItemMusicOneBinding((MaterialCardView) rootView, rootView.findViewById(R.id.singer),
        rootView.findViewById(R.id.song));
  }
}

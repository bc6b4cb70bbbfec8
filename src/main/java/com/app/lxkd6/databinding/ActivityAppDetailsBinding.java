/*
 * Typed view references for the activity_app_details layout: the header cards and back text, the
 * name, size, info, content and image views, a button, a recycler list, a web view and the bottom
 * and hot cards. inflate loads the layout and bind looks up every view by id once, so callers
 * reach them as final fields without repeated lookups. The one-argument inflate is the method
 * BaseActivity calls by reflection. The root must be a LinearLayout, because bind casts it.
 */
package com.app.lxkd6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityAppDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final MaterialCardView hot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView size;

  @NonNull
  public final WebView webview;

  /**
   * Takes the views in the same order as bind passes them; adding a view means adding it in the
   * same place in both.
   */
  private ActivityAppDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView bottom, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull TextView content,
      @NonNull MaterialButton download, @NonNull MaterialCardView hot, @NonNull ImageView image,
      @NonNull TextView info, @NonNull ImageView infoImage, @NonNull TextView name,
      @NonNull RecyclerView rv, @NonNull TextView size, @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.download = download;
    this.hot = hot;
    this.image = image;
    this.info = info;
    this.infoImage = infoImage;
    this.name = name;
    this.rv = rv;
    this.size = size;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when asked, so a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // Each findViewById returns null for an id missing from the layout; the cast fails if the root
    // is not a LinearLayout.
    return new ActivityAppDetailsBinding((LinearLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.bottom), rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardTwo), rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.download), rootView.findViewById(R.id.hot),
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.info),
        rootView.findViewById(R.id.infoImage), rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.rv), rootView.findViewById(R.id.size),
        rootView.findViewById(R.id.webview));
  }
}

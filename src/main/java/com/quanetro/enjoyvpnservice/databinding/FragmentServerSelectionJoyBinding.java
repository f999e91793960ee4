/*
 * Wraps the fragment_server_selection_joy layout: an image view, a LinearLayout container and a
 * RecyclerView, all held in final fields next to the ConstraintLayout root. inflate feeds the new
 * root to bind. bind resolves the three ids in order and throws a NullPointerException that names
 * the first one it cannot find.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class FragmentServerSelectionJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBackground;

  @NonNull
  public final LinearLayout layoutHomeBannerAdsContainer;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listServer;

  private FragmentServerSelectionJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBackground,
      @NonNull LinearLayout layoutHomeBannerAdsContainer, @NonNull RecyclerView listServer) {
    this.rootView = rootView;
    this.actionBackground = actionBackground;
    this.layoutHomeBannerAdsContainer = layoutHomeBannerAdsContainer;
    this.listServer = listServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerSelectionJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerSelectionJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout_ attributes use the
    // parent's layout params, while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.fragment_server_selection_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerSelectionJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBackground;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // each null check relies on.
      AppCompatImageView actionBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBackground == null) {
        break missingId;
      }

      id = R.id.layoutHomeBannerAdsContainer;
      // The lookup does not check the declared type; if the view with this id is not a
      // LinearLayout, the assignment throws a ClassCastException.
      LinearLayout layoutHomeBannerAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeBannerAdsContainer == null) {
        break missingId;
      }

      id = R.id.listServer;
      RecyclerView listServer = ViewBindings.findChildViewById(rootView, id);
      if (listServer == null) {
        break missingId;
      }

      return new FragmentServerSelectionJoyBinding((ConstraintLayout) rootView, actionBackground,
          layoutHomeBannerAdsContainer, listServer);
    }
    // For example, a layout lacking listServer gets past the first two lookups and reports the
    // listServer resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

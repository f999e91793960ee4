/*
 * Binds the activity_splash_joy layout, whose ConstraintLayout root must contain one
 * LottieAnimationView with the id animationDownloadingData. inflate builds the layout and passes
 * its root to bind, which either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quanetro.enjoyvpnservice.R;

public final class ActivitySplashJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationDownloadingData;

  private ActivitySplashJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationDownloadingData) {
    this.rootView = rootView;
    this.animationDownloadingData = animationDownloadingData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySplashJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout's root, not the parent. Attaching,
   * when requested, needs a non-null parent.
   */
  @NonNull
  public static ActivitySplashJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashJoyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      // A view with this id that is not a LottieAnimationView makes the assignment throw
      // ClassCastException rather than return null.
      id = R.id.animationDownloadingData;
      LottieAnimationView animationDownloadingData = ViewBindings.findChildViewById(rootView, id);
      if (animationDownloadingData == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivitySplashJoyBinding((ConstraintLayout) rootView, animationDownloadingData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the fragment_rate_us_dialog_joy layout into a typed holder of its views. Both inflate
 * overloads build the view tree and pass its root to bind. bind fetches five required children by
 * id in a fixed order and fails on the first one that is absent. The private constructor runs only
 * once all five are found, so callers can read the public fields without null checks.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class FragmentRateUsDialogJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView DialogTitle;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRateNow;

  @NonNull
  public final AppCompatTextView dialogSub;

  /**
   * Reached only from bind, after every lookup succeeded, so each final field is non-null for the
   * life of the object.
   */
  private FragmentRateUsDialogJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView DialogTitle, @NonNull AppCompatImageView actionClose,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRateNow,
      @NonNull AppCompatTextView dialogSub) {
    this.rootView = rootView;
    this.DialogTitle = DialogTitle;
    this.actionClose = actionClose;
    this.btnCancel = btnCancel;
    this.btnRateNow = btnRateNow;
    this.dialogSub = dialogSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsDialogJoyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view's layout_ attributes have no parent to resolve against, so
    // the three-argument form is the one to use when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsDialogJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root instead of the parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_us_dialog_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsDialogJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.DialogTitle;
      AppCompatTextView DialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (DialogTitle == null) {
        break missingId;
      }

      id = R.id.actionClose;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRateNow;
      AppCompatButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.dialogSub;
      AppCompatTextView dialogSub = ViewBindings.findChildViewById(rootView, id);
      if (dialogSub == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new FragmentRateUsDialogJoyBinding((ConstraintLayout) rootView, DialogTitle,
          actionClose, btnCancel, btnRateNow, dialogSub);
    }
    // id still holds the lookup that failed. If btnCancel is absent, the message carries
    // btnCancel's full resource name, and btnRateNow and dialogSub are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

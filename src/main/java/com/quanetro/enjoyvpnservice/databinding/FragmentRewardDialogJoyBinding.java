/*
 * Holds typed references to the views of the fragment_reward_dialog_joy layout, using the same
 * five child ids as the rate-us binding: title and subtitle text, a close image and two buttons.
 * inflate creates the tree and passes its root to bind. bind checks the ids one after another and
 * throws as soon as one is missing. Only when all five are present does it build the instance,
 * whose fields are then final and non-null.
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

public final class FragmentRewardDialogJoyBinding implements ViewBinding {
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
   * Private, so an instance can only be obtained through bind or through an inflate method that
   * ends in it.
   */
  private FragmentRewardDialogJoyBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRewardDialogJoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot into
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardDialogJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is only used to create layout params for the root. Adding the
    // root to the parent is left to the next step, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_reward_dialog_joy, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardDialogJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor call to the code after this block, skipping
    // every later lookup.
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

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentRewardDialogJoyBinding((ConstraintLayout) rootView, DialogTitle,
          actionClose, btnCancel, btnRateNow, dialogSub);
    }
    // getResourceName yields the package:type/entry form, for example the name of R.id.dialogSub
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the dialog_retry layout: a RelativeLayout root holding an exit button, a
 * retry button and a title text. A caller either inflates the layout, which passes the new root to
 * bind, or calls bind on an existing tree. bind returns only when all three ids are found;
 * otherwise it throws a NullPointerException naming the first absent one.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class DialogRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionExitApp;

  @NonNull
  public final AppCompatButton actionRetry;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * actionExitApp and actionRetry share a type, so swapping them in bind's call would still
   * compile and cross the two buttons.
   */
  private DialogRetryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionExitApp, @NonNull AppCompatButton actionRetry,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.actionExitApp = actionExitApp;
    this.actionRetry = actionRetry;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching lets bind receive the layout's root. With attachToParent true the
   * parent must be non-null, or addView throws.
   */
  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if actionRetry is absent, the break leaves id at R.id.actionRetry, txt_title is
    // never searched, and the message names actionRetry.
    missingId: {
      id = R.id.actionExitApp;
      AppCompatButton actionExitApp = ViewBindings.findChildViewById(rootView, id);
      if (actionExitApp == null) {
        break missingId;
      }

      id = R.id.actionRetry;
      AppCompatButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      // Only this id uses an underscore (txt_title), while the field is txtTitle.
      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here.
      return new DialogRetryBinding((RelativeLayout) rootView, actionExitApp, actionRetry, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the exit_dialog_joy layout: a ConstraintLayout root with a LinearLayout
 * container adsContainerExit, yes and no buttons, and two text views, title and titleMain. inflate
 * creates the layout and passes its root to bind. bind checks the five ids in declaration order
 * and throws a NullPointerException naming the first missing one, so a returned binding never has
 * a null field.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class ExitDialogJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsContainerExit;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleMain;

  @NonNull
  public final AppCompatButton yes;

  /**
   * no and yes share a type, as do title and titleMain. Swapping either pair still compiles, so
   * the argument order must match the call in bind.
   */
  private ExitDialogJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsContainerExit, @NonNull AppCompatButton no,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleMain,
      @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.adsContainerExit = adsContainerExit;
    this.no = no;
    this.title = title;
    this.titleMain = titleMain;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the layout's root, not the parent, as bind's argument.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ExitDialogJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_dialog_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogJoyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: with titleMain absent, the break leaves id at R.id.titleMain, yes is never
    // searched, and the message names titleMain. A view with a right id but the wrong class throws
    // ClassCastException on assignment instead.
    missingId: {
      id = R.id.adsContainerExit;
      LinearLayout adsContainerExit = ViewBindings.findChildViewById(rootView, id);
      if (adsContainerExit == null) {
        break missingId;
      }

      id = R.id.no;
      AppCompatButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleMain;
      AppCompatTextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here
      // rather than the NullPointerException below.
      return new ExitDialogJoyBinding((ConstraintLayout) rootView, adsContainerExit, no, title,
          titleMain, yes);
    }
    // getResourceName gives the full package:id/entry name, so the message identifies the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_joy_dis_connected_dialog layout. Either inflate overload builds the tree and
 * passes it to bind, which looks up five children by ID (a LinearLayout, two AppCompatButtons and
 * two text views). It then hands them with the root to the private constructor. Fields are final,
 * and an instance exists only when every lookup found its view; otherwise bind throws an exception
 * naming the first missing ID.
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

public final class FragmentJoyDisConnectedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsContainerDisconnect;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleMain;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Private, so each argument has already passed a null check in bind before it reaches a field.
   */
  private FragmentJoyDisConnectedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsContainerDisconnect, @NonNull AppCompatButton no,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleMain,
      @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.adsContainerDisconnect = adsContainerDisconnect;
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
  public static FragmentJoyDisConnectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoyDisConnectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; false leaves attachment to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_joy_dis_connected_dialog, parent, false);
    // Requesting attachment with a null parent throws NullPointerException, so that combination
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoyDisConnectedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id at the first
    // missing view. If no and yes were both absent, no, checked second, would be named and yes
    // would never be looked up.
    missingId: {
      id = R.id.adsContainerDisconnect;
      // The search covers the root's descendants but not the root view itself.
      LinearLayout adsContainerDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (adsContainerDisconnect == null) {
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

      // The root is cast only at this point, so a top element that is not a ConstraintLayout fails
      // with ClassCastException after all five children were found.
      return new FragmentJoyDisConnectedDialogBinding((ConstraintLayout) rootView,
          adsContainerDisconnect, no, title, titleMain, yes);
    }
    // Converting the ID to its resource name makes the exception message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

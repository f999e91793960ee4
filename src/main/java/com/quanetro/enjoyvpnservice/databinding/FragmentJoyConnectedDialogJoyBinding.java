/*
 * Binds the fragment_joy_connected_dialog_joy layout. inflate builds the tree and hands it to
 * bind, which finds four children by ID (a LinearLayout, a button and two text views) and stores
 * them with the root in final fields. A missing ID stops construction with an exception that names
 * it, so a live instance always holds all four views.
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

public final class FragmentJoyConnectedDialogJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsContainerConnect;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleMain;

  /**
   * Private, so the only caller is bind, and it runs only after all four lookups have returned
   * non-null views.
   */
  private FragmentJoyConnectedDialogJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsContainerConnect, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleMain) {
    this.rootView = rootView;
    this.adsContainerConnect = adsContainerConnect;
    this.btnOk = btnOk;
    this.title = title;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoyConnectedDialogJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoyConnectedDialogJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while a non-null parent still shapes its
    // layout parameters; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_joy_connected_dialog_joy, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoyConnectedDialogJoyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so leaving the block at a null keeps the failing
    // ID. With title and titleMain both absent, title is checked third and is the one reported.
    missingId: {
      id = R.id.adsContainerConnect;
      LinearLayout adsContainerConnect = ViewBindings.findChildViewById(rootView, id);
      if (adsContainerConnect == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      // The cast only succeeds when the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown here after the lookups.
      return new FragmentJoyConnectedDialogJoyBinding((ConstraintLayout) rootView,
          adsContainerConnect, btnOk, title, titleMain);
    }
    // The resource name, rather than the raw integer ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_premium_joy layout to eleven typed fields: image views, ConstraintLayout
 * sections, text views and a RecyclerView. inflate builds the tree from
 * R.layout.fragment_premium_joy and passes it to bind, which looks up each child by ID in field
 * order. It then hands them with the root to the private constructor. All fields are final. A
 * missing ID aborts construction with an exception naming the first one not found, so a built
 * instance never holds a null field.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class FragmentPremiumJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBackground;

  @NonNull
  public final ConstraintLayout e1;

  @NonNull
  public final ConstraintLayout e2;

  @NonNull
  public final ConstraintLayout e3;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView n1;

  @NonNull
  public final AppCompatImageView n2;

  @NonNull
  public final AppCompatImageView n3;

  /**
   * Bound as found; nothing here sets an adapter or layout manager on it, so it shows no items
   * until a caller does.
   */
  @NonNull
  public final RecyclerView premiumRcv;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView txtnew;

  /**
   * Private, reached only from bind after all eleven lookups returned non-null views.
   */
  private FragmentPremiumJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBackground, @NonNull ConstraintLayout e1,
      @NonNull ConstraintLayout e2, @NonNull ConstraintLayout e3, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView n1, @NonNull AppCompatImageView n2, @NonNull AppCompatImageView n3,
      @NonNull RecyclerView premiumRcv, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView txtnew) {
    this.rootView = rootView;
    this.actionBackground = actionBackground;
    this.e1 = e1;
    this.e2 = e2;
    this.e3 = e3;
    this.icon1 = icon1;
    this.n1 = n1;
    this.n2 = n2;
    this.n3 = n3;
    this.premiumRcv = premiumRcv;
    this.text1 = text1;
    this.txtnew = txtnew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes become matching layout parameters,
    // while false defers attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_premium_joy, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumJoyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the eleven lookups and the block exits on the first null, so
    // the reported ID is always the earliest missing one in field order. With n2 and txtnew both
    // absent, n2 is checked seventh and is named; txtnew, the eleventh, is never reached.
    missingId: {
      id = R.id.actionBackground;
      AppCompatImageView actionBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBackground == null) {
        break missingId;
      }

      id = R.id.e1;
      ConstraintLayout e1 = ViewBindings.findChildViewById(rootView, id);
      if (e1 == null) {
        break missingId;
      }

      id = R.id.e2;
      ConstraintLayout e2 = ViewBindings.findChildViewById(rootView, id);
      if (e2 == null) {
        break missingId;
      }

      id = R.id.e3;
      ConstraintLayout e3 = ViewBindings.findChildViewById(rootView, id);
      if (e3 == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.n1;
      AppCompatImageView n1 = ViewBindings.findChildViewById(rootView, id);
      if (n1 == null) {
        break missingId;
      }

      id = R.id.n2;
      AppCompatImageView n2 = ViewBindings.findChildViewById(rootView, id);
      if (n2 == null) {
        break missingId;
      }

      id = R.id.n3;
      AppCompatImageView n3 = ViewBindings.findChildViewById(rootView, id);
      if (n3 == null) {
        break missingId;
      }

      // The search covers descendants of rootView, not rootView itself.
      id = R.id.premiumRcv;
      RecyclerView premiumRcv = ViewBindings.findChildViewById(rootView, id);
      if (premiumRcv == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.txtnew;
      AppCompatTextView txtnew = ViewBindings.findChildViewById(rootView, id);
      if (txtnew == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast here throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentPremiumJoyBinding((ConstraintLayout) rootView, actionBackground, e1, e2, e3,
          icon1, n1, n2, n3, premiumRcv, text1, txtnew);
    }
    // getResourceName yields the full resource name of the missing ID, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

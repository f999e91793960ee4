/*
 * Binds the row_premium_joy layout, a ConstraintLayout root with eight required descendants: an
 * image view, two inner ConstraintLayouts, four text views and one plain View. inflate turns the
 * layout into a tree and passes the root to bind. bind walks the eight ids in a fixed order, stops
 * at the first null lookup and reports it by resource name. A full set goes to the private
 * constructor, which stores each view in a public final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class RowPremiumJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionVpnConnect;

  @NonNull
  public final ConstraintLayout lay222;

  @NonNull
  public final AppCompatTextView rowDiscount;

  /**
   * rowDiscount1 is a ConstraintLayout while rowDiscount is an AppCompatTextView; the two must be
   * kept apart when changing types or ids.
   */
  @NonNull
  public final ConstraintLayout rowDiscount1;

  @NonNull
  public final AppCompatTextView rowPrice;

  @NonNull
  public final AppCompatTextView rowTitle;

  @NonNull
  public final AppCompatTextView rowTitleSub;

  /**
   * This field is typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view2;

  /**
   * The parameter order follows bind's lookup order. Adding or removing a view means updating the
   * fields, this list, the assignments and the lookups in step.
   */
  private RowPremiumJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionVpnConnect, @NonNull ConstraintLayout lay222,
      @NonNull AppCompatTextView rowDiscount, @NonNull ConstraintLayout rowDiscount1,
      @NonNull AppCompatTextView rowPrice, @NonNull AppCompatTextView rowTitle,
      @NonNull AppCompatTextView rowTitleSub, @NonNull View view2) {
    this.rootView = rootView;
    this.actionVpnConnect = actionVpnConnect;
    this.lay222 = lay222;
    this.rowDiscount = rowDiscount;
    this.rowDiscount1 = rowDiscount1;
    this.rowPrice = rowPrice;
    this.rowTitle = rowTitle;
    this.rowTitleSub = rowTitleSub;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPremiumJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPremiumJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout's root, which bind needs; when a
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.row_premium_joy, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPremiumJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionVpnConnect;
      AppCompatImageView actionVpnConnect = ViewBindings.findChildViewById(rootView, id);
      if (actionVpnConnect == null) {
        break missingId;
      }

      id = R.id.lay222;
      ConstraintLayout lay222 = ViewBindings.findChildViewById(rootView, id);
      if (lay222 == null) {
        break missingId;
      }

      id = R.id.rowDiscount;
      AppCompatTextView rowDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rowDiscount == null) {
        break missingId;
      }

      id = R.id.rowDiscount1;
      ConstraintLayout rowDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (rowDiscount1 == null) {
        break missingId;
      }

      id = R.id.rowPrice;
      AppCompatTextView rowPrice = ViewBindings.findChildViewById(rootView, id);
      if (rowPrice == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      AppCompatTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.rowTitleSub;
      AppCompatTextView rowTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleSub == null) {
        break missingId;
      }

      id = R.id.view2;
      // A View target accepts whatever class the layout puts under this id, so this lookup can
      // fail only through the id being absent.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. A row without view2 never reaches this
      // line and reports view2 below instead.
      return new RowPremiumJoyBinding((ConstraintLayout) rootView, actionVpnConnect, lay222,
          rowDiscount, rowDiscount1, rowPrice, rowTitle, rowTitleSub, view2);
    }
    // id is the one whose lookup returned null; getResourceName expands it to the package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

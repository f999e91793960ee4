/*
 * Binds the fragment_summary_joy layout, whose root is a ConstraintLayout, to seventeen typed
 * fields. These are a close button, four groups of three text views (Down, Location, Timer and
 * UpDown, each with Icon, Title and TitleData), an ads container, two numbered LinearLayouts and
 * one more text view. inflate creates the tree and passes the root to bind. bind looks up all
 * seventeen ids in the same order as the constructor's parameters and stops at the first one
 * missing. Only a complete set reaches the private constructor, so every field is final and
 * non-null once an instance exists.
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

public final class FragmentSummaryJoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the dialog bindings, where actionClose is an image view, here actionClose is an
   * AppCompatButton.
   */
  @NonNull
  public final AppCompatButton actionClose;

  /**
   * The Icon views are AppCompatTextViews like the Title and TitleData views, so text setters
   * apply to all twelve views of the four groups.
   */
  @NonNull
  public final AppCompatTextView actionDownIcon;

  @NonNull
  public final AppCompatTextView actionDownTitle;

  @NonNull
  public final AppCompatTextView actionDownTitleData;

  @NonNull
  public final AppCompatTextView actionLocationIcon;

  @NonNull
  public final AppCompatTextView actionLocationTitle;

  @NonNull
  public final AppCompatTextView actionLocationTitleData;

  @NonNull
  public final AppCompatTextView actionTimerIcon;

  @NonNull
  public final AppCompatTextView actionTimerTitle;

  @NonNull
  public final AppCompatTextView actionTimerTitleData;

  @NonNull
  public final AppCompatTextView actionUpDownIcon;

  @NonNull
  public final AppCompatTextView actionUpDownTitle;

  @NonNull
  public final AppCompatTextView actionUpDownTitleData;

  @NonNull
  public final LinearLayout adsContainer;

  /**
   * layout1 is bound from R.id.layout_1 and layout2 from R.id.layout_2; the field names drop the
   * underscore that the ids have.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final AppCompatTextView txt;

  /**
   * The parameter order matches the lookup order in bind. Adding or removing a view means changing
   * the fields, this list, the assignments, the lookups and the constructor call together.
   */
  private FragmentSummaryJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionClose, @NonNull AppCompatTextView actionDownIcon,
      @NonNull AppCompatTextView actionDownTitle, @NonNull AppCompatTextView actionDownTitleData,
      @NonNull AppCompatTextView actionLocationIcon, @NonNull AppCompatTextView actionLocationTitle,
      @NonNull AppCompatTextView actionLocationTitleData, @NonNull AppCompatTextView actionTimerIcon,
      @NonNull AppCompatTextView actionTimerTitle, @NonNull AppCompatTextView actionTimerTitleData,
      @NonNull AppCompatTextView actionUpDownIcon, @NonNull AppCompatTextView actionUpDownTitle,
      @NonNull AppCompatTextView actionUpDownTitleData, @NonNull LinearLayout adsContainer,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull AppCompatTextView txt) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionDownIcon = actionDownIcon;
    this.actionDownTitle = actionDownTitle;
    this.actionDownTitleData = actionDownTitleData;
    this.actionLocationIcon = actionLocationIcon;
    this.actionLocationTitle = actionLocationTitle;
    this.actionLocationTitleData = actionLocationTitleData;
    this.actionTimerIcon = actionTimerIcon;
    this.actionTimerTitle = actionTimerTitle;
    this.actionTimerTitleData = actionTimerTitleData;
    this.actionUpDownIcon = actionUpDownIcon;
    this.actionUpDownTitle = actionUpDownTitle;
    this.actionUpDownTitleData = actionUpDownTitleData;
    this.adsContainer = adsContainer;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached during inflation, so the returned
    // view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_summary_joy, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null one decides the error. A layout missing both
      // txt and adsContainer reports only adsContainer, because adsContainer is checked first.
      id = R.id.actionClose;
      AppCompatButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.actionDownIcon;
      AppCompatTextView actionDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionDownIcon == null) {
        break missingId;
      }

      id = R.id.actionDownTitle;
      AppCompatTextView actionDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionDownTitle == null) {
        break missingId;
      }

      id = R.id.actionDownTitleData;
      AppCompatTextView actionDownTitleData = ViewBindings.findChildViewById(rootView, id);
      if (actionDownTitleData == null) {
        break missingId;
      }

      id = R.id.actionLocationIcon;
      AppCompatTextView actionLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionLocationIcon == null) {
        break missingId;
      }

      id = R.id.actionLocationTitle;
      AppCompatTextView actionLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionLocationTitle == null) {
        break missingId;
      }

      id = R.id.actionLocationTitleData;
      AppCompatTextView actionLocationTitleData = ViewBindings.findChildViewById(rootView, id);
      if (actionLocationTitleData == null) {
        break missingId;
      }

      id = R.id.actionTimerIcon;
      AppCompatTextView actionTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionTimerIcon == null) {
        break missingId;
      }

      id = R.id.actionTimerTitle;
      AppCompatTextView actionTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTimerTitle == null) {
        break missingId;
      }

      id = R.id.actionTimerTitleData;
      AppCompatTextView actionTimerTitleData = ViewBindings.findChildViewById(rootView, id);
      if (actionTimerTitleData == null) {
        break missingId;
      }

      id = R.id.actionUpDownIcon;
      AppCompatTextView actionUpDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionUpDownIcon == null) {
        break missingId;
      }

      id = R.id.actionUpDownTitle;
      AppCompatTextView actionUpDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionUpDownTitle == null) {
        break missingId;
      }

      id = R.id.actionUpDownTitleData;
      AppCompatTextView actionUpDownTitleData = ViewBindings.findChildViewById(rootView, id);
      if (actionUpDownTitleData == null) {
        break missingId;
      }

      id = R.id.adsContainer;
      LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // The id resource is layout_1, so the message names layout_1 when this view is missing.
      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.txt;
      AppCompatTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // All seventeen views were found, so the root is cast to ConstraintLayout; a different root
      // type throws a ClassCastException here.
      return new FragmentSummaryJoyBinding((ConstraintLayout) rootView, actionClose, actionDownIcon,
          actionDownTitle, actionDownTitleData, actionLocationIcon, actionLocationTitle,
          actionLocationTitleData, actionTimerIcon, actionTimerTitle, actionTimerTitleData,
          actionUpDownIcon, actionUpDownTitle, actionUpDownTitleData, adsContainer, layout1,
          layout2, txt);
    }
    // Reached only after a break, with id still set to the last assigned lookup, which is the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

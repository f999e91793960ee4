/*
 * Holds typed references to the views of the fragment_home_joy layout so callers can reach them
 * without their own lookups. A caller either lets an inflate overload build the view tree from
 * R.layout.fragment_home_joy or passes an existing tree to bind. Both routes end in bind, which
 * looks up nineteen child views by ID and passes them with the root to the private constructor.
 * Every field is final and set once, so an instance only reads. If any of the nineteen IDs is
 * absent, bind throws and no instance is produced.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quanetro.enjoyvpnservice.R;

public final class FragmentHomeJoyBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose top element is another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionConnection;

  @NonNull
  public final AppCompatTextView actionDownloadDisplayText;

  @NonNull
  public final AppCompatImageView actionGameOne;

  @NonNull
  public final AppCompatImageView actionGameTwo;

  @NonNull
  public final AppCompatTextView actionUploadDisplayText;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final LottieAnimationView h1;

  @NonNull
  public final AppCompatImageView h11;

  @NonNull
  public final ConstraintLayout la3;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout layoutDisConnection;

  @NonNull
  public final ConstraintLayout layoutGames;

  /**
   * Unlike the section containers it is typed as LinearLayout, so views added to it through
   * addView with no parameters get LinearLayout layout parameters.
   */
  @NonNull
  public final LinearLayout layoutNativeAdsContainer;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LottieAnimationView upimg;

  @NonNull
  public final AppCompatImageView upimg1;

  @NonNull
  public final ConstraintLayout vpnChangeConnection;

  @NonNull
  public final AppCompatImageView vpnIcon;

  private FragmentHomeJoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionConnection,
      @NonNull AppCompatTextView actionDownloadDisplayText,
      @NonNull AppCompatImageView actionGameOne, @NonNull AppCompatImageView actionGameTwo,
      @NonNull AppCompatTextView actionUploadDisplayText, @NonNull AppCompatTextView countryName,
      @NonNull LottieAnimationView h1, @NonNull AppCompatImageView h11, @NonNull ConstraintLayout la3,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2,
      @NonNull ConstraintLayout layoutDisConnection, @NonNull ConstraintLayout layoutGames,
      @NonNull LinearLayout layoutNativeAdsContainer, @NonNull LottieAnimationView loader,
      @NonNull LottieAnimationView upimg, @NonNull AppCompatImageView upimg1,
      @NonNull ConstraintLayout vpnChangeConnection, @NonNull AppCompatImageView vpnIcon) {
    this.rootView = rootView;
    this.actionConnection = actionConnection;
    this.actionDownloadDisplayText = actionDownloadDisplayText;
    this.actionGameOne = actionGameOne;
    this.actionGameTwo = actionGameTwo;
    this.actionUploadDisplayText = actionUploadDisplayText;
    this.countryName = countryName;
    this.h1 = h1;
    this.h11 = h11;
    this.la3 = la3;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.layoutDisConnection = layoutDisConnection;
    this.layoutGames = layoutGames;
    this.layoutNativeAdsContainer = layoutNativeAdsContainer;
    this.loader = loader;
    this.upimg = upimg;
    this.upimg1 = upimg1;
    this.vpnChangeConnection = vpnChangeConnection;
    this.vpnIcon = vpnIcon;
  }

  /**
   * Returns the same view object bind received, so attaching or detaching it moves the tree that
   * all the public fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes from the XML, so whoever
   * attaches the returned root must supply layout parameters.
   */
  @NonNull
  public static FragmentHomeJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become parameters of the parent's
    // type, but false keeps the inflater from attaching it; attachment happens below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_home_joy, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so attaching needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all nineteen IDs and which is itself a
   * ConstraintLayout, whether it came from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentHomeJoyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup and the block is left at the first null, so after the
    // block id names the view that was missing. The checks run in field order: if countryName
    // (sixth) and vpnIcon (last) were both absent, the message would name countryName and vpnIcon
    // would never be looked up.
    missingId: {
      id = R.id.actionConnection;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an ID carried only by the root would not match.
      ConstraintLayout actionConnection = ViewBindings.findChildViewById(rootView, id);
      if (actionConnection == null) {
        break missingId;
      }

      id = R.id.actionDownloadDisplayText;
      AppCompatTextView actionDownloadDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (actionDownloadDisplayText == null) {
        break missingId;
      }

      id = R.id.actionGameOne;
      AppCompatImageView actionGameOne = ViewBindings.findChildViewById(rootView, id);
      if (actionGameOne == null) {
        break missingId;
      }

      id = R.id.actionGameTwo;
      AppCompatImageView actionGameTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionGameTwo == null) {
        break missingId;
      }

      id = R.id.actionUploadDisplayText;
      AppCompatTextView actionUploadDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (actionUploadDisplayText == null) {
        break missingId;
      }

      id = R.id.countryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.h1;
      LottieAnimationView h1 = ViewBindings.findChildViewById(rootView, id);
      if (h1 == null) {
        break missingId;
      }

      id = R.id.h11;
      AppCompatImageView h11 = ViewBindings.findChildViewById(rootView, id);
      if (h11 == null) {
        break missingId;
      }

      id = R.id.la3;
      ConstraintLayout la3 = ViewBindings.findChildViewById(rootView, id);
      if (la3 == null) {
        break missingId;
      }

      id = R.id.lay1;
      ConstraintLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.layoutDisConnection;
      ConstraintLayout layoutDisConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisConnection == null) {
        break missingId;
      }

      id = R.id.layoutGames;
      ConstraintLayout layoutGames = ViewBindings.findChildViewById(rootView, id);
      if (layoutGames == null) {
        break missingId;
      }

      id = R.id.layoutNativeAdsContainer;
      LinearLayout layoutNativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.upimg;
      LottieAnimationView upimg = ViewBindings.findChildViewById(rootView, id);
      if (upimg == null) {
        break missingId;
      }

      id = R.id.upimg1;
      AppCompatImageView upimg1 = ViewBindings.findChildViewById(rootView, id);
      if (upimg1 == null) {
        break missingId;
      }

      id = R.id.vpnChangeConnection;
      ConstraintLayout vpnChangeConnection = ViewBindings.findChildViewById(rootView, id);
      if (vpnChangeConnection == null) {
        break missingId;
      }

      id = R.id.vpnIcon;
      AppCompatImageView vpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (vpnIcon == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, so a root of the wrong type is reported
      // by the cast here, after every child ID has been found.
      return new FragmentHomeJoyBinding((ConstraintLayout) rootView, actionConnection,
          actionDownloadDisplayText, actionGameOne, actionGameTwo, actionUploadDisplayText,
          countryName, h1, h11, la3, lay1, lay2, layoutDisConnection, layoutGames,
          layoutNativeAdsContainer, loader, upimg, upimg1, vpnChangeConnection, vpnIcon);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the view's resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout missing one of these views fails when it is
    // bound rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the activity_home_joy layout so callers reach them through typed final fields
 * instead of repeated id lookups. A caller either calls inflate, which builds the layout and hands
 * its root to bind, or calls bind directly on a tree that was already inflated. bind looks up each
 * required child in a fixed order and constructs the binding only when all of them are found. The
 * first absent id ends the search and becomes a NullPointerException naming that id. The root must
 * be a DrawerLayout, and it is stored both as the root and as the mDrawerLayout field.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class ActivityHomeJoyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as mDrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView actionAppLogo;

  @NonNull
  public final ConstraintLayout actionPP;

  @NonNull
  public final ConstraintLayout actionPremium1;

  @NonNull
  public final ConstraintLayout actionRate;

  @NonNull
  public final ConstraintLayout actionShare;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout headlay;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final AppCompatImageView img5;

  @NonNull
  public final AppCompatImageView img6;

  @NonNull
  public final LinearLayout layoutGameContainer;

  @NonNull
  public final LinearLayout layoutHomeBannerAdsContainer;

  @NonNull
  public final ConstraintLayout list6;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Not found by id: bind fills it with the root view itself cast to DrawerLayout, so this field
   * and getRoot refer to one object.
   */
  @NonNull
  public final DrawerLayout mDrawerLayout;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView navVersion;

  @NonNull
  public final AppCompatTextView navVersion1;

  @NonNull
  public final AppCompatImageView premium;

  @NonNull
  public final RelativeLayout profiles;

  @NonNull
  public final ConstraintLayout serverList;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * Private so that instances come only from bind, which has already checked every argument. Many
   * neighbouring parameters share a type (the image views, the ConstraintLayouts), so a swapped
   * argument would still compile; the order must match the call in bind exactly.
   */
  private ActivityHomeJoyBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView actionAppLogo, @NonNull ConstraintLayout actionPP,
      @NonNull ConstraintLayout actionPremium1, @NonNull ConstraintLayout actionRate,
      @NonNull ConstraintLayout actionShare, @NonNull ConstraintLayout appBarLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout headlay,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4,
      @NonNull AppCompatImageView img5, @NonNull AppCompatImageView img6,
      @NonNull LinearLayout layoutGameContainer,
      @NonNull LinearLayout layoutHomeBannerAdsContainer, @NonNull ConstraintLayout list6,
      @NonNull AppCompatImageView logo, @NonNull DrawerLayout mDrawerLayout,
      @NonNull AppCompatImageView menu, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView navVersion, @NonNull AppCompatTextView navVersion1,
      @NonNull AppCompatImageView premium, @NonNull RelativeLayout profiles,
      @NonNull ConstraintLayout serverList, @NonNull AppCompatImageView userIcon) {
    this.rootView = rootView;
    this.actionAppLogo = actionAppLogo;
    this.actionPP = actionPP;
    this.actionPremium1 = actionPremium1;
    this.actionRate = actionRate;
    this.actionShare = actionShare;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.headlay = headlay;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.layoutGameContainer = layoutGameContainer;
    this.layoutHomeBannerAdsContainer = layoutHomeBannerAdsContainer;
    this.list6 = list6;
    this.logo = logo;
    this.mDrawerLayout = mDrawerLayout;
    this.menu = menu;
    this.name = name;
    this.navVersion = navVersion;
    this.navVersion1 = navVersion1;
    this.premium = premium;
    this.profiles = profiles;
    this.serverList = serverList;
    this.userIcon = userIcon;
  }

  /**
   * Returns the root narrowed to DrawerLayout, which the covariant return allows in place of the
   * plain View of the interface.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityHomeJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params and inflate
   * returns the layout's own root rather than the parent; attaching is done separately so that
   * bind always receives that root.
   */
  @NonNull
  public static ActivityHomeJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_joy, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything. rootView must come from activity_home_joy, or from a layout with
   * the same ids and a DrawerLayout root; otherwise a lookup fails or a cast to DrawerLayout
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityHomeJoyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets each failed lookup jump to one error path after it. id always holds
    // the id being searched, so on a break it names the failing view. Example: if img3 is absent,
    // the break happens with id equal to R.id.img3, the lookups from img4 on never run, and the
    // message names img3.
    missingId: {
      // The generic result is cast to the declared local type, so a view that has the right id but
      // another class throws ClassCastException here instead of yielding null.
      id = R.id.actionAppLogo;
      AppCompatImageView actionAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionAppLogo == null) {
        break missingId;
      }

      id = R.id.actionPP;
      ConstraintLayout actionPP = ViewBindings.findChildViewById(rootView, id);
      if (actionPP == null) {
        break missingId;
      }

      id = R.id.actionPremium1;
      ConstraintLayout actionPremium1 = ViewBindings.findChildViewById(rootView, id);
      if (actionPremium1 == null) {
        break missingId;
      }

      id = R.id.actionRate;
      ConstraintLayout actionRate = ViewBindings.findChildViewById(rootView, id);
      if (actionRate == null) {
        break missingId;
      }

      id = R.id.actionShare;
      ConstraintLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headlay;
      ConstraintLayout headlay = ViewBindings.findChildViewById(rootView, id);
      if (headlay == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.layoutGameContainer;
      LinearLayout layoutGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameContainer == null) {
        break missingId;
      }

      id = R.id.layoutHomeBannerAdsContainer;
      LinearLayout layoutHomeBannerAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeBannerAdsContainer == null) {
        break missingId;
      }

      id = R.id.list6;
      ConstraintLayout list6 = ViewBindings.findChildViewById(rootView, id);
      if (list6 == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root itself, so this cannot be null. If the
      // root is not a DrawerLayout, it throws ClassCastException before menu is searched.
      DrawerLayout mDrawerLayout = (DrawerLayout) rootView;

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navVersion;
      AppCompatTextView navVersion = ViewBindings.findChildViewById(rootView, id);
      if (navVersion == null) {
        break missingId;
      }

      id = R.id.navVersion1;
      AppCompatTextView navVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (navVersion1 == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.profiles;
      RelativeLayout profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }

      // The id resource is server_list while the field is serverList, so renaming the id in the
      // layout changes the constant used on this line.
      id = R.id.server_list;
      ConstraintLayout serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and mDrawerLayout hold the same object.
      return new ActivityHomeJoyBinding((DrawerLayout) rootView, actionAppLogo, actionPP,
          actionPremium1, actionRate, actionShare, appBarLayout, fragmentContainer, headlay, img1,
          img2, img3, img4, img5, img6, layoutGameContainer, layoutHomeBannerAdsContainer, list6,
          logo, mDrawerLayout, menu, name, navVersion, navVersion1, premium, profiles, serverList,
          userIcon);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message shows which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the row_game_joy layout, whose LinearLayout root has four required
 * descendants: a RelativeLayout, an image view and two text views. inflate produces the tree and
 * bind looks up the four child ids in order. bind throws on the first id that is absent; otherwise
 * it builds an instance whose fields are all set.
 */
package com.quanetro.enjoyvpnservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetro.enjoyvpnservice.R;

public final class RowGameJoyBinding implements ViewBinding {
  /**
   * Unlike the fragment bindings, the root here is a LinearLayout, so bind casts to that type and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutRow;

  @NonNull
  public final AppCompatTextView rowDesc;

  @NonNull
  public final AppCompatImageView rowIcon;

  @NonNull
  public final AppCompatTextView rowTitle;

  private RowGameJoyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutRow,
      @NonNull AppCompatTextView rowDesc, @NonNull AppCompatImageView rowIcon,
      @NonNull AppCompatTextView rowTitle) {
    this.rootView = rootView;
    this.layoutRow = layoutRow;
    this.rowDesc = rowDesc;
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGameJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGameJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets that parent's layout params but stays
    // detached, which leaves placement to whoever owns the parent.
    View root = inflater.inflate(R.layout.row_game_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGameJoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutRow;
      RelativeLayout layoutRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow == null) {
        break missingId;
      }

      id = R.id.rowDesc;
      AppCompatTextView rowDesc = ViewBindings.findChildViewById(rootView, id);
      if (rowDesc == null) {
        break missingId;
      }

      id = R.id.rowIcon;
      AppCompatImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      AppCompatTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A layout without rowIcon never gets here: it leaves
      // the block with id set to R.id.rowIcon, and rowTitle is not looked up.
      return new RowGameJoyBinding((LinearLayout) rootView, layoutRow, rowDesc, rowIcon, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

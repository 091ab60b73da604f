/*
 * A view binding for the velvirex_cart_badge layout. It inflates the layout or wraps an existing
 * root, finds the badge text and badge icon by ID, and exposes them as final fields. Both inflate
 * overloads end in bind, the only path that checks the children.
 */
package com.zennetec.velvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.velvirex.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class VelvirexCartBadgeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView menuBadge;

  public final ImageView menuBadgeIcon;

  private VelvirexCartBadgeBinding(FrameLayout rootView, TextView menuBadge,
      ImageView menuBadgeIcon) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuBadgeIcon = menuBadgeIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VelvirexCartBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VelvirexCartBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the root is always the layout's own
    // view. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.velvirex_cart_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VelvirexCartBadgeBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id holding the missing view's ID.
    // For example, if menu_badge is present but menu_badge_icon is not, the message names
    // menu_badge_icon.
    missingId: {
      id = R.id.menu_badge;
      TextView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = R.id.menu_badge_icon;
      ImageView menuBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBadgeIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new VelvirexCartBadgeBinding((FrameLayout) rootView, menuBadge, menuBadgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

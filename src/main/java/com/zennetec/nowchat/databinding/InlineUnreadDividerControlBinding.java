/*
 * Binds the inline_unread_divider_control layout, a ConstraintLayout root with one required child,
 * divider, typed as plain View. inflate creates the views and delegates to bind, which finds
 * divider and builds the binding or throws naming the missing id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

public final class InlineUnreadDividerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Private, so divider is always the view bind found.
   */
  private InlineUnreadDividerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineUnreadDividerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false returns the inflated root itself. The root is then added to parent only
   * when attachToParent is true, and parent must be non-null.
   */
  @NonNull
  public static InlineUnreadDividerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_unread_divider_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The similarly shaped InlineControlSeparatorBinding casts
   * to LinearLayout, so the two bindings cannot be swapped for the same inflated view.
   */
  @NonNull
  public static InlineUnreadDividerControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new InlineUnreadDividerControlBinding((ConstraintLayout) rootView, divider);
    }
    // Reports divider by resource name when it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

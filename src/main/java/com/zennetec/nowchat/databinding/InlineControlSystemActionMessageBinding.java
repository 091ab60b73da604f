/*
 * Binds the inline_control_system_action_message layout, whose root is a ConstraintLayout rather
 * than the LinearLayout used by most sibling bindings. The single child is looked up under the
 * snake_case id system_message_text_view and exposed as the camelCase field systemMessageTextView.
 * inflate always ends in bind, which either builds the binding or throws naming the id.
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
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlSystemActionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its resource id, so code that finds the view by id must use
   * R.id.system_message_text_view.
   */
  @NonNull
  public final TextView systemMessageTextView;

  /**
   * Private, so only bind, after its null check, creates instances.
   */
  private InlineControlSystemActionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView systemMessageTextView) {
    this.rootView = rootView;
    this.systemMessageTextView = systemMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSystemActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the inflated root. When attachToParent is true
   * the root is added to parent by hand, so parent must not be null.
   */
  @NonNull
  public static InlineControlSystemActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_system_action_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast requires the root to be a ConstraintLayout. Inflating a different layout and binding
   * it here fails with ClassCastException even when the child id exists.
   */
  @NonNull
  public static InlineControlSystemActionMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.system_message_text_view;
      TextView systemMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageTextView == null) {
        break missingId;
      }

      return new InlineControlSystemActionMessageBinding((ConstraintLayout) rootView,
          systemMessageTextView);
    }
    // Reports the id by name, for example its full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_more_multipart layout, whose only looked-up child is a Material button.
 * The inflate path ends in bind, which searches the root's descendants for the button id. bind
 * then builds the binding or throws with that id's name.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;

/**
 * ViewBinding implementation for inline_control_more_multipart.xml layout file.
 */
public final class InlineControlMoreMultipartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching beneath the root, so the button must be a descendant;
   * ViewBindings.findChildViewById does not match the root itself.
   */
  @NonNull
  public final MaterialButton button;

  private InlineControlMoreMultipartBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlMoreMultipartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMoreMultipartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_more_multipart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlMoreMultipartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new InlineControlMoreMultipartBinding((LinearLayout) rootView, button);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. This relies on
    // the id being defined in the resources reachable from the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

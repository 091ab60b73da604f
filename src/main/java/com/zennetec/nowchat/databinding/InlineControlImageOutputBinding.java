/*
 * Wraps the inline_control_image_output layout so callers reach its LinearLayout root and its
 * image view through typed fields instead of repeated id lookups. Both inflate overloads end in
 * bind, which checks for the image view and then either builds the binding or throws. The binding
 * holds references to views inside the inflated hierarchy and keeps no other state.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * ViewBinding implementation for inline_control_image_output.xml layout file.
 */
public final class InlineControlImageOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child, because bind casts the root view
   * instead of searching for an id.
   */
  @NonNull
  public final LinearLayout imageControlLayout;

  @NonNull
  public final ImageView imageView;

  private InlineControlImageOutputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageControlLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageControlLayout = imageControlLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlImageOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlImageOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and false means
    // nothing is attached here. Attaching is done by the next step only when asked, and it needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.inline_control_image_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlImageOutputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // This cast needs no lookup, so it cannot take the missing-view path. A root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout imageControlLayout = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new InlineControlImageOutputBinding((LinearLayout) rootView, imageControlLayout,
          imageView);
    }
    // id still holds the last id assigned before the break, so the message names the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_image_response layout, giving typed access to its LinearLayout root and
 * two image views. Inflation passes through bind, which finds both views beneath the root in a
 * fixed order. It then either builds the binding or throws an exception naming the absent view.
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
 * ViewBinding implementation for inline_control_image_response.xml layout file.
 */
public final class InlineControlImageResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView syncStatus;

  private InlineControlImageResponseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView syncStatus) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.syncStatus = syncStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlImageResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlImageResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so parent only supplies layout parameters. The
    // optional attach is done separately by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.inline_control_image_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlImageResponseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // imageView is checked before syncStatus. If both are missing, only imageView is reported,
      // because the first failure breaks out.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.syncStatus;
      ImageView syncStatus = ViewBindings.findChildViewById(rootView, id);
      if (syncStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were already found.
      return new InlineControlImageResponseBinding((LinearLayout) rootView, imageView, syncStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_promoted_topics_message layout, with two LinearLayout fields: one found
 * by id beneath the root and one that is the root itself. bind looks up promotedTopicsContainer,
 * then reuses the root for topicSelectionContainer. As a result, getRoot() and
 * topicSelectionContainer return the same object.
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

import com.zennetec.nowchat.R;

/**
 * ViewBinding implementation for inline_control_promoted_topics_message.xml layout file.
 */
public final class InlineControlPromotedTopicsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promotedTopicsContainer;

  /**
   * Same view as rootView, so changes made through this field affect the root, and there is no
   * lookup for it that could fail.
   */
  @NonNull
  public final LinearLayout topicSelectionContainer;

  private InlineControlPromotedTopicsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promotedTopicsContainer,
      @NonNull LinearLayout topicSelectionContainer) {
    this.rootView = rootView;
    this.promotedTopicsContainer = promotedTopicsContainer;
    this.topicSelectionContainer = topicSelectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_promoted_topics_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.promotedTopicsContainer;
      LinearLayout promotedTopicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotedTopicsContainer == null) {
        break missingId;
      }

      // Cast from the root instead of searched, so no id is set for it. If this cast fails, it
      // throws ClassCastException, not the missing-view exception.
      LinearLayout topicSelectionContainer = (LinearLayout) rootView;

      return new InlineControlPromotedTopicsMessageBinding((LinearLayout) rootView,
          promotedTopicsContainer, topicSelectionContainer);
    }
    // Only a missing promotedTopicsContainer can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inline_control_topic_selection_message layout, a LinearLayout root with one required
 * MaterialButton, allTopicsButton. Both inflate overloads inflate the layout and delegate to bind,
 * which finds the button and constructs the binding or throws naming its id.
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

public final class InlineControlTopicSelectionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allTopicsButton;

  /**
   * Private, so allTopicsButton is non-null in every instance.
   */
  private InlineControlTopicSelectionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton allTopicsButton) {
    this.rootView = rootView;
    this.allTopicsButton = allTopicsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Never attaches, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static InlineControlTopicSelectionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the inflated root as the value passed to bind. The manual addView
   * runs only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static InlineControlTopicSelectionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_topic_selection_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a view under R.id.allTopicsButton is not a MaterialButton, it throws ClassCastException
   * rather than the missing-id error. The root must be a LinearLayout.
   */
  @NonNull
  public static InlineControlTopicSelectionMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.allTopicsButton;
      MaterialButton allTopicsButton = ViewBindings.findChildViewById(rootView, id);
      if (allTopicsButton == null) {
        break missingId;
      }

      return new InlineControlTopicSelectionMessageBinding((LinearLayout) rootView, allTopicsButton);
    }
    // Only reached when the button was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

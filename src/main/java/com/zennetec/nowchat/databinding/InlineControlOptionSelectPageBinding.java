/*
 * Wraps the inline_control_option_select_page layout, exposing the LinearLayout root and an inner
 * optionContainer. The inflate overloads return bind's result. bind searches below the root for
 * optionContainer and throws with its resource name if none is found.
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
 * ViewBinding implementation for inline_control_option_select_page.xml layout file.
 */
public final class InlineControlOptionSelectPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id under the root, so it is never the root itself.
   */
  @NonNull
  public final LinearLayout optionContainer;

  private InlineControlOptionSelectPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionContainer) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlOptionSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following addView, so the returned binding wraps the inflated view.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.inline_control_option_select_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlOptionSelectPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing container is reported before
      // any ClassCastException for a wrong root type.
      return new InlineControlOptionSelectPageBinding((LinearLayout) rootView, optionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inline_control_skip_question_message layout, a LinearLayout root with one required
 * MaterialButton, skipQuestionButton. Either inflate overload inflates the layout and delegates to
 * bind, which finds the button and builds the binding or throws naming the missing id. The fields
 * are final and are set only by the private constructor.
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

public final class InlineControlSkipQuestionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton skipQuestionButton;

  /**
   * Private, so skipQuestionButton is never null in a constructed instance.
   */
  private InlineControlSkipQuestionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton skipQuestionButton) {
    this.rootView = rootView;
    this.skipQuestionButton = skipQuestionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSkipQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the inflated root is returned, and adds it
   * afterward if attachToParent is true. parent must then be non-null.
   */
  @NonNull
  public static InlineControlSkipQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_skip_question_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view under R.id.skipQuestionButton that is not a MaterialButton gives ClassCastException
   * rather than the missing-id message. The root must be a LinearLayout.
   */
  @NonNull
  public static InlineControlSkipQuestionMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.skipQuestionButton;
      MaterialButton skipQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (skipQuestionButton == null) {
        break missingId;
      }

      return new InlineControlSkipQuestionMessageBinding((LinearLayout) rootView,
          skipQuestionButton);
    }
    // Reached only when the button lookup returned null, so the name is always that of
    // skipQuestionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

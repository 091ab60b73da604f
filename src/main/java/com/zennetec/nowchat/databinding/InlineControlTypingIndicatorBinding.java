/*
 * Binds the inline_control_typing_indicator layout, a LinearLayout root holding one LoadingDots
 * child under R.id.loadingDotsIndicator. inflate hands the new root to bind, which finds that
 * child and builds the binding or throws with the id's resource name. The root and child are
 * stored in final fields and exposed through getRoot and loadingDotsIndicator.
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
import com.zennetec.nowchat.ui.views.LoadingDots;

public final class InlineControlTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDots loadingDotsIndicator;

  /**
   * Private, so the only way in is through bind's check.
   */
  private InlineControlTypingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingDots loadingDotsIndicator) {
    this.rootView = rootView;
    this.loadingDotsIndicator = loadingDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the unattached root, and that root is added to parent only when
   * attachToParent is true. This requires a non-null parent.
   */
  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The found view is cast to LoadingDots, so a different class under the same id throws
   * ClassCastException. The root must be a LinearLayout.
   */
  @NonNull
  public static InlineControlTypingIndicatorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.loadingDotsIndicator;
      LoadingDots loadingDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotsIndicator == null) {
        break missingId;
      }

      return new InlineControlTypingIndicatorBinding((LinearLayout) rootView,
          loadingDotsIndicator);
    }
    // Names loadingDotsIndicator, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

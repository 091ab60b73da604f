/*
 * Wraps the inline_control_option_select layout, giving typed access to two custom views, an
 * OptionSelectView and a TailLinearLayout, under a LinearLayout root. Inflation goes through bind,
 * which resolves the option view and then the tail layout. bind constructs the binding only if
 * both are present, and otherwise throws with the missing id's name.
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
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.TailLinearLayout;

/**
 * ViewBinding implementation for inline_control_option_select.xml layout file.
 */
public final class InlineControlOptionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id on an OptionSelectView or a subclass. A different class would
   * fail the assignment in bind with ClassCastException, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public final OptionSelectView optionSelectView;

  @NonNull
  public final TailLinearLayout tailLinearLayout;

  private InlineControlOptionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull OptionSelectView optionSelectView, @NonNull TailLinearLayout tailLinearLayout) {
    this.rootView = rootView;
    this.optionSelectView = optionSelectView;
    this.tailLinearLayout = tailLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attaches nothing, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlOptionSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.optionSelectView;
      OptionSelectView optionSelectView = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectView == null) {
        break missingId;
      }

      id = R.id.tailLinearLayout;
      TailLinearLayout tailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLinearLayout == null) {
        break missingId;
      }

      return new InlineControlOptionSelectBinding((LinearLayout) rootView, optionSelectView,
          tailLinearLayout);
    }
    // Reached only through a break. The successful path returns from inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

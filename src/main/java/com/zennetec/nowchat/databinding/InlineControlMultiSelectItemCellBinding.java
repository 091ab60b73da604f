/*
 * Wraps the inline_control_multi_select_item_cell layout: a LinearLayout row holding a checkbox
 * and a text view. bind looks up the checkbox first and the text view second under the root. It
 * constructs the binding when both exist, and otherwise throws a NullPointerException naming the
 * first one not found.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * ViewBinding implementation for inline_control_multi_select_item_cell.xml layout file.
 */
public final class InlineControlMultiSelectItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Typed as the imported TextView class. The layout's view with this id must be assignable to
   * that class, or bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView itemButton;

  private InlineControlMultiSelectItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView itemButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlMultiSelectItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMultiSelectItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are used for the root only when parent is non-null. If
    // attachToParent is true and parent is null, the call fails at addView below.
    View root = inflater.inflate(R.layout.inline_control_multi_select_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlMultiSelectItemCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.itemButton;
      TextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      return new InlineControlMultiSelectItemCellBinding((LinearLayout) rootView, checkbox,
          itemButton);
    }
    // Because id is reassigned before each lookup, it holds R.id.itemButton when the checkbox was
    // found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inline_control_single_select_item_cell layout, whose root is itself a MaterialButton.
 * There are no child lookups: bind only null-checks and casts the root, then stores it in both the
 * private root field and the public itemButton field.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;

public final class InlineControlSingleSelectItemCellBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * This is the same object as rootView, because bind assigns one cast value to both.
   */
  @NonNull
  public final MaterialButton itemButton;

  private InlineControlSingleSelectItemCellBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSingleSelectItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added to parent only on request. That case needs a
   * non-null parent.
   */
  @NonNull
  public static InlineControlSingleSelectItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_single_select_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check takes the place of the missing-id path used by layouts with children.
   * A root that is not a MaterialButton throws ClassCastException at the cast.
   */
  @NonNull
  public static InlineControlSingleSelectItemCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton itemButton = (MaterialButton) rootView;

    return new InlineControlSingleSelectItemCellBinding((MaterialButton) rootView, itemButton);
  }
}

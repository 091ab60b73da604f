/*
 * Binds the bottom_sheet_va_table layout: a LinearLayout root exposed as both root and container,
 * an OutputTableView and a Toolbar. inflate builds the tree and hands it to bind, which resolves
 * table then toolbar by id and throws NullPointerException naming the first one absent.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.OutputTableView;

public final class BottomSheetVaTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final OutputTableView table;

  @NonNull
  public final Toolbar toolbar;

  private BottomSheetVaTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull OutputTableView table, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.table = table;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVaTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVaTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_va_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVaTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id check is needed for the container because it is the root view itself, so it cannot
      // be missing; only the cast can fail.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.table;
      OutputTableView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Reached only once table is found; if the toolbar is absent, id now names toolbar in the
      // thrown message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BottomSheetVaTableBinding((LinearLayout) rootView, container, table, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

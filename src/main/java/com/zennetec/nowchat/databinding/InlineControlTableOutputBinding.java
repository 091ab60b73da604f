/*
 * Binds the inline_control_table_output layout: a LinearLayout root with a divider, an
 * OutputTableView and two sdk TextViews. The ids are snake_case and become camelCase fields. bind
 * resolves the four ids in a fixed order and builds the binding only when all are found. Otherwise
 * it throws naming the first missing id, so one failure can hide others further down the list.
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
import com.zennetec.nowchat.ui.views.OutputTableView;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlTableOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final OutputTableView outputTable;

  @NonNull
  public final TextView seeAllTextview;

  @NonNull
  public final TextView tableNameTextview;

  /**
   * Private, so each field is guaranteed non-null by bind's checks.
   */
  private InlineControlTableOutputBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull OutputTableView outputTable, @NonNull TextView seeAllTextview,
      @NonNull TextView tableNameTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.outputTable = outputTable;
    this.seeAllTextview = seeAllTextview;
    this.tableNameTextview = tableNameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTableOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for layout params but unattached, then added only when
   * requested. That case needs a non-null parent.
   */
  @NonNull
  public static InlineControlTableOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_table_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is divider, output_table, see_all_textview, table_name_textview. For example, with
   * output_table and table_name_textview both absent, the exception names output_table. Views of
   * the wrong class under these ids throw ClassCastException instead. The root must be a
   * LinearLayout.
   */
  @NonNull
  public static InlineControlTableOutputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.output_table;
      OutputTableView outputTable = ViewBindings.findChildViewById(rootView, id);
      if (outputTable == null) {
        break missingId;
      }

      id = R.id.see_all_textview;
      TextView seeAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextview == null) {
        break missingId;
      }

      id = R.id.table_name_textview;
      TextView tableNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (tableNameTextview == null) {
        break missingId;
      }

      return new InlineControlTableOutputBinding((LinearLayout) rootView, divider, outputTable,
          seeAllTextview, tableNameTextview);
    }
    // Converts the first failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

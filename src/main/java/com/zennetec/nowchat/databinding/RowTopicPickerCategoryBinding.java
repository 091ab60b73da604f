/*
 * Wraps the row_topic_picker_category layout, exposing its header and see-all TextViews and its
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up both TextViews
 * in order and throws a NullPointerException naming the first ID that is missing.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class RowTopicPickerCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView headerTextView;

  public final TextView seeAllTextView;

  private RowTopicPickerCategoryBinding(LinearLayout rootView,
      TextView headerTextView, TextView seeAllTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.seeAllTextView = seeAllTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowTopicPickerCategoryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static RowTopicPickerCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent instead of the
    // layout root, and bind must receive the root. Attachment is done by hand afterwards.
    View root = inflater.inflate(R.layout.row_topic_picker_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTopicPickerCategoryBinding bind(View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.seeAllTextView;
      TextView seeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextView == null) {
        break missingId;
      }

      return new RowTopicPickerCategoryBinding((LinearLayout) rootView, headerTextView,
          seeAllTextView);
    }
    // id names the failed lookup: headerTextView if the first find returned null, otherwise
    // seeAllTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

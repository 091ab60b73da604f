/*
 * Wraps the row_topic_picker layout, whose LinearLayout root holds one required TextView. inflate
 * builds the tree and delegates to bind, which finds that TextView by ID or throws a
 * NullPointerException carrying its resource name.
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

public final class RowTopicPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private RowTopicPickerBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowTopicPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowTopicPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only supplies layout params. The addView
    // below attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_topic_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTopicPickerBinding bind(View rootView) {
    // Breaks out to the error below when the required child view is missing.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException.
      return new RowTopicPickerBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

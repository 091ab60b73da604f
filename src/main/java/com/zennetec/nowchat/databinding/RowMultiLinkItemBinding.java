/*
 * Wraps the views of the row_multi_link_item layout so callers reach them through typed fields.
 * inflate builds the view tree and hands it to bind. bind looks up the three TextView children by
 * ID and throws a NullPointerException naming the first one that is missing. The root LinearLayout
 * fills both rootView and multiLinkItem.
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

public final class RowMultiLinkItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contextTextView;

  public final TextView descriptionTextView;

  public final TextView labelTextView;

  public final LinearLayout multiLinkItem;

  private RowMultiLinkItemBinding(LinearLayout rootView,
      TextView contextTextView, TextView descriptionTextView,
      TextView labelTextView, LinearLayout multiLinkItem) {
    this.rootView = rootView;
    this.contextTextView = contextTextView;
    this.descriptionTextView = descriptionTextView;
    this.labelTextView = labelTextView;
    this.multiLinkItem = multiLinkItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowMultiLinkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowMultiLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's own root rather than the parent, and the
    // parent only supplies layout params. The explicit addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_multi_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMultiLinkItemBinding bind(View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.contextTextView;
      TextView contextTextView = ViewBindings.findChildViewById(rootView, id);
      if (contextTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root is itself the multiLinkItem view, so it is cast rather than searched for; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout multiLinkItem = (LinearLayout) rootView;

      return new RowMultiLinkItemBinding((LinearLayout) rootView, contextTextView,
          descriptionTextView, labelTextView, multiLinkItem);
    }
    // id still holds the lookup that failed, e.g. descriptionTextView when contextTextView was
    // found but the second lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

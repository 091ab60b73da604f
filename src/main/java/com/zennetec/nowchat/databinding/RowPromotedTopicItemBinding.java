/*
 * Wraps the views of the row_promoted_topic_item layout. inflate builds the tree, and bind finds
 * the single required Button by ID, throwing a NullPointerException with its resource name if it
 * is absent. The root LinearLayout is exposed both through getRoot and as promotedTopicItem.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

public final class RowPromotedTopicItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout promotedTopicItem;

  public final Button promotedTopicSelection;

  private RowPromotedTopicItemBinding(LinearLayout rootView,
      LinearLayout promotedTopicItem, Button promotedTopicSelection) {
    this.rootView = rootView;
    this.promotedTopicItem = promotedTopicItem;
    this.promotedTopicSelection = promotedTopicSelection;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowPromotedTopicItemBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static RowPromotedTopicItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_promoted_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowPromotedTopicItemBinding bind(View rootView) {
    // Breaks out to the error below when the required child view is missing.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the Button exists.
      LinearLayout promotedTopicItem = (LinearLayout) rootView;

      id = R.id.promotedTopicSelection;
      Button promotedTopicSelection = ViewBindings.findChildViewById(rootView, id);
      if (promotedTopicSelection == null) {
        break missingId;
      }

      return new RowPromotedTopicItemBinding((LinearLayout) rootView, promotedTopicItem,
          promotedTopicSelection);
    }
    // Only reachable when promotedTopicSelection was not found, so id is always that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

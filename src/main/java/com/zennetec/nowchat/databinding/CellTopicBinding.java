/*
 * Binds the cell_topic layout, a LinearLayout root with one TextView for the topic title. The
 * one-argument inflate delegates with no parent and no attachment; the three-argument form
 * inflates, attaches on request and calls bind, which fails fast with NullPointerException if
 * topic_title_textView is absent.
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
import com.zennetec.sdk.mam.ui.views.TextView;

public final class CellTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicTitleTextView;

  private CellTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicTitleTextView) {
    this.rootView = rootView;
    this.topicTitleTextView = topicTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing title view throws when the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static CellTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_title_textView;
      TextView topicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleTextView == null) {
        break missingId;
      }

      return new CellTopicBinding((LinearLayout) rootView, topicTitleTextView);
    }
    // The message embeds the full resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

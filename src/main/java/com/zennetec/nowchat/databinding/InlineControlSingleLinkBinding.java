/*
 * Binds the inline_control_single_link layout, whose LinearLayout root holds four required views:
 * an inner container, two text views and a TailLinearLayout. inflate builds the view tree and
 * hands it to bind. bind resolves the four ids in order and constructs the binding only when all
 * are present, otherwise it throws naming the first absent id.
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
import com.zennetec.nowchat.ui.views.TailLinearLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlSingleLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout found by id under the root, separate from rootView, which is only
   * reachable through getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final TailLinearLayout tailLinearLayout;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private InlineControlSingleLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView descriptionTextView,
      @NonNull TextView linkTextView, @NonNull TailLinearLayout tailLinearLayout) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.linkTextView = linkTextView;
    this.tailLinearLayout = tailLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSingleLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflated root, not parent, is what bind receives. A true
   * attachToParent then adds it to parent, which must not be null.
   */
  @NonNull
  public static InlineControlSingleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_single_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks stop at the first null. For example, if container and descriptionTextView are found
   * but linkTextView is missing, the message names linkTextView even if tailLinearLayout is
   * missing too. Each found view is cast to its field's type, so an id held by a view of another
   * class fails with ClassCastException. The root must be a LinearLayout.
   */
  @NonNull
  public static InlineControlSingleLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.tailLinearLayout;
      TailLinearLayout tailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLinearLayout == null) {
        break missingId;
      }

      return new InlineControlSingleLinkBinding((LinearLayout) rootView, container,
          descriptionTextView, linkTextView, tailLinearLayout);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_multi_link layout, exposing its root and one nested LinearLayout
 * container. The inflate overloads feed the inflated root to bind. bind finds the container by id
 * below the root and throws if it is absent.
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

/**
 * ViewBinding implementation for inline_control_multi_link.xml layout file.
 */
public final class InlineControlMultiLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root by id, so it is a different object from getRoot() even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout multiLinkContainer;

  private InlineControlMultiLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout multiLinkContainer) {
    this.rootView = rootView;
    this.multiLinkContainer = multiLinkContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since the single-argument overload passes null. Passing false keeps
    // the inflater's return value as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.inline_control_multi_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlMultiLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.multiLinkContainer;
      LinearLayout multiLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiLinkContainer == null) {
        break missingId;
      }

      return new InlineControlMultiLinkBinding((LinearLayout) rootView, multiLinkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_link layout, exposing a header text view, a Material button and a
 * LinearLayout container as typed fields. Both inflate overloads inflate without attaching,
 * optionally add the root to a parent, and then hand the root to bind. bind resolves the three
 * children in the order header, button, container. It constructs the binding only when all three
 * exist, and otherwise throws with the name of the first absent one.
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

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * ViewBinding implementation for inline_control_link.xml layout file.
 */
public final class InlineControlLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextView type here is the imported class, not android.widget.TextView. The view carrying
   * this id in the layout must be of that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton linkButton;

  @NonNull
  public final LinearLayout linkContainer;

  private InlineControlLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView, @NonNull MaterialButton linkButton,
      @NonNull LinearLayout linkContainer) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.linkButton = linkButton;
    this.linkContainer = linkContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so the
    // root's own layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      // Reached only after headerTextView, linkButton and linkContainer were all found.
      return new InlineControlLinkBinding((LinearLayout) rootView, headerTextView, linkButton,
          linkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

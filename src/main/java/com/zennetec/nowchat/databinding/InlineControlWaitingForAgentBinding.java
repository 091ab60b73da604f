/*
 * Binds the inline_control_waiting_for_agent layout: a LinearLayout root with an AgentLoadingDots
 * child and a sdk TextView. bind resolves both ids in order and constructs the binding only when
 * both exist, otherwise it throws naming the first absent id. Both inflate overloads end in bind.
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
import com.zennetec.nowchat.ui.views.AgentLoadingDots;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlWaitingForAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This uses the same id name, loadingDotsIndicator, as InlineControlTypingIndicatorBinding, but
   * here the view must be an AgentLoadingDots.
   */
  @NonNull
  public final AgentLoadingDots loadingDotsIndicator;

  @NonNull
  public final TextView waitingForAgentTextView;

  /**
   * Private, so both children are non-null in every instance.
   */
  private InlineControlWaitingForAgentBinding(@NonNull LinearLayout rootView,
      @NonNull AgentLoadingDots loadingDotsIndicator,
      @NonNull TextView waitingForAgentTextView) {
    this.rootView = rootView;
    this.loadingDotsIndicator = loadingDotsIndicator;
    this.waitingForAgentTextView = waitingForAgentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlWaitingForAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the new root, then adds it to parent only on
   * request, which needs a non-null parent.
   */
  @NonNull
  public static InlineControlWaitingForAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_waiting_for_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run loadingDotsIndicator first, then waitingForAgentTextView. With both absent, only
   * loadingDotsIndicator is reported. A view under R.id.loadingDotsIndicator that is not an
   * AgentLoadingDots fails with ClassCastException. The root must be a LinearLayout.
   */
  @NonNull
  public static InlineControlWaitingForAgentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.loadingDotsIndicator;
      AgentLoadingDots loadingDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotsIndicator == null) {
        break missingId;
      }

      id = R.id.waitingForAgentTextView;
      TextView waitingForAgentTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingForAgentTextView == null) {
        break missingId;
      }

      return new InlineControlWaitingForAgentBinding((LinearLayout) rootView, loadingDotsIndicator,
          waitingForAgentTextView);
    }
    // Reached on the first null lookup. id still holds that lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_select_cell layout so callers get its LinearLayout root and four child
 * views as typed fields instead of repeating lookups. Both inflate overloads end in bind. bind
 * finds the children in a fixed order and then builds the instance through the private
 * constructor, so every field is set once and never reassigned. If one required child is absent,
 * bind throws and names that child's id rather than returning a partly filled binding.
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
import com.zennetec.nowchat.ui.views.ChildHeightViewPager;
import com.zennetec.nowchat.ui.views.DotsView;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlSelectCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsView dotsView;

  @NonNull
  public final TextView goButtonTextView;

  @NonNull
  public final ChildHeightViewPager selectViewPager;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance only comes from bind, after every child lookup has returned non-null.
   */
  private InlineControlSelectCellBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView dotsView, @NonNull TextView goButtonTextView,
      @NonNull ChildHeightViewPager selectViewPager, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dotsView = dotsView;
    this.goButtonTextView = goButtonTextView;
    this.selectViewPager = selectViewPager;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSelectCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the new root rather than parent,
   * while parent still supplies layout params. The root is added by hand afterward. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static InlineControlSelectCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_select_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so only the first absent id is reported. For example, if dotsView
   * is present but selectViewPager and textView are both missing, the message names
   * selectViewPager. The final cast also requires rootView to be a LinearLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static InlineControlSelectCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.dotsView;
      DotsView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.goButtonTextView;
      TextView goButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (goButtonTextView == null) {
        break missingId;
      }

      id = R.id.selectViewPager;
      ChildHeightViewPager selectViewPager = ViewBindings.findChildViewById(rootView, id);
      if (selectViewPager == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new InlineControlSelectCellBinding((LinearLayout) rootView, dotsView, goButtonTextView,
          selectViewPager, textView);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

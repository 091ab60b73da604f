/*
 * Holds typed references to the views of the activity_chat layout: a CoordinatorLayout root with a
 * fragment holder, a full-screen video layout, a logo, a title, a toolbar and a view container.
 * inflate creates the layout and passes it to bind, which finds every required child by id and
 * throws if any is absent, so a returned binding always has all six fields set.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final FrameLayout fullScreenVideoLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewContainer;

  private ActivityChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentHolder,
      @NonNull FrameLayout fullScreenVideoLayout, @NonNull ImageView logoImageView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.fullScreenVideoLayout = fullScreenVideoLayout;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; parent is used only for layout params, and
    // attaching is done explicitly afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Lookups run in field order and the first missing view exits the block; for example, if
    // fragment_holder and the video layout are found but logo_image_view is not, id is
    // R.id.logo_image_view at the break.
    missingId: {
      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.full_screen_video_layout;
      FrameLayout fullScreenVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoLayout == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so binding a view whose root is not a
      // CoordinatorLayout fails with ClassCastException.
      return new ActivityChatBinding((CoordinatorLayout) rootView, fragmentHolder,
          fullScreenVideoLayout, logoImageView, titleTextView, toolbar, viewContainer);
    }
    // getResourceName gives the package:type/entry form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inline_control_picture_carousel layout, holding a dots view, a container, three text
 * views, a Material button and a RecyclerView under a LinearLayout root. Both inflate overloads
 * produce the root view and pass it to bind. bind resolves the seven children one after another,
 * in alphabetical order of their ids, and builds the binding only when every lookup succeeds. When
 * one child is missing, the exception names it, and children later in the order are not checked.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.DotsView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * ViewBinding implementation for inline_control_picture_carousel.xml layout file.
 */
public final class InlineControlPictureCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DotsView is a custom view class imported into this binding. The view with this id in the
   * layout must be of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DotsView carouselDotsView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final MaterialButton imageCarouselMaterialButton;

  /**
   * Only the RecyclerView reference is held here. Its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * textView, titleTextView and descriptionTextView are three separate views of the imported
   * TextView class, each found by its own id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  private InlineControlPictureCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView carouselDotsView, @NonNull LinearLayout container,
      @NonNull TextView descriptionTextView, @NonNull MaterialButton imageCarouselMaterialButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.carouselDotsView = carouselDotsView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.imageCarouselMaterialButton = imageCarouselMaterialButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlPictureCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlPictureCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the carousel root itself. Attachment, if requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_picture_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlPictureCarouselBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.carouselDotsView;
      DotsView carouselDotsView = ViewBindings.findChildViewById(rootView, id);
      if (carouselDotsView == null) {
        break missingId;
      }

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

      id = R.id.imageCarouselMaterialButton;
      MaterialButton imageCarouselMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselMaterialButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // For example, if recyclerView is found but textView is not, id now holds R.id.textView and
      // the message names it; titleTextView is never looked up.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast last, after all seven lookups. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new InlineControlPictureCarouselBinding((LinearLayout) rootView, carouselDotsView,
          container, descriptionTextView, imageCarouselMaterialButton, recyclerView, textView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

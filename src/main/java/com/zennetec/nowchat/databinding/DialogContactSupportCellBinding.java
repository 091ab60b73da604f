/*
 * Provides typed access to the dialog_contact_support_cell layout, a LinearLayout root with a
 * subTextView and a textView. inflate builds the tree and passes it to bind, which finds
 * subTextView first and textView second and throws NullPointerException naming whichever is absent
 * first.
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

public final class DialogContactSupportCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final TextView textView;

  private DialogContactSupportCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.subTextView = subTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSupportCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSupportCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand next, so a null parent is allowed
    // only while attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_contact_support_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSupportCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      // Reached only after subTextView is found, so a break here means textView was the first
      // missing view.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new DialogContactSupportCellBinding((LinearLayout) rootView, subTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

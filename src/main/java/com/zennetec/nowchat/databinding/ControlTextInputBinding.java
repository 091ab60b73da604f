/*
 * Binds the control_text_input layout, a ConstraintLayout root with an input-mode button, a
 * TextInputEditText and a password ToggleButton. inflate creates the tree and bind looks up the
 * three children in that order, returning a fully populated binding or throwing
 * NullPointerException that names the first absent view. A caller holding an already inflated view
 * can call bind directly.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextInputEditText;

public final class ControlTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeInputModeButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ToggleButton passwordToggle;

  private ControlTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeInputModeButton, @NonNull TextInputEditText editText,
      @NonNull ToggleButton passwordToggle) {
    this.rootView = rootView;
    this.changeInputModeButton = changeInputModeButton;
    this.editText = editText;
    this.passwordToggle = passwordToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; the root is attached
    // separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.control_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlTextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the shared throw below reports exactly the id that
      // failed.
      id = R.id.changeInputModeButton;
      ImageButton changeInputModeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeInputModeButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Checked last, so if both editText and password_toggle were missing the message would name
      // editText.
      id = R.id.password_toggle;
      ToggleButton passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ControlTextInputBinding((ConstraintLayout) rootView, changeInputModeButton,
          editText, passwordToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * A view binding for the web_button layout. Its root is itself the MaterialButton, so there are no
 * child views to look up.
 */
package com.zennetec.velvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.velvirex.R;

import java.util.Objects;

public final class WebButtonBinding implements ViewBinding {
  private final MaterialButton rootView;

  private WebButtonBinding(MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  public static WebButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.web_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebButtonBinding bind(View rootView) {
    // With no children to check, bind only rejects a null root and casts. A root that isn't a
    // MaterialButton throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new WebButtonBinding((MaterialButton) rootView);
  }
}

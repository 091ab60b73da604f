/*
 * Declares the binding for an environment type row, holding its container layout and label view
 * for callers to fill; it declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The spacer view is taken by the constructor but not kept as a field.
 */
public abstract class ItemEnvironmentTypeBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView label;

  /**
   * Only container and label are stored; spacer is accepted so the constructor keeps the layout's
   * view order.
   */
  protected ItemEnvironmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View spacer, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }
}

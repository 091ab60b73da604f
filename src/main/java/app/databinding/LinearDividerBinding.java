/*
 * Abstract base for a divider row. Subclasses pass the inflated container, divider view and label
 * to the constructor, which keeps them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class LinearDividerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final View divider;

  public final TextView label;

  protected LinearDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.label = label;
  }
}

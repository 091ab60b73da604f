/*
 * Keeps references to the views of a single toggle row (its container, toggle button, icon and
 * label) for a subclass to bind. iconContainer is passed to the constructor but not stored, so it
 * is reached only through the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ToggleRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView label;

  protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout iconContainer, ToggleButton toggle, IconView icon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toggle = toggle;
    this.icon = icon;
    this.label = label;
  }

}

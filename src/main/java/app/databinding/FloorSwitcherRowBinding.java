/*
 * Abstract binding for one floor switcher row that exposes its image, container and title. It
 * holds two bindable variables, the FloorSwitcherItem shown and a ColorScheme. Subclasses
 * implement both setters, and the getters return the stored fields, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

import custommap.FloorSwitcherItem;

public abstract class FloorSwitcherRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @Bindable
  protected FloorSwitcherItem item;

  @Bindable
  protected ColorScheme model;

  /**
   * Views arrive already cast by the subclass, and each field is assigned once here.
   */
  protected FloorSwitcherRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View separator, ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.title = title;
  }

  public abstract void setItem(@Nullable FloorSwitcherItem item);

  public abstract void setModel(@Nullable ColorScheme model);

  public FloorSwitcherItem getItem() {
    return item;
  }

  public ColorScheme getModel() {
    return model;
  }
}

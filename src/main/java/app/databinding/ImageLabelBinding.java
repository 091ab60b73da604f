/*
 * Abstract data-binding base for an icon with a bindable label and int position. The setters are
 * left to a subclass, while the getters return the stored fields, so position reads 0 until it is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
  public final ImageView icon;

  @Bindable
  protected String label;

  @Bindable
  protected int position;

  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setLabel(String label);

  public String getLabel() {
    return label;
  }

  public int getPosition() {
    return position;
  }

  public abstract void setPosition(int position);
}

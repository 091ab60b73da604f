/*
 * Holds direct references to the views of an item row: two image views, a text view and the linear
 * layout containing them. It declares no bindable variables, so these final references, each
 * assigned once in the constructor, are all the binding offers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, TextView text, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.text = text;
    this.icon = icon;
  }
}

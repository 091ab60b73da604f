/*
 * Base binding for a layout with one AppCompatImageView, which it exposes through the public icon
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    protected ImageViewBinding(Object dataBindingComponent, View root, int index, AppCompatImageView icon) {
        super(dataBindingComponent, root, index);
        this.icon = icon;
    }
}

/*
 * Abstract data-binding base for a layout with one image view, keeping no view fields and
 * declaring no variables.
 */
package app.databinding;

import android.view.View;

public abstract class ImageOnlyBinding extends androidx.databinding.ViewDataBinding {
    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * Stores a frame layout and a nested toolbar binding, both passed in by a subclass constructor.
 * Both fields are final, so they are fixed once construction ends.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing a FrameLayout container and an included toolbar binding. It declares no
 * bindable variables.
 */
public abstract class ToolbarFrameBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarSimpleBinding toolbar;

    protected ToolbarFrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ToolbarSimpleBinding toolbar) {
        // The binding component, root and local field count are forwarded unchanged to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing a FrameLayout container and an included toolbar binding. It declares no
 * bindable variables.
 */
public abstract class FrameContainerBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarBinding5 toolbar;

    protected FrameContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ToolbarBinding5 toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

}

/*
 * Abstract binding that keeps a frame container and a nested ToolbarSimpleBinding as final public
 * fields, stored after the base class is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

abstract public class ProgressContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * A binding of another layout, not a view.
     */
    @NonNull
    public final ToolbarSimpleBinding shadowView;

    protected ProgressContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , com.zennetec.nowviews.ProgressView progressView
        , ToolbarSimpleBinding shadowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.shadowView = shadowView;
    }
}

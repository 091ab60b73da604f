/*
 * Abstract binding base that exposes a page's loading container and its included toolbar binding
 * as public final fields; concrete subclasses pass the inflated views in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPageBindingBase extends ViewDataBinding {

    public final LinearLayout loadingContainer;
    public final ToolbarFlatWhiteBindingBase toolbar;

    protected ToolbarPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout contentFrameLayout,
                                     LinearLayout loadingContainer,
                                     ToolbarFlatWhiteBindingBase toolbarBinding) {
        // The local field count tells ViewDataBinding how many observable ids subclasses will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.toolbar = toolbarBinding;
    }
}

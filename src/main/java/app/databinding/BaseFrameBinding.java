/*
 * Abstract data-binding base that keeps the FrameLayout handed in by a subclass and passes the
 * binding component, root view and observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}

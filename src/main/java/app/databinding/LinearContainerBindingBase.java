/*
 * Abstract data-binding base that keeps the root LinearLayout handed in by a generated subclass,
 * next to the state the ViewDataBinding constructor sets up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected LinearContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}

/*
 * Abstract binding base for a layout with one bound text view and no bindable variables, so a
 * subclass only forwards the view and its local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseSingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected BaseSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}

/*
 * Base binding that exposes one EllipsizedTextView as the public field text; subclasses pass the
 * view in with the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.EllipsizedTextView;

public abstract class EllipsizedTextBaseBinding extends ViewDataBinding{
    @NonNull
    public final EllipsizedTextView text;

    protected EllipsizedTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EllipsizedTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

}

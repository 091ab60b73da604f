/*
 * Abstract binding that holds one TextView, label, which a generated subclass passes in and which
 * is exposed as a public final field; it binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
    public final com.zennetec.sdk.mam.ui.views.TextView label;

    protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}

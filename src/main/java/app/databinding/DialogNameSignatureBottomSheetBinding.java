/*
 * Holds typed view references for a search-field layout. A generated implementation maps the views
 * and passes them to this constructor, which keeps only the input field and the clear button as
 * public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstract binding for a search field; the view passed as inputHolder is exposed as input.
 */
abstract public class DialogNameSignatureBottomSheetBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearButton;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText input;

    /**
     * The divider, linear layout and status view are accepted to keep the argument order but are
     * not stored.
     */
    protected DialogNameSignatureBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.EditText inputHolder
        , android.view.View sortButtonDivider
        , androidx.appcompat.widget.AppCompatImageView clearButton
        , android.widget.LinearLayout linearLayout
        , com.zennetec.sdk.mam.ui.views.TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field name differs from the parameter name: input is the inputHolder view.
        this.input = inputHolder;
        this.clearButton = clearButton;
    }
}

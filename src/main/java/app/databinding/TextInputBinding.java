/*
 * Abstract binding for a text input row that exposes the edit field, its surrounding input layout
 * and a progress bar. All three are final fields set once in the constructor. Of the five views
 * passed in, only these three are reachable from the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zennetec.sdk.mam.ui.views.TextInputEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final ProgressBar progress;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputEdit
        , TextInputLayout inputLayout
        , View extraView
        , ProgressBar progress
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.progress = progress;
    }
}

/*
 * Abstract base for the upload progress layout's binding, exposing only the root ConstraintLayout
 * as a final field. Its constructor passes the binding component, view and local field count to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.nowviews.ProgressView;

/**
 * Keeps only the root layout; the progress view passed in is not stored.
 */
public abstract class UploadProgressBindingBase extends ViewDataBinding {
    public final ConstraintLayout root;

    protected UploadProgressBindingBase(Object componentBinding, View view, int localFieldCount,
                               ConstraintLayout root,
                               ProgressView progressView) {
        super(componentBinding, view, localFieldCount);
        this.root = root;
    }
}

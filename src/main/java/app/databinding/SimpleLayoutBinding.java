/*
 * Abstract data-binding base for a simple layout that keeps only its ConstraintLayout root as a
 * field. The icon and title views passed to the constructor are not stored, and no variables are
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ConstraintLayout root, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}

/*
 * Abstract binding base that exposes the layout's ConstraintLayout as container. The FrameLayout
 * argument is accepted but not kept, and subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    protected ContainerBinding(Object obj, View view, int i, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.container = constraintLayout;
    }
}

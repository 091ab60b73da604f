/*
 * Abstract base that passes the binding component, root and local field count to ViewDataBinding
 * and keeps five of its eight view arguments as public final fields. It declares no variables,
 * dirty bits or rebind logic, so all of that is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a toolbar layout. The top row, progress bar and divider are constructor arguments
 * that are not kept as fields, so they can only be reached through the view tree.
 */
public abstract class ActivityImageUploadBinding extends ViewDataBinding {

    public final ImageView icon;

    public final AppCompatImageButton backButton;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout toolbarLayout;

    public final CoordinatorLayout coordinator;

    protected ActivityImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, AppCompatImageButton backButton, ConstraintLayout contentLayout,
        RelativeLayout toolbarLayout, LinearLayout topRow, ProgressBar progressBar,
        View divider, CoordinatorLayout coordinator) {
        // The base class is set up first; after that the constructor only stores view references
        // and binds no data.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and is final, so a view reference cannot be replaced
        // after construction.
        this.icon = icon;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.coordinator = coordinator;
    }
}

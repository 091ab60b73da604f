/*
 * Declares the abstract data binding for the fragment_custom_map_error layout, holding three of
 * its views and a bindable error flag. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return the concrete binding typed as this class, while
 * setError is implemented by that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CustomMapErrorBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    /**
     * Boxed Boolean, so it can be null as well as true or false; it starts null.
     */
    @Bindable
    protected Boolean error;

    protected CustomMapErrorBinding(Object component, View root, int numProperties, ImageView imageView,
                                   FrameLayout container, TextView errorTitle, ConstraintLayout root1, ImageView icon,
                                   TextView errorMsg, Guideline guideline) {
        super(component, root, numProperties);


        this.imageView = imageView;
        this.container = container;
       // constraintRoot comes from the root1 argument, not from the root view passed to super.
       this.constraintRoot = root1;

    }
    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setError(@Nullable Boolean v);
    @NonNull
    public static CustomMapErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomMapErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated; attachToRoot decides whether the new
        // hierarchy is added to root.
        return ViewDataBinding.<CustomMapErrorBinding>inflateInternal(inflater, R.layout.fragment_custom_map_error, root, attachToRoot, component);
    }

  public Boolean getError() {
    return error;
  }
}

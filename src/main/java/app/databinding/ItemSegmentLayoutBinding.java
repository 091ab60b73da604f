/*
 * Abstract binding that exposes only the FrameLayout passed to its constructor, through one final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Frame container layout binder
 */
public abstract class ItemSegmentLayoutBinding extends ViewDataBinding {

    /** Frame container layout */
    public final FrameLayout container;

    /**
     * Generated constructor
     */
    protected ItemSegmentLayoutBinding(Object component, View root, int index, FrameLayout layout) {
        // Base set-up must come before the field assignment.
        super(component, root, index);

        // The field is final, so this is its only assignment.
        container = layout;

    }

}

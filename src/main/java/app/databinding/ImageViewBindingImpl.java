/*
 * Binding for a layout whose only view is the root image, with no variables or bound expressions.
 * The constructor clears the image's tag, tags the root and calls invalidateAll, which sets the
 * single dirty bit and requests a rebind. executeBindings then only resets the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Image layout definitions
 */
public class ImageViewBindingImpl extends ImageViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIndexes = null;
    /**
     * Every bit is set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ImageViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root image view, and no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, sparseIndexes));
    }
    /**
     * Slot 0 must hold an AppCompatImageView; if the layout root is another type, the cast throws
     * ClassCastException.
     */
    private ImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[0]
            );
        // Removes the binding tag from the image view.
        this.icon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag means a full invalidate, because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, since no variable is checked.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are bound, so only the pending state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

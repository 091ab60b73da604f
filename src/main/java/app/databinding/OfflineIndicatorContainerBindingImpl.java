/*
 * Generated binding for the offline indicator layout, which has no variables. The constructor maps
 * the two views, clears the root's tag and calls invalidateAll, which sets bit 0x1 and requests a
 * rebind. executeBindings then only clears that bit, so after the first pass hasPendingBindings
 * reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Wrapper binding for a cloud view in a container, with no variables; its only dirty bit, 0x1, is
 * a full refresh.
 */
public class OfflineIndicatorContainerBindingImpl extends OfflineIndicatorContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the cloud view is mapped by id, to slot 1; slot 0 is the root, which mapBindings finds
     * through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cornerOfflineCloud, 1);
    }

    /**
     * Binding constructor.
     */
    public OfflineIndicatorContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View rootView) {
        // Two slots: the container root at 0 and the corner cloud view at 1.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
    }

    private OfflineIndicatorContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View rootView,
                                 Object[] bindings) {
        // Zero local fields are declared, so nothing is ever registered for observation and
        // onFieldChange always returns false.
        super(bindingComponent,
              rootView,
              0,
              (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[1],
              (android.widget.FrameLayout) bindings[0]);
        // Clearing the tag marks the container as processed; it is the only tagged view, since the
        // cloud view is found by id.
        this.container.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    // Required ViewData methods
    // Override these methods in order for this binding to work properly.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for every id, though no variable is stored or bound.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags so no binding stays pending; no view changes.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

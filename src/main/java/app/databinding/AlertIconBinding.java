/*
 * Binds a frame container holding an icon view and a badge view, with no layout variables. The
 * public constructor finds the three views by id, and the private one passes them on, clears the
 * container's tag and marks the binding dirty. A rebind then only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;

public class AlertIconBinding extends IconViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // container, which the private constructor reads as a FrameLayout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.alert_icon_view, 1);
        viewIdMap.put(R.id.alert_badge, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout container;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public AlertIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 3 covers the container at 0, the icon view at 1 and the badge view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private AlertIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (IconView) bindings[1]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the single
                // flag this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }
}

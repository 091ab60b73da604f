/*
 * Binds a frame holding a corner cloud view, a title text view and an icon holder, with no layout
 * variables. The public constructor finds the four views by id, and the private one hands them to
 * the parent class and marks the binding dirty. A later rebind only clears the flag, because
 * nothing is bound to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class RatingBinding extends OfflineCloudBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Slots 1 to 3 come from view ids. Slot 0 is the root, which the private constructor reads
        // as a FrameLayout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cornerOfflineCloud, 1);
        viewIdMap.put(R.id.rating_title, 2);
        viewIdMap.put(R.id.icon_holder, 3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RatingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 4 matches the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private RatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CornerOfflineCloudView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears cloudFrame's layout tag once the views have been found. setRootTag then tags the
        // root with this binding.
        this.cloudFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value with the one flag this binding uses,
                // so hasPendingBindings stays true until executeBindings runs.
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
            // With nothing to bind, resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}

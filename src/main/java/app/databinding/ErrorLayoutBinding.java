/*
 * Binds an error screen layout that declares no variables and observes no LiveData, so the binding
 * only finds its views and tracks whether a pass is pending. The public constructor has
 * mapBindings fill a four-slot view array. The private constructor hands that array to
 * ScrollTextBinding, clears the container's tag and schedules a first pass. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object lock: invalidation
 * sets it, the pending check reads it, and a binding pass clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.requestor.mam.blackberry.R;

public class ErrorLayoutBinding extends ScrollTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 1 to 3 are views looked up by id, one of them from the com.solmetro.gd resource
        // package. Index 0 is the root container.
        sViewsWithIds.put(com.solmetro.gd.R.id.scrollView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    @NonNull
    private final FrameLayout container;
    /**
     * Starts with every bit set; the constructor's closing invalidateAll replaces it with 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ErrorLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(
                bindingComponent,
                root,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private ErrorLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (android.widget.ScrollView) bindings[1],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[3],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        // Drops the binding tag that mapBindings matched on this container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // The superclass was given a local field count of 0, so no field is observed and no change
        // here can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

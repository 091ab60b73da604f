/*
 * Binds a layout whose only mapped view is the ActivityStreamLayout root, with no variables and no
 * observed fields. The constructor maps one slot, stores it as stream, clears its tag and requests
 * a first bind. executeBindings then only clears the dirty flag, since there is nothing to push
 * into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;

@SuppressWarnings("unchecked")
public class ActivityStreamBindingImpl extends ActivityStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    private long dirtyFlags;

    public ActivityStreamBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot, filled by the root view; no includes or id map are needed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, sparseIntArray));
    }

    private ActivityStreamBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ActivityStreamLayout) bindings[0]);
        // The all-ones starting value is replaced by 1 in invalidateAll straight afterwards.
        this.dirtyFlags = -1L;
        this.stream.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Binds a DocumentViewModel's loading LiveData to the progress view's visibility. Setting the view
 * model, or a change in the observed loading value, raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-registers the loading LiveData in
 * observer slot 0, and shows or hides the progress view from its current value. The container is
 * mapped but given no bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.reportui.DocumentViewModel;

import com.zennetec.nowviews.ProgressView;

import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;

/**
 * Binds a progress view's visibility to the document view model's loading live data.
 */
public class FragmentRedirectionBindingImpl extends FragmentRedirectionBinding {

    /**
     * Both stay null because the layout has no included layouts and no views mapped only by id.
     * mapBindings therefore fills its two slots from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The constructor's invalidateAll replaces this with 0x4, the rebind-everything bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentRedirectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root frame and 1 is the progress view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentRedirectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count. Slot 0 is the loading LiveData that executeBindings
        // registers and onFieldChange handles.
        super(bindingComponent, root, 1
                , (ProgressView) bindings[1]
                , (FrameLayout) bindings[0]);
        this.progressView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone meets the 0x7 mask in executeBindings, so the next pass re-reads the view
            // model and its loading value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this stays true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 133, the view model, is known here. Any other id returns false, so the caller
        // can tell this layout has no such variable.
        if (133 == variableId) {
            setViewModel((DocumentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DocumentViewModel ViewModel) {
        this.mModel = ViewModel;
        synchronized (this) {
            // 0x2 is the view model bit. 0x1, set from onChangeViewModelLoading, is a change in
            // the loading value.
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules the pass instead of running it, so several changes made together
        // are applied in one executeBindings run.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(BooleanLiveData ViewModelLoading, int fieldId) {
        // Only fieldId 0 raises the loading bit. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock. A change arriving during the pass then
            // raises bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentViewModel viewModel = mModel;
        LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;

        // 0x7 covers the loading value, the view model and a full rebind. Registration is
        // refreshed each time, so a replaced view model stops being observed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            // Passing null, when there is no view model, drops the previous observation.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
        }

        // This is the same mask as the read above, so the visibility is applied exactly when the
        // value was re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null loading value unboxes to false.
            ViewBindingAdapters.setVisibleState(this.progressView, ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
    }
}

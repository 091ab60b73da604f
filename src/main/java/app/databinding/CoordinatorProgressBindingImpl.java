/*
 * Binds a coordinator layout whose progress view follows a view model's observable loading flag;
 * the other tracked view, fragment_container, is only looked up and handed to the base class.
 * Setting the model or a change to the flag sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the instance lock, re-registers the flag's
 * listener and passes the unboxed value to the progress view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.detail.UrlTemplateViewModel;

import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

public class CoordinatorProgressBindingImpl extends CoordinatorProgressBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the container view in slot 2 of the bindings array; slots 0 and 1 are the root and
        // the progress view, which are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Bit 0x1 means the loading flag changed, 0x2 a new model and 0x4 a full invalidation;
     * starting at -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CoordinatorProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoordinatorProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds the loading flag registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (ProgressView) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (133 == variableId) {
            setModel((UrlTemplateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable UrlTemplateViewModel ViewModel) {
        this.mModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // ObservableBoolean reports a change of its value with field id 0, so only that id sets
        // bit 0x1; returning true makes the base class request a rebind.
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
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        UrlTemplateViewModel viewModel = mModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            // Registering a null flag when there is no model drops the listener on any earlier
            // model's flag, so its later changes stop marking this binding dirty.
            updateRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // With no model or no flag the value passed stays false.
            ViewBindingAdapters.setVisibleState(this.progressView, viewModelLoadingGet);
        }
    }
}

/*
 * Binds a row that shows an Input's label, its placeholder as a hint and an icon tied to its
 * mandatory flag. The chevron's visibility follows the inverse of the Boolean LiveData returned by
 * the map model's getOfflineState. Each setter ORs one bit into mDirtyFlags and requests a rebind,
 * and the LiveData, observed as local field 0, sets bit 0x1 when it changes. executeBindings takes
 * and clears the flags, then updates only the views whose bits are set. A click on the root view
 * calls the presenter's onClear with the current input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.requestor.mam.blackberry.R;

import callback.ClickDispatcher;

import app.injection.ParameterActionListener;

public class LoadingInputBinding extends ItemParameterMapOpenerBinding  implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider gets a slot by id; the other views occupy slots 1 to 5, which
        // mapBindings fills from the views' binding tags.
        sViewsWithIds.put(R.id.divider, 6);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadingInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoadingInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot is used for the loading LiveData, registered below as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        this.root.setTag(null);
        this.chevron.setTag(null);
        this.icon.setTag(null);
        // Slot 0 is the layout's own root ConstraintLayout, kept privately because the superclass
        // takes no parameter for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets bit 0x10. Both executeBindings masks, 0x12 and 0x15,
                // include this bit, so a full invalidation refreshes every view.
                mDirtyFlags = 0x10L;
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
        // These ids match the notifyPropertyChanged calls in the setters, and an unknown id
        // returns false so the caller knows nothing was set.
        if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (83 == variableId) {
            setMapModel((OfflineModeController) variable);
        }
        else if (1 == variableId) {
            setPresenter((ParameterActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ParameterActionListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No executeBindings mask includes bit 0x8. The presenter is read only when a click
            // arrives, so setting it changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setMapModel(@Nullable OfflineModeController MapModel) {
        this.mMapModel = MapModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...)
                // in executeBindings.
                return onChangeMapModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> MapModelLoading, int fieldId) {
        // A fieldId of 0 means the observed value changed as a whole, which is the only case that
        // marks the loading bit dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get modal's data
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        OfflineModeController mapModel = mMapModel;
        java.lang.String inputLabel = null;
        boolean inputMandatory = false;
        boolean mapModelLoadingInvMapModelLoadingValueFalse = false;
        java.lang.String inputPlaceholder = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mapModelLoading = null;
        java.lang.Boolean mapModelLoadingValue = null;

        // Check if updates are needed
        boolean shouldExecuteRefreshUI = (dirtyFlags & 0x12) != 0;
        boolean shouldExecuteRefreshUI1 = (dirtyFlags & 0x15) != 0;

        // Parse data if needed
        if (shouldExecuteRefreshUI) {
            // Get modal's data
            if (input != null) {
                inputLabel = input.getLabel();
                inputMandatory = input.getMandatory();
                inputPlaceholder = input.getPlaceholder();
            }
        }
        if (shouldExecuteRefreshUI1) {
            // Get modal's data
            if (mapModel != null) {
                // read mapModel.loading
                mapModelLoading = mapModel.getOfflineState();
            }
            // This runs even when mapModelLoading is null, which drops the observer from any
            // LiveData registered earlier.
            updateLiveDataRegistration(0, mapModelLoading);

            // Parse data if needed
            if (mapModelLoading != null) {
                // read mapModel.loading.getValue()
                mapModelLoadingValue = mapModelLoading.getValue();
            }
            // read !mapModelLoading.getValue()
            mapModelLoadingInvMapModelLoadingValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(mapModelLoadingValue);
        }

        // Bind data
        if ((dirtyFlags & 0x10) != 0) {
            // update the screen with the modal's data
            this.root.setOnClickListener(mCallback1);
        }
        if (shouldExecuteRefreshUI1) {
            // update the screen with the modal's data
            binding2.ViewBindingAdapters.setVisibleState(this.chevron, mapModelLoadingInvMapModelLoadingValueFalse);
        }
        if (shouldExecuteRefreshUI) {
            // update the screen with the modal's data
            binding2.ViewBindingAdapters.setVisibleState(this.icon, inputMandatory);
            this.subtitle.setHint(inputPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, inputLabel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Get modal's data
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        // The presenter and input are read at click time, so the newest values set are used. With
        // no presenter the click does nothing, and a null input is passed on as is.
        ParameterActionListener _passingTask = mPresenter;

        // Validate data before performing task
        boolean _passingTaskJavaLangObjectNull = _passingTask != null;

        // Perform task
        if (_passingTaskJavaLangObjectNull) {
            _passingTask.onClear(input);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapModel.loading
        flag 1 (0x2L): input
        flag 2 (0x4L): mapModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
}

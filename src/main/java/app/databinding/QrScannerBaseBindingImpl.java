/*
 * Binds a QR scanning overlay to a view model that exposes three LiveData values: a message, a
 * loading flag and a scan state. Setting the view model or a change in any observed LiveData sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-registers the observers for LiveData slots 0 to 2 and reads their current values. It then
 * pushes visibility and text only to the views whose section was dirty. Each LiveData has its own
 * mask, so a change to one rereads only that one, while the view-model and full-invalidate bits
 * fall in every mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the QR scanner overlay to a QrScanViewModel through three LiveData fields: scanResult,
 * loading and scanState.
 */
public class QrScannerBaseBindingImpl extends QrScannerBaseBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Views listed here carry no binding expressions; mapBindings finds them by resource id
        // and stores them in the given slot of the bindings array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cameraSourcePreview, 6);
        viewIds.put(R.id.graphicOverlay, 7);
        viewIds.put(R.id.toggleCameraButton, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView mboundView5;

    public QrScannerBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 are tagged views, 6 to 8 are found by id only and get no bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }
    private QrScannerBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one for each LiveData slot 0, 1 and 2
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zennetec.mobilesky.ui.params.input.qr.CameraSourcePreview) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zennetec.mobilesky.ui.params.input.qr.GraphicOverlay) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the views are held by the binding.
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.flashButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.zennetec.sdk.mam.ui.views.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag ties the root view to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // This narrows the all-ones initial flags to 0x10, which still falls inside every section
        // mask, so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone lies in 0x19, 0x1a and 0x1c and
                // so already covers any finer bits that were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use, so a bit set on another thread
        // is seen here.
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
        // Id 133 is the only variable accepted; anything else returns false.
        if (133 == variableId) {
            setViewModel((com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the bind that follows reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three inner masks (0x19, 0x1a, 0x1c), so a new view model rereads
            // every LiveData.
            mDirtyFlags |= 0x8L;
        }
        // The property id passed here must match the id accepted in setVariable so that listeners
        // on this binding see the change.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true tells
     * the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScanResult((androidx.lifecycle.LiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanMessage>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScanState((androidx.lifecycle.MutableLiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanResult(androidx.lifecycle.LiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanMessage> ViewModelScanResult, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is the message bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // As with the message, only a whole-value change (fieldId 0) sets the loading bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanState(androidx.lifecycle.MutableLiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState> ViewModelScanState, int fieldId) {
        // Only a whole-value change of the scan state sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during the bind sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel viewModel = this.viewModel;
        // Every local starts as null or false, so a missing view model or an empty LiveData binds
        // as hidden views with no text.
        androidx.lifecycle.LiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanMessage> viewModelScanResult = null;
        com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanMessage viewModelScanResultGetValue = null;
        java.lang.String viewModelScanResultGetValueText = null;
        boolean viewModelScanResultGetValueTextNotEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState> viewModelScanState = null;
        com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState viewModelScanStateGetValue = null;
        boolean viewModelScanStateNotPaused = false;
        boolean viewModelScanStateProcessing = false;

        // 0x1f is the union of the three masks below; each block then reruns only for its own
        // LiveData plus viewModel and invalidateAll.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a loading change sets 0x2. Since 0x2 & 0x19 and 0x2 & 0x1c are both 0, only
            // the 0x1a block runs and only the close button is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scanResult
                        viewModelScanResult = viewModel.getGetMessage();
                    }
                    // Called with null when there is no view model, which clears the old observer
                    // for slot 0.
                    updateLiveDataRegistration(0, viewModelScanResult);


                    if (viewModelScanResult != null) {
                        // read viewModel.scanResult.getValue()
                        viewModelScanResultGetValue = viewModelScanResult.getValue();
                    }


                    // When the message is null the text stays null, and TextUtils.isEmpty then
                    // makes the not-empty flag false.
                    if (viewModelScanResultGetValue != null) {
                        // read viewModel.scanResult.getValue().text
                        viewModelScanResultGetValueText = viewModelScanResultGetValue.getText();
                    }


                    // read !TextUtils.isEmpty(viewModel.scanResult.getValue().text)
                    viewModelScanResultGetValueTextNotEmpty = !android.text.TextUtils.isEmpty(viewModelScanResultGetValueText);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getGetLoading();
                    }
                    // safeUnbox below turns a null LiveData or a null value into false, so the
                    // close button is passed false in those cases.
                    updateLiveDataRegistration(1, viewModelLoading);


                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scanState
                        viewModelScanState = viewModel.getGetScanState();
                    }
                    // Slot 2 observes the scan state. The checks below compare it with enum
                    // constants by identity.
                    updateLiveDataRegistration(2, viewModelScanState);


                    // A null state is neither PAUSED nor PROCESSING, so it counts as not paused
                    // and not processing.
                    if (viewModelScanState != null) {
                        // read viewModel.scanState.getValue()
                        viewModelScanStateGetValue = viewModelScanState.getValue();
                    }


                    // read viewModel.scanState.getValue() != ScanState.PAUSED
                    viewModelScanStateNotPaused = (viewModelScanStateGetValue) != (com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState.PAUSED);
                    // read viewModel.scanState.getValue() == ScanState.PROCESSING
                    viewModelScanStateProcessing = (viewModelScanStateGetValue) == (com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState.PROCESSING);
                if((dirtyFlags & 0x1cL) != 0) {
                    // 0x40 marks not paused; 0x20 marks paused, the only case where MANUAL_PAUSED
                    // is checked.
                    if(viewModelScanStateNotPaused) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // only read when the scan state is PAUSED
        boolean viewModelScanStateNotManualPaused = (dirtyFlags & 0x20L) != 0 && (viewModelScanStateGetValue) != (com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel.ScanState.MANUAL_PAUSED);
        // read viewModel.scanState.getValue() != ScanState.PAUSED ? true : viewModel.scanState.getValue() != ScanState.MANUAL_PAUSED
        boolean flashButtonEnabled = (dirtyFlags & 0x1cL) != 0 && (viewModelScanStateNotPaused || viewModelScanStateNotManualPaused);
        // Views are touched only for sections whose mask was dirty, so unchanged views keep their
        // last values.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The back button's visible state follows whether the scan state is PROCESSING.
            binding2.ViewBindingAdapters.setVisibleState(this.backButton, viewModelScanStateProcessing);
            // The flash button is given the combined flag computed above.
            binding2.ViewBindingAdapters.setVisibleState(this.flashButton, flashButtonEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The close button's visible state follows the loading flag, which is false when
            // loading is null.
            binding2.ViewBindingAdapters.setVisibleState(this.closeButton, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The view at slot 2 and the text view at slot 5 share one flag, so both are shown
            // only when the message text is non-empty.
            binding2.ViewBindingAdapters.setVisibleState(this.mboundView2, viewModelScanResultGetValueTextNotEmpty);
            // The text is set even when the view will be hidden, so it always holds the latest
            // value, which may be null.
            this.mboundView5.setText(viewModelScanResultGetValueText);
            binding2.ViewBindingAdapters.setVisibleState(this.mboundView5, viewModelScanResultGetValueTextNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scanResult
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.scanState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.scanState.getValue() != ScanState.PAUSED ? true : viewModel.scanState.getValue() != ScanState.MANUAL_PAUSED
        flag 6 (0x40L): viewModel.scanState.getValue() != ScanState.PAUSED ? true : viewModel.scanState.getValue() != ScanState.MANUAL_PAUSED
    flag mapping end*/
}

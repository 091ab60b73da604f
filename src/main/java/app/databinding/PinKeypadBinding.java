/*
 * Binds a PIN entry screen to a colour scheme and a PIN view model, and observes two LiveData
 * fields on that model. Setters mark 0x4 for colours and 0x8 for the model, and observed changes
 * mark 0x1 for the PIN text and 0x2 for the fingerprint state. 0x10 stands for a full
 * invalidation. executeBindings reads the model and re-registers the two LiveData observers in
 * slots 0 and 1, so later changes arrive through onFieldChange. It then applies text colour and
 * theme, hidden and visible states, the PIN length and the count of entered digits, each only when
 * its mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class PinKeypadBinding extends AuthPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.descriptionTextView, 7);
        sViewsWithIds.put(R.id.fingerprint_error_text_view, 8);
        sViewsWithIds.put(com.zennetec.nowchat.R.id.guideline, 9);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinKeypadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 5 are tagged views and 6 to 9 are the untagged views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PinKeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the observer slots used by
        // updateLiveDataRegistration with indices 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.mobilesky.ui.pin.view.PinKeyboardView) bindings[5]
            , (com.zennetec.mobilesky.ui.pin.view.PinView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            );
        this.confirmButton.setTag(null);
        this.icon.setTag(null);
        this.backspaceIcon.setTag(null);
        this.container.setTag(null);
        this.keyboard.setTag(null);
        this.pinView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so everything is recomputed.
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
        // 124 is the binding id of the colors variable, 133 that of the view model
        if (124 == variableId) {
            setHandler((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setPinState((com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ColorScheme Colors) {
        this.mhandler = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPinState(@Nullable com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel ViewModel) {
        this.mpinState = ViewModel;
        synchronized(this) {
            // The model bit also appears in the 0x19 and 0x1a masks, so a new model re-registers
            // both LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the PIN text and slot 1 the fingerprint state, matching the indices given to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onPinTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPinStateChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPinTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelPinText, int fieldId) {
        // field id 0 means any property of the observed value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the pin-text bit is set, which triggers the 0x19 branch that recounts
                    // the entered characters.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPinStateChanged(BooleanLiveData ViewModelFingerprintState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the fingerprint bit, which the 0x1a mask covers, so the icon's visible
                    // state is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelPinText = null;
        int colorsTextColor = 0;
        BooleanLiveData viewModelFingerprintState = null;
        java.lang.String viewModelPinTextGetValue = null;
        int viewModelMaxAttempts = 0;
        int viewModelPinTextGetValueViewModelPinTextGetValueLengthLength = 0;
        com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel viewModel = mpinState;
        boolean viewModelBackEnabledNot = false;
        boolean viewModelCanReset = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFingerprintStateGetValue1 = false;
        java.lang.Boolean viewModelFingerprintStateGetValue = null;
        boolean viewModelBackEnabled = false;
        boolean viewModelCanResetNot = false;
        ColorScheme colors = mhandler;

        // Mask 0x14 is the colours bit or a full invalidation; with no scheme the text colour
        // stays 0.
        if ((dirtyFlags & 0x14L) != 0) {
                if (colors != null) {
                    // read colors.textColor
                    colorsTextColor = colors.getTextColor();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null model leaves maxAttempts at 0 and both booleans false, so the negated
                // values below become true.
                if (viewModel != null) {
                    // read viewModel.maxAttempts
                    viewModelMaxAttempts = viewModel.getMaxAttempts();
                    // read viewModel.backEnabled
                    viewModelBackEnabled = viewModel.isBackEnabled();
                    // read viewModel.canReset
                    viewModelCanReset = viewModel.isCanReset();
                }


                // read !viewModel.backEnabled
                viewModelBackEnabledNot = !viewModelBackEnabled;
                // read !viewModel.canReset
                viewModelCanResetNot = !viewModelCanReset;
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pinText
                    viewModelPinText = viewModel.getPinText();
                }
                // Registering on every pass moves the observer from an old LiveData to the current
                // one, or removes it when the model or its field is null.
                updateLiveDataRegistration(0, viewModelPinText);


                if (viewModelPinText != null) {
                    // read viewModel.pinText.getValue()
                    viewModelPinTextGetValue = viewModelPinText.getValue();
                }


                // read viewModel.pinText.getValue().length()
                viewModelPinTextGetValueViewModelPinTextGetValueLengthLength = (viewModelPinTextGetValue != null) ? viewModelPinTextGetValue.length() : 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.fingerprintState
                    viewModelFingerprintState = viewModel.getFingerprintState();
                }
                updateLiveDataRegistration(1, viewModelFingerprintState);


                if (viewModelFingerprintState != null) {
                    // read viewModel.fingerprintState.getValue()
                    viewModelFingerprintStateGetValue = viewModelFingerprintState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fingerprintState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFingerprintStateGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFingerprintStateGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.confirmButton.setTextColor(colorsTextColor);
            // The scheme object itself, which may be null, is handed to the theme adapters for the
            // backspace icon and the keyboard.
            binding2.ViewBindingAdapters.applyImageViewTheme(this.backspaceIcon, colors);
            binding2.ViewBindingAdapters.applyKeyboardTheme(this.keyboard, colors);
            // The tint list is only applied when the build SDK level is at least 21.
            if (getBuildSdkInt() >= 21) {
                this.backspaceIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorsTextColor));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The button gets true when the model cannot reset, and the backspace icon gets true
            // when back is not enabled.
            binding2.ViewBindingAdapters.setHiddenState(this.confirmButton, viewModelCanResetNot);
            binding2.ViewBindingAdapters.setHiddenState(this.backspaceIcon, viewModelBackEnabledNot);
            // The PIN view's length comes from the model's maxAttempts value.
            this.pinView.setPinLength(viewModelMaxAttempts);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            binding2.ViewBindingAdapters.setVisibleState(this.icon, androidxDatabindingViewDataBindingSafeUnboxViewModelFingerprintStateGetValue1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the number of characters entered so far to setSelected.
            this.pinView.setSelected(viewModelPinTextGetValueViewModelPinTextGetValueLengthLength);
        }
    }
}

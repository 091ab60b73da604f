/*
 * Binds a PIN screen from a ColorScheme (id 124), a BasePinViewModel (id 133), and that model's
 * pin-text LiveData, which the binding observes as local field 0. Setters and the LiveData
 * observer only set bits and request a rebind. executeBindings takes the bits and applies, on a
 * scheme change, the tint and themes; on a state change, the back-enabled state and PIN length;
 * and on a state or pin-text change, the number of entered digits. Each state change registers the
 * model's LiveData again, so the observer follows the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for the PIN entry screen. Bits: 0x1 pin text LiveData, 0x2 color scheme, 0x4 fragment
 * state, 0x8 full rebind.
 */
public class ActivityPinCreateBinding extends PinEntryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These views have no expressions; they are mapped to slots 4 to 6 for the superclass
        // constructor.
        sViewIds.put(R.id.titleTextView, 4);
        sViewIds.put(R.id.descriptionTextView, 5);
        sViewIds.put(com.zennetec.nowchat.R.id.guideline, 6);
    }
    // pending-change bits; -1 forces a full first binding
    private long dirtyFlags = -1L;

    public ActivityPinCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 3 hold the views the bindings write to, and 4 to 6 hold the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, included in every mask tested in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setFragmentState((BasePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 drives the tint and both theme adapters, through mask 0xa.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setFragmentState(@Nullable BasePinViewModel FragmentState) {
        this.mFragmentState = FragmentState;
        synchronized(this) {
            // 0x4 drives the back-enabled state, the PIN length and a fresh LiveData registration,
            // through masks 0xc and 0xd.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the pin-text LiveData registered in executeBindings.
                return onChangeFragmentStatePinText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentStatePinText(LiveData<String> FragmentStatePinText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the framework a rebind is needed.
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.mViewModel;
        BasePinViewModel fragmentState = this.mFragmentState;
        int fragmentStatePinTextInt = 0;
        boolean androidx_databinding_safeUnboxFragmentNot = false;
        int fragmentStateMaxAttempts = 0;
        int viewModelInt1 = 0;

        // 0xa is the color scheme bit or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null scheme gives tint color 0.
            viewModelInt1 = ((viewModel != null) ? viewModel.getTintColor() : 0);
        }
        // 0xd is pin text, fragment state or a full rebind; 0xc excludes the pin text bit.
        if ((dirtyFlags & 0xdL) != 0) {
                // Example: a pin-text change alone gives 0x1; 0x1 & 0xd is non-zero but 0x1 & 0xc
                // is zero, so only the digit count is recomputed and the back state and length are
                // not touched.
                if ((dirtyFlags & 0xcL) != 0) {
                    boolean androidx_databinding_safeUnboxFragment = false;
                    if (fragmentState != null) {
                        fragmentStateMaxAttempts = fragmentState.getMaxAttempts();
                        androidx_databinding_safeUnboxFragment = fragmentState.isBackEnabled();
                    }
                    // The backspace icon is hidden when back is not enabled, including when
                    // fragmentState is null.
                    androidx_databinding_safeUnboxFragmentNot = !androidx_databinding_safeUnboxFragment;
                }

                // With a null state, this stays null and null is registered for local field 0.
                LiveData<String> fragmentStatePinText = null;
                String fragmentStatePinTextToString = null;
                if (fragmentState != null) {
                    fragmentStatePinText = fragmentState.getPinText();
                }
                // keeps the binding subscribed to pin text changes
                updateLiveDataRegistration(0, fragmentStatePinText);

                if (fragmentStatePinText != null) {
                    fragmentStatePinTextToString = fragmentStatePinText.getValue();
                }

                if (fragmentStatePinTextToString != null) {
                    // A null LiveData or a null value leaves 0 selected digits.
                    fragmentStatePinTextInt = fragmentStatePinTextToString.length();
                }
        }
        // Both calls use values that are computed only under 0xc, so they run under the same mask.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setHiddenState(this.backspaceIcon, androidx_databinding_safeUnboxFragmentNot);
            this.pinView.setPinLength(fragmentStateMaxAttempts);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0x15 is API 21, the first level with setImageTintList.
            if (getBuildSdkInt() >= 0x15) {
                this.backspaceIcon.setImageTintList(Converters.convertColorToColorStateList(viewModelInt1));
            }
            // Both theme adapters receive the scheme object itself, null included.
            ViewBindingAdapters.applyImageViewTheme(this.backspaceIcon, viewModel);
            ViewBindingAdapters.applyKeyboardTheme(this.keyboard, viewModel);
        }
        // Example: when a four-character pin text arrives, dirtyFlags is 0x1 and
        // pinView.setSelected(4) is the only call made.
        if ((dirtyFlags & 0xdL) != 0) {
            this.pinView.setSelected(fragmentStatePinTextInt);
        }
    }

    private ActivityPinCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 for the single LiveData observer.
        super(bindingComponent, root, 1, (TextView) bindings[5], (Guideline) bindings[6],
                (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0],
                (PinKeyboardView) bindings[3], (PinView) bindings[2], (TextView) bindings[4]);
        // Tags are cleared on the four views in slots 0 to 3; the id-mapped views in slots 4 to 6
        // keep theirs.
        this.backspaceIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.keyboard.setTag(null);
        this.pinView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

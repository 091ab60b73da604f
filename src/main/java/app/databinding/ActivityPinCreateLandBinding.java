/*
 * Keeps the PIN screen's views in step with two bound variables and one observed LiveData by using
 * a four-bit dirty mask. Setters and the LiveData callback set bits under the lock and request a
 * rebind. executeBindings later snapshots and clears the mask, then re-reads only what the set
 * bits cover: 0x2 feeds theming, 0x4 feeds pin length, reset visibility and the text observer, 0x1
 * refreshes the selected count, and 0x8 forces all three. The constructor must finish mapping and
 * clearing tags before invalidateAll triggers the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the PIN entry screen: a ColorScheme themes the backspace icon and keyboard, and a
 * BasePinViewModel supplies the PIN length, reset state and typed text.
 */
public class ActivityPinCreateLandBinding extends PinEntryBinding {

    /**
     * There are no included layouts, so mapBindings resolves every slot from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Untagged views keyed by id to their slots 4 to 6; slots 0 to 3 are the tagged views
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.descriptionTextView, 5);
        sViewsWithIds.put(com.zennetec.nowchat.R.id.guideline, 6);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8, which
     * still reaches every mask.
     */
    private long mDirtyFlags = -1L;

    public ActivityPinCreateLandBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: mapBindings fills 0 to 3 from the tagged views and 4 to 6 from
        // sViewsWithIds, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order matters: 0 is the root ConstraintLayout, 1 the backspace icon, 2 the PinView, 3
     * the keyboard, 4 and 5 the title and description, and 6 the guideline.
     */
    private ActivityPinCreateLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the LiveData returned by
        // getPinText.
        super(bindingComponent, root, 1
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.zennetec.mobilesky.ui.pin.view.PinKeyboardView) bindings[3]
                , (com.zennetec.mobilesky.ui.pin.view.PinView) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
        // The four tagged views have their tags cleared once they are held in fields, and the root
        // is then tagged with this binding.
        this.backspaceIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.keyboard.setTag(null);
        this.pinView.setTag(null);
        setRootTag(root);
        // Queues the first full bind only after every field is assigned, because executeBindings
        // dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full rebind bit and overlaps the 0xa, 0xc and 0xd masks, so every
                // view is set on the first pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including one set by the LiveData callback, means executeBindings still
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 124 routes to setViewModel, which takes a ColorScheme, and 133 routes to
        // setFragmentState. Any other id returns false and changes nothing, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setFragmentState((com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is read only by the 0xa mask, so a theme change re-tints the icon and
            // keyboard without touching the PIN views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setFragmentState(@androidx.annotation.Nullable BasePinViewModel FragmentState) {
        this.mFragmentState = FragmentState;
        synchronized(this) {
            // Bit 0x4 falls under both 0xc and 0xd, so a new fragment state refreshes pin length,
            // backspace visibility and the text observer together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id reports no change.
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 marks the pin text as changed; it is covered only by the 0xd
                        // mask, so a keystroke refreshes just the pin view selection.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change arriving mid-pass sets a bit for
        // the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentStateIsCanReset9 = false;
        int viewModelGetAttnIconColor4 = 0;
        int fragmentStateGetMaxAttempts1 = 0;
        java.lang.String pinTextValueGetValue = null;
        // The fields are read once into locals, so the whole pass works from one pair of values.
        ColorScheme viewModel = this.mViewModel;
        boolean fragmentStateIsCanReset6 = false;
        BasePinViewModel fragmentState = this.mFragmentState;
        LiveData<java.lang.String> pinTextValue = null;

        int integer1 = 0;
        // With a null viewModel the colour stays 0, and that 0 is still pushed into the tint list
        // below.
        if ((dirtyFlags & 0xaL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getAttnIconColor()
                    viewModelGetAttnIconColor4 = viewModel.getAttnIconColor();
                }
        }
        // 0xd is pin text, fragmentState or full rebind; the text must be re-read when
        // fragmentState changes because the LiveData itself may be a different object.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                // With a null fragmentState, max attempts stays 0 and reset is false, so the
                // backspace icon is hidden flag true.
                if (fragmentState != null) {
                    // read fragmentState.getMaxAttempts()
                    fragmentStateGetMaxAttempts1 = fragmentState.getMaxAttempts();
                    // read fragmentState.isCanReset()
                    fragmentStateIsCanReset6 = fragmentState.isCanReset();
                }


                // read !fragmentState.isCanReset()
                fragmentStateIsCanReset9 = !fragmentStateIsCanReset6;
            }
            // A null fragmentState leaves pinTextValue null, so the registration below drops any
            // earlier observer and the selection becomes 0.
            if (fragmentState != null) {
                // read fragmentState.getPinText()
                pinTextValue = fragmentState.getPinText();
            }
            // Must run on every pass through this block: it moves the observer to the current
            // LiveData, or drops it when the value is null.
            updateLiveDataRegistration(0, pinTextValue);

            if (pinTextValue != null) {
                // read pinTextValue.getValue()
                pinTextValueGetValue = pinTextValue.getValue();
            }


            // Null or absent text gives a length of 0; for example "12" gives 2 selected
            // positions.
            if (pinTextValueGetValue != null) {
                // read pinTextValue.getValue().length()
                integer1 = pinTextValueGetValue.length();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            binding2.ViewBindingAdapters.setHiddenState(this.backspaceIcon, fragmentStateIsCanReset9);
            // The PIN length shown is the max attempts value. For example, getMaxAttempts
            // returning 4 gives a four-position PinView, and a null fragmentState gives 0.
            this.pinView.setPinLength(fragmentStateGetMaxAttempts1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // The tint is applied only from API 21, where setImageTintList exists;
                // applyImageViewTheme below runs on every level.
                this.backspaceIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelGetAttnIconColor4));
            }
            // viewModel is passed as it is, possibly null.
            binding2.ViewBindingAdapters.applyImageViewTheme(this.backspaceIcon, viewModel);
            binding2.ViewBindingAdapters.applyKeyboardTheme(this.keyboard, viewModel);
        }
        // Example: with pin text "123" and only bit 0x1 set, the theme and length blocks are
        // skipped and only setSelected(3) runs.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.pinView.setSelected(integer1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragmentState.getPinText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragmentState
        flag 3 (0x8L): null
    flag mapping end*/
}

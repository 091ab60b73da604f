/*
 * Binds the PIN entry screen. It takes two variables: a colour scheme and a PIN view model. It
 * also observes two LiveData values, the PIN text and the fingerprint state. Each source sets its
 * own dirty bit: 0x1 for a pin-text change, 0x2 for a fingerprint change, 0x4 for the scheme, 0x8
 * for the view model and 0x10 for invalidate-all. executeBindings tests each group of views
 * against a mask built from those bits. Theming, button visibility, the PIN dot count and the
 * fingerprint icon are therefore refreshed only when one of their inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;

import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

import binding2.ViewBindingAdapters;

import com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class PinFragmentBinding extends AuthPinBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.titleTextView, 6);
    viewIdMap.put(R.id.descriptionTextView, 7);
    viewIdMap.put(R.id.fingerprint_error_text_view, 8);
    // The guideline id comes from a different R class than the other views, but it still resolves
    // into slot 9 of the same array.
    viewIdMap.put(com.zennetec.nowchat.R.id.guideline, 9);
  }

  private long dirtyFlags = -1L;
  public PinFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }
  private PinFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves observer slots 0 and 1, which updateLiveDataRegistration
    // fills with the pin-text and fingerprint LiveData.
    super(bindingComponent, root, 2
        , (Button) bindings[2]
        , (TextView) bindings[7]
        , (ImageView) bindings[4]
        , (TextView) bindings[8]
        , (Guideline) bindings[9]
        , (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (PinKeyboardView) bindings[5]
        , (PinView) bindings[3]
        , (TextView) bindings[6]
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
        // 0x10 is included in every mask below, so invalidating forces every view group to rebind.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 124 is the colour scheme and id 133 is the PIN view model. Any other id is rejected with
    // false.
    if (124 == variableId) {
        setHandler((ColorScheme) variable);
    }
    else if (133 == variableId) {
        setPinState((BasePinViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

        @Override
        public void setHandler(ColorScheme ViewModel) {
            this.mhandler = ViewModel;
            synchronized(this) {
                // 0x4 alone selects the theming block (mask 0x14) and nothing else.
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(124);
            super.requestRebind();
        }

        @Override
        public void setPinState(BasePinViewModel Fragment) {
            this.mpinState = Fragment;
            synchronized(this) {
                // 0x8 is part of masks 0x18, 0x19 and 0x1a. A new view model therefore refreshes
                // the button states and PIN length, and it re-subscribes both LiveData values.
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(133);
            super.requestRebind();
        }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for the pin text and 1
    // for the fingerprint state.
    switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeModel((BooleanLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(LiveData<String> Data, int fieldId) {
    // Only a whole-value change, field id 0, marks the pin-text bit. Returning true tells the base
    // class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(BooleanLiveData Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 feeds only mask 0x1a, so a fingerprint update refreshes just the fingerprint icon.
          dirtyFlags |= 0x2L;
      }
      return true;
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
        LiveData<String> data = null;
        int colorTextPrimary = 0;
        ColorScheme viewModel = this.mhandler;
        boolean fragmentIsCanReset = false;
        BasePinViewModel fragment = this.mpinState;
        int fragmentGetMaxAttempts = 0;
        boolean fragmentIsBackEnabled = false;
        boolean fragmentIsBackEnabledHidden = false;
        boolean fragmentIsCanResetHidden = false;
        String dataValue = null;
        LiveData fragmentGetFingerprintState = null;
        int dataValueLength = 0;
        Boolean fragmentGetFingerprintStateValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentGetFingerprintStateValue = false;

        // Without a scheme the colour stays 0, and that 0 is still applied to the button text and
        // the backspace tint.
        if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrimaryColor()
                    colorTextPrimary = viewModel.getPrimaryColor();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if (fragment != null) {
                    // read fragment.getMaxAttempts()
                    fragmentGetMaxAttempts = fragment.getMaxAttempts();
                    // read fragment.isBackEnabled()
                    fragmentIsBackEnabled = fragment.isBackEnabled();
                    // read fragment.isCanReset()
                    fragmentIsCanReset = fragment.isCanReset();
                }
                // The view model reports "enabled" flags, while the adapter takes "hidden" flags,
                // so each is negated. For example, isBackEnabled() false hides the backspace icon.
                fragmentIsBackEnabledHidden = !fragmentIsBackEnabled;
                fragmentIsCanResetHidden = !fragmentIsCanReset;
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (fragment != null) {
                    // read fragment.getPinText()
                    data = fragment.getPinText();
                }
                // Slot 0 is re-registered on every pass through this block. If the view model
                // returns a different LiveData, the observer follows it.
                updateLiveDataRegistration(0, data);
                if(data != null) {
                    // read fragment.getPinText().getValue()
                    dataValue = data.getValue();
                }
                if(dataValue != null) {
                    // read java.lang.String.length()
                    dataValueLength = dataValue.length();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (fragment != null) {
                    // read fragment.getFingerprintState()
                    fragmentGetFingerprintState = fragment.getFingerprintState();
                }
                updateLiveDataRegistration(1, fragmentGetFingerprintState);
                if(fragmentGetFingerprintState != null) {
                    // read fragment.getFingerprintState().getValue()
                    fragmentGetFingerprintStateValue = (Boolean) fragmentGetFingerprintState.getValue();
                }
                // safeUnbox turns a null or missing fingerprint value into false, which hides the
                // icon.
                androidxDatabindingViewDataBindingSafeUnboxFragmentGetFingerprintStateValue = ViewDataBinding.safeUnbox(fragmentGetFingerprintStateValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.confirmButton.setTextColor(colorTextPrimary);
            ViewBindingAdapters.applyImageViewTheme(this.backspaceIcon, viewModel);
            ViewBindingAdapters.applyKeyboardTheme(this.keyboard, viewModel);
            // setImageTintList requires API 21, so older devices keep only the tint that
            // applyImageViewTheme sets.
            if(getBuildSdkInt() >= 21) {
                this.backspaceIcon.setImageTintList(Converters.convertColorToColorStateList(colorTextPrimary));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.setHiddenState(this.confirmButton, fragmentIsCanResetHidden);
            ViewBindingAdapters.setHiddenState(this.backspaceIcon, fragmentIsBackEnabledHidden);
            // The view model's getMaxAttempts() value is what sets the number of PIN positions
            // shown.
            this.pinView.setPinLength(fragmentGetMaxAttempts);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.pinView.setSelected(dataValueLength);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleState(this.icon, androidxDatabindingViewDataBindingSafeUnboxFragmentGetFingerprintStateValue);
        }
  }
}

/*
 * Binds a settings row to a ColorScheme model and a PinSettingsViewModel. The row has a switch, a
 * label, a hint, a subtitle and a divider, plus an included toolbar_simple footer. executeBindings
 * reads the view model's pin-enabled, fingerprint-available and touch-ID LiveData through
 * registration slots 0, 1, 2, 4 and 5, plus its isSecurityRequired getter. From these it derives
 * the label's clickability and colour, the subtitle text, the visibility of the divider and
 * subtitle, and the switch's enabled state and hint colour. The switch's checked state flows both
 * ways: touch-ID LiveData changes rebind it, and toggleListener writes user toggles back.
 * onFieldChange turns each slot's change into a dirty bit, and the footer is invalidated, flushed
 * and given the lifecycle owner together with this binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.pin.PinSettingsViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class PinToggleBindingImpl extends PinToggleBinding {

    /**
     * Eight slots; slot 6 holds the included toolbar_simple layout, which becomes the footer
     * binding.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(8);
    private static final SparseIntArray viewIdMap;

    static {
        // Index 0 is the root view that holds the include; the toolbar_simple layout is bound into
        // slot 6, which the constructor casts to ToolbarSimpleBinding.
        includedLayouts.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{6}, new int[]{R.layout.toolbar_simple});
        viewIdMap = new SparseIntArray();
        // Slot 7 is located by its layout id rather than by a binding tag.
        viewIdMap.put(R.id.divider_2, 7);
    }

    /**
     * Two-way binding for the switch: writes the checked state into the view model's touch-ID
     * LiveData. Nothing is written when the view model or the LiveData is null.
     */
    private InverseBindingListener toggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch's new state after a user toggle; this listener is installed on full
            // rebinds through mask 0x100.
            boolean isChecked = PinToggleBindingImpl.this.toggle.isChecked();
            PinSettingsViewModel viewModel = PinToggleBindingImpl.this.pinState;
            boolean hasPinStateVM = viewModel != null;
            if (hasPinStateVM) {
                MutableLiveData value = viewModel.getTouchIdEnabledLive();
                boolean hasTouchIdEnabledLive = (value == null ? 0 : 1) != 0;
                if (hasTouchIdEnabledLive) {
                    // This write comes back through slot 4: onSwitchChanged sets 0x10, and the
                    // rebind re-applies the same checked state through mask 0x190.
                    value.setValue(Boolean.valueOf(isChecked));
                }
            }
        }
    };
    // Bits 0-5 track the observed fields, bit 6 the model, bit 7 the view model, bit 8 a full rebind.
    private long mDirtyFlags = -1L;

    public PinToggleBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Eight binding slots: 0 is the ConstraintLayout container, 1 to 5 are tagged views, 6 is
        // the included footer and 7 is the divider found by id.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    /**
     * Only fieldId 0 (the whole object) marks dirty; any other property id is ignored and reports
     * no change.
     */
    private boolean onLayoutChanged(ToolbarSimpleBinding toolbarBinding5, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 3 is the footer binding; bit 0x8 records its change.
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onStateChanged(BooleanLiveData booleanLiveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 holds the pin-enabled LiveData. Bit 0x1 is picked up by mask 0x181, which
            // recomputes the label's clickability and colour.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onEnabledChanged(BooleanLiveData booleanLiveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 2 holds the pin-enabled LiveData as read for the switch. Bit 0x4 hits mask
            // 0x186, which recomputes the switch's enabled state and the hint colour.
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onLabelChanged(BooleanLiveData booleanLiveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 5 holds the pin-enabled LiveData as read for the subtitle. Bit 0x20 hits mask
            // 0x1a0, which rebuilds the subtitle text.
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onSwitchChanged(BooleanLiveData booleanLiveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 4 holds the touch-ID LiveData. Bit 0x10 hits mask 0x190, which re-applies the
            // switch's checked state.
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onToggleChanged(BooleanLiveData booleanLiveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 1 holds the fingerprint-available LiveData. Bit 0x2 hits mask 0x186, the same
            // mask as slot 2.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setModel(ColorScheme model) {
        this.model = model;
        synchronized (this) {
            // Bit 64 (0x40) marks the model; it is applied through mask 0x140 together with the
            // full-rebind bit.
            this.mDirtyFlags |= 64L;
        }
        // 124 is the model's property id, matching setVariable.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setPinState(PinSettingsViewModel pinState) {
        this.pinState = pinState;
        synchronized (this) {
            // Bit 128 (0x80) marks the view model; almost every mask below includes 0x80, because
            // a new view model means re-reading all of its LiveData.
            this.mDirtyFlags |= 128L;
        }
        // 133 is the view model's property id, matching setVariable.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read after the lock is released. A setter that runs in between sets its own
        // bit and requests another pass.
        ColorScheme model = this.model;
        PinSettingsViewModel vm = this.pinState;
        // Branch bit set when fingerprint is available and security is required.
        long securityFlag = 16777216L;
        boolean pinEnabled;
        boolean fingerprintAvailable;
        boolean securityRequired;
        boolean touchIdEnabled;
        boolean pinLabelEnabled;
        boolean showPinViews;
        // 0x1b7 is the union of the masks for the view model, the full rebind and LiveData slots
        // 0, 1, 2, 4 and 5; when none is set, every value keeps its false default.
        if ((0x1b7L & j) != 0L) {
            // 0x181 covers slot 0, the view model and a full rebind.
            long j2 = j & 0x181L;
            if (j2 != 0L) {
                LiveData pinEnabledLive;
                // With no view model every LiveData here is null. Registering null drops the
                // slot's observer, and the value unboxes to false.
                if (vm != null) {
                    pinEnabledLive = vm.getPinEnabledLive();
                } else {
                    pinEnabledLive = null;
                }
                // Registering under slot 0 keeps the LiveData observed and moves the subscription
                // whenever the view model supplies a different instance.
                updateLiveDataRegistration(0, pinEnabledLive);
                // A null LiveData or a null value unboxes to false.
                pinEnabled = ViewDataBinding.safeUnbox(pinEnabledLive != null ? (Boolean) pinEnabledLive.getValue() : null);
                if (j2 != 0L) {
                    // 0x40000 records pin enabled and 0x20000 pin disabled. 0x20000 is part of
                    // mask 0x2120000, which re-reads securityRequired.
                    j |= pinEnabled ? 262144L : 131072L;
                }
            } else {
                pinEnabled = false;
            }
            // 0x186 covers slot 1, slot 2, the view model and a full rebind, so a change in either
            // slot re-reads fingerprint availability.
            long j3 = j & 0x186L;
            if (j3 != 0L) {
                LiveData touchIdAvLive;
                if (vm != null) {
                    touchIdAvLive = vm.getFingerprintAvailableLive();
                } else {
                    touchIdAvLive = null;
                }
                updateLiveDataRegistration(1, touchIdAvLive);
                fingerprintAvailable = ViewDataBinding.safeUnbox(touchIdAvLive != null ? (Boolean) touchIdAvLive.getValue() : null);
                if (j3 != 0L) {
                    if (fingerprintAvailable) {
                        // 0x100000 marks fingerprint available; later it gates the switch's
                        // enabled state and the securityRequired re-read.
                        j |= 0x100000L;
                    } else {
                        j |= 0x80000L;
                    }
                }
            } else {
                fingerprintAvailable = false;
            }
            // securityRequired is a plain getter, not observed, so it is only refreshed when the
            // view model changes or on a full rebind (0x180).
            if ((j & 0x180L) != 0L) {
                if (vm != null) {
                    securityRequired = vm.isSecurityRequired();
                } else {
                    securityRequired = false;
                }
                // This inner check fires only if the fingerprint branch above already set 0x100000
                // in this pass.
                if ((j & 0x100000L) != 0L) {
                    if (securityRequired) {
                        j |= 0x1000000L;
                    } else {
                        j |= 0x800000L;
                    }
                }
                // The divider and subtitle are shown only when security is not required.
                showPinViews = !securityRequired;
            } else {
                securityRequired = false;
                showPinViews = false;
            }
            // 0x190 covers slot 4, the view model and a full rebind.
            if ((j & 0x190L) != 0L) {
                LiveData touchIdEnabledLive;
                if (vm != null) {
                    touchIdEnabledLive = vm.getTouchIdEnabledLive();
                } else {
                    touchIdEnabledLive = null;
                }
                updateLiveDataRegistration(4, touchIdEnabledLive);
                touchIdEnabled = ViewDataBinding.safeUnbox(touchIdEnabledLive != null ? (Boolean) touchIdEnabledLive.getValue() : null);
            } else {
                touchIdEnabled = false;
            }
            // 0x1a0 covers slot 5, the view model and a full rebind.
            long j4 = j & 0x1a0L;
            if (j4 != 0L) {
                LiveData pinLabelLive;
                if (vm != null) {
                    // Slot 5 registers the same pin-enabled LiveData as slot 0, so a pin change
                    // marks both bit 1 and bit 32.
                    pinLabelLive = vm.getPinEnabledLive();
                } else {
                    pinLabelLive = null;
                }
                updateLiveDataRegistration(5, pinLabelLive);
                pinLabelEnabled = ViewDataBinding.safeUnbox(pinLabelLive != null ? (Boolean) pinLabelLive.getValue() : null);
                if (j4 != 0L) {
                    // 0x4000000 records a true slot 5 value and 0x2000000 a false one.
                    j |= pinLabelEnabled ? 67108864L : 33554432L;
                }
            } else {
                pinLabelEnabled = false;
            }
        } else {
            securityRequired = false;
            touchIdEnabled = false;
            showPinViews = false;
            pinLabelEnabled = false;
            pinEnabled = false;
            fingerprintAvailable = false;
        }
        // Branch bits recorded above (0x2000000 and 0x20000 for the "false" outcomes) force
        // securityRequired to be re-read from the view model.
        if ((j & 0x2120000L) != 0L) {
            if (vm != null) {
                securityRequired = vm.isSecurityRequired();
            }
            if ((j & 0x100000L) != 0L) {
                // 0x800000 here means security is not required, which enables the slot 2 read
                // below; 0x1000000 means it is required.
                j |= !securityRequired ? 8388608L : securityFlag;
            }
        }
        long j5 = j & 0x181L;
        boolean labelEnabled;
        int labelColor;
        // The label is clickable and uses the primary colour when the pin is enabled or security
        // is required; otherwise it uses neutral_3.
        if (j5 != 0L) {
            if (pinEnabled) {
                labelEnabled = true;
            } else {
                // Worked example: a slot 0 change that turns the pin off gives j = 0x1. pinEnabled
                // is false, so 0x20000 is set and securityRequired is re-read at mask 0x2120000;
                // if it is true, the label stays clickable in the primary colour.
                labelEnabled = securityRequired;
            }
            if (j5 != 0L) {
                long j6;
                long j7;
                if (labelEnabled) {
                    j6 = j | 0x1000L;
                    j7 = 4194304L;
                } else {
                    j6 = j | 0x800L;
                    j7 = 2097152L;
                }
                j = j6 | j7;
            }
            TextView labelView = this.label;
            labelColor = labelEnabled ? ViewDataBinding.getColorFromResource(labelView, com.zennetec.nowchat.R.color.primary_text_color)
                    : ViewDataBinding.getColorFromResource(labelView, R.color.neutral_3);
        } else {
            labelColor = 0;
            labelEnabled = false;
        }
        long j8 = j & 0x1a0L;
        String labelText;
        if (j8 != 0L) {
            boolean pinRequired;
            if (pinLabelEnabled) {
                pinRequired = true;
            } else {
                // securityRequired here comes either from the 0x180 branch or from the 0x2120000
                // re-read; without either it is false.
                pinRequired = securityRequired;
            }
            if (j8 != 0L) {
                j |= pinRequired ? 16384L : 8192L;
            }
            Resources resources;
            int stringId;
            // For example, with pin enabled or security required the subtitle reads
            // disable_pin_label; otherwise it reads require_pin_label.
            if (pinRequired) {
                resources = this.subtitle.getResources();
                stringId = R.string.disable_pin_label;
            } else {
                resources = this.subtitle.getResources();
                stringId = R.string.require_pin_label;
            }
            labelText = resources.getString(stringId);
        } else {
            labelText = null;
        }
        boolean toggleEnabled;
        // Slot 2 is only subscribed when the 0x800000 branch bit has been set earlier in this
        // pass.
        if ((j & 0x800000L) != 0L) {
            LiveData pinEnabledLive;
            if (vm != null) {
                pinEnabledLive = vm.getPinEnabledLive();
            } else {
                pinEnabledLive = null;
            }
            updateLiveDataRegistration(2, pinEnabledLive);
            // toggleEnabled starts as the slot 2 pin-enabled value; the next two checks can
            // override it.
            toggleEnabled = ViewDataBinding.safeUnbox(pinEnabledLive != null ? (Boolean) pinEnabledLive.getValue() : null);
        } else {
            toggleEnabled = false;
        }
        // Without the 0x100000 branch bit the toggle ends up disabled, whatever the LiveData said.
        if ((j & 0x100000L) != 0L) {
            if (securityRequired) {
                toggleEnabled = true;
            }
        } else {
            toggleEnabled = false;
        }
        // Net result: the switch is enabled only when fingerprint is available and either security
        // is required or the pin is enabled. For example, with fingerprint available, security not
        // required and the pin off, toggleEnabled is false, so the switch is disabled and the hint
        // uses neutral_3.
        long j9 = j & 0x186L;
        int hintColor;
        if (j9 != 0L) {
            // Fingerprint unavailability always overrides: the toggle is disabled and the hint is
            // greyed out.
            if (!fingerprintAvailable) {
                toggleEnabled = false;
            }
            if (j9 != 0L) {
                long j10;
                long j11;
                if (toggleEnabled) {
                    j10 = j | 0x400L;
                    j11 = 65536L;
                } else {
                    j10 = j | 0x200L;
                    j11 = 32768L;
                }
                j = j10 | j11;
            }
            TextView hintView = this.hint;
            // The colour is looked up from resources on every pass, through the hint view's
            // context.
            hintColor = toggleEnabled
                    ? ViewDataBinding.getColorFromResource(hintView, com.zennetec.nowchat.R.color.primary_text_color)
                    : ViewDataBinding.getColorFromResource(hintView, R.color.neutral_3);
        } else {
            toggleEnabled = false;
            hintColor = 0;
        }
        if ((j & 0x181L) != 0L) {
            // Clickability and colour are written together under mask 0x181, so they always match.
            this.label.setClickable(labelEnabled);
            this.label.setTextColor(labelColor);
        }
        if ((0x180L & j) != 0L) {
            // The divider and the subtitle share one visibility value, which changes only when the
            // view model is replaced or on a full rebind.
            ViewBindingAdapters.setVisibleState(this.divider, showPinViews);
            ViewBindingAdapters.setVisibleState(this.subtitle, showPinViews);
        }
        if ((0x190L & j) != 0L) {
            // Written only when the value changes through mask 0x190, so the inverse listener does
            // not loop.
            CompoundButtonBindingAdapter.setChecked(this.toggle, touchIdEnabled);
        }
        if ((j & 0x186L) != 0L) {
            // The switch's enabled state and the hint colour are written together under mask
            // 0x186.
            this.toggle.setEnabled(toggleEnabled);
            this.hint.setTextColor(hintColor);
        }
        if ((0x140L & j) != 0L) {
            // The switch theme and the footer follow the same ColorScheme; a null model is passed
            // on as-is.
            ViewBindingAdapters.applySwitchTheme(this.toggle, model);
            this.footer.setViewModel(model);
        }
        if ((0x100L & j) != 0L) {
            // Listeners are installed only on a full rebind, because the listener itself never
            // changes.
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, this.toggleListener);
        }
        if ((j & 0x1a0L) != 0L) {
            // labelText is null outside mask 0x1a0, but then the subtitle is not written.
            TextViewBindingAdapter.setText(this.subtitle, labelText);
        }
        // The included footer has to be flushed explicitly; it has its own dirty state.
        ViewDataBinding.executeBindingsOn(this.footer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included footer also counts as pending for this binding.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 (0x100) is the full-rebind bit; every mask checked in executeBindings includes
            // it.
            this.mDirtyFlags = 256;
        }
        // The footer is invalidated as well, so that it re-runs alongside this binding.
        this.footer.invalidateAll();
        // The footer's pending pass runs as part of this one, because executeBindings ends by
        // flushing it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateLiveDataRegistration indices in executeBindings; slot
        // 3 is the footer binding.
        switch (localFieldId) {
            case 0:
                return onStateChanged((BooleanLiveData) object, fieldId);
            case 1:
                return onToggleChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onEnabledChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onLayoutChanged((ToolbarSimpleBinding) object, fieldId);
            case 4:
                return onSwitchChanged((BooleanLiveData) object, fieldId);
            case 5:
                return onLabelChanged((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagated so that LiveData in the footer observes the same lifecycle.
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller knows this binding does not own the variable;
        // a null object passes through the cast to the setter.
        if (124 == variableId) {
            setModel((ColorScheme) object);
        } else if (133 == variableId) {
            setPinState((PinSettingsViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PinToggleBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Six observable slots to match the registration indices; the bindings indices follow
        // viewIdMap and the include at 6.
        super(dataBindingComponent, root, 6, (TextView) bindings[3], (View) bindings[2], (View) bindings[7],
                (ConstraintLayout) bindings[0], (SwitchCompat) bindings[5], (ToolbarSimpleBinding) bindings[6],
                (TextView) bindings[1], (TextView) bindings[4]);
        // These tags only served mapBindings; they are cleared once the views are held in fields.
        this.label.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.toggle.setTag(null);
        // Registers the footer so that its rebinds are coordinated with this one.
        setContainedBinding(this.footer);
        this.subtitle.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        // Sets 0x100 so every mask is hit on the first pass, and invalidates the footer as well.
        invalidateAll();
    }
}

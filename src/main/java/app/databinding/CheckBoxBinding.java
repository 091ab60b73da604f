/*
 * Drives a checkbox row from two variables: an item model that supplies a tint color, and a
 * nullable checked flag. Each setter records which input changed in dirtyFlags and requests a
 * rebind. executeBindings snapshots and clears those flags under the lock, then recomputes only
 * what the changed inputs affect. A checked box is disabled and tinted with a fixed gray resource;
 * an unchecked one is enabled and tinted with the model's color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import colors.ThemePalette;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class CheckBoxBinding extends ParameterMultiSelectReferenceListDisplayValueItemBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only the display text view is found by id, at slot 2; slots 0 and 1 (root layout and
        // checkbox) come from the binding tags that mapBindings reads.
        viewIdMap.put(R.id.displayValueTextView, 2);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public CheckBoxBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private CheckBoxBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[2],
            (AppCompatCheckBox) bindings[1],
            (ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // 0x4 means rebind everything, while 0x1 and 0x2 mark the item model and the checked
            // flag. The field starts with all bits set, and the constructor's call narrows it to
            // 0x4 before the first pass.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    // endregion

    // region Data Binding
    ////////////////////////////////////////////////////////////////////////////////

    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void setItemModel(@Nullable ColorScheme itemModel) {
        this.mItemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Observers of this binding hear that id 124 changed; requestRebind schedules the pass
        // rather than running it at once.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean _checked) {
        this.mChecked = _checked;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 124 goes to the item model and id 54 to the checked flag. Any other id returns false,
        // and a value of the wrong type throws ClassCastException.
        if (124 == variableId) {
            setItemModel((ColorScheme) variable);
        } else if (54 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the same lock the setters use means a change made during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemePalette itemModel = this.mItemModel;
        Boolean checked = this.mChecked;

        boolean checkedUnbox = false;
        boolean checkedUnboxCheckboxEnabled = false;

        int backgroundTintUr = 0;
        int backgroundTintTarget = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null checked flag into false, so null behaves as unchecked.
            checkedUnbox = ViewDataBinding.safeUnbox(checked);
        }

        // region backgroundTintUnR

        if ((dirtyFlags & 0x7L) != 0) {
            if (checkedUnbox) {
                // 0x10 and 0x8 record which tint branch applies, and only the unchecked branch
                // (0x8) reads the model's tint. For example, checked=false with a null model
                // leaves the tint at 0.
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            if (itemModel != null) {
                backgroundTintUr = itemModel.getTintColor();
            }
        }

        // endregion

        // region checkboxEnabledUnR

        if ((dirtyFlags & 0x6L) != 0) {
            // Enabled depends only on the checked flag, so mask 0x6 skips this step when only the
            // item model (0x1) changed.
            checkedUnboxCheckboxEnabled = !checkedUnbox;
        }

        // endregion

        // region backgroundTintTarget

        if ((dirtyFlags & 0x7L) != 0) {
            if (checkedUnbox) {
                // Example: checked=true gives setEnabled(false) and the gray resource tint;
                // checked=false gives setEnabled(true) and the model's tint color.
                backgroundTintTarget = ViewDataBinding.getColorFromResource(this.checkBox, R.color.inline_reference_list_offline_disabled_gray);
            } else {
                backgroundTintTarget = backgroundTintUr;
            }
        }

        // endregion

        // region update View

        if ((dirtyFlags & 0x6L) != 0) {
            this.checkBox.setEnabled(checkedUnboxCheckboxEnabled);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // setButtonTintList exists only from API 21, so older devices keep their default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(backgroundTintTarget));
            }
        }

        // endregion
    }

    // endregion
}

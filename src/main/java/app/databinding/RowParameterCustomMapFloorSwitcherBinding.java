/*
 * Generated data binding for a floor-switcher row: a ConstraintLayout with a label, a saved-state
 * icon and a divider. Setting the color scheme or the row item records a dirty bit and asks for a
 * rebind. executeBindings reads the item's selected flag and walks item, reference list item, SGV
 * item to get the display value for the label. The icon takes its theme from the scheme and is
 * shown according to the selected flag. No child bindings or observed fields are involved.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chart.ReferenceListItem;
import app.parameter.custommap.ParameterCustomMapFloorSwitcherItem;
import app.theme.ColorScheme;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;

public class RowParameterCustomMapFloorSwitcherBinding extends ScoreStateItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; only the divider is mapped by id, into slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    
    // 0x1 view model, 0x2 state, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public RowParameterCustomMapFloorSwitcherBinding(DataBindingComponent bindingComponent, View root) {
        // Four view slots: 0 root, 1 label, 2 saved-state icon, 3 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowParameterCustomMapFloorSwitcherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange has nothing to
        // handle and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.savedStateImageView.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 is set, and both masks in executeBindings include
                // it.
                mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable id 124 (color scheme) and 89 (row item); any other id returns false.
        if (124 == variableId) {
            setColorScheme((ColorScheme) variable);
        }
        else if (89 == variableId) {
            setState((ParameterCustomMapFloorSwitcherItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorScheme(@Nullable ColorScheme ViewModel) {
        this.mColorScheme = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable ParameterCustomMapFloorSwitcherItem State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = this.mColorScheme;
        ParameterCustomMapFloorSwitcherItem state = this.mState;
        java.lang.String labelValue = null;
        ReferenceListItem stateReferenceListItem = null;
        com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem stateReferenceListItemSgvItem = null;
        boolean stateIsSelected = false;

        // 0x6 is state (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            if (state != null) {
                // read state.isSelected
                stateIsSelected = state.isSelected();
                // read state.referenceListItem
                stateReferenceListItem = state.getReferenceListItem();
            }
            // Each link of the chain is null-checked, so a null at any level leaves the label text
            // null; a null state also leaves the selected flag false.
            if (stateReferenceListItem != null) {
                // read state.referenceListItem.sgvItem
                stateReferenceListItemSgvItem = stateReferenceListItem.getSgvItem();
            }


            if (stateReferenceListItemSgvItem != null) {
                // read state.referenceListItem.sgvItem.displayValue
                labelValue = stateReferenceListItemSgvItem.getDisplayValue();
            }
        }
        // 0x5 is view model (0x1) or full rebind (0x4), so the icon theme is reapplied only when
        // the scheme changes, not for a new item.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapters.applyImageViewTheme(this.savedStateImageView, viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, a selected item whose SGV item shows "Level 2" passes true for the icon
            // and sets the label to "Level 2".
            ViewBindingAdapters.setVisibleState(this.savedStateImageView, stateIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelValue);
        }
    }
}

/*
 * Concrete binding for a parameter list input screen that keeps the toolbar, empty-state text,
 * select-all checkbox and add button in step with a ColorScheme and a ListParamViewModel. Setters
 * and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and reruns only the view updates whose mask
 * overlaps the snapshot. The view model is observed as local field 1. While multiselect is on, its
 * hasFilter ObservableBoolean is observed as local field 0, so changes to either come back through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding2.ViewBindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ListParamViewModel;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public class ParamsInputListBinding extends ParamsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for views that mapBindings finds by id. Slots 0 to 4 belong to views found by
     * their binding tags, which the constructor clears below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.param_input_list_constraint_layout, 5);
        sViewsWithIds.put(com.solmetro.gd.R.id.title, 6);
        sViewsWithIds.put(R.id.param_input_view, 7);
        sViewsWithIds.put(R.id.searchView, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public ParamsInputListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ParamsInputListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to reserve two observed-field slots: 0 for the hasFilter
        // switch and 1 for the view model.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[7]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[2]
            , (ParamsSearchView) bindings[8]
            , (CheckBox) bindings[3]
            , (FloatingActionButton) bindings[4]
            , (TextView) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.root.setTag(null);
        this.emptyText.setTag(null);
        this.selectAll.setTag(null);
        this.addButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask in executeBindings includes it, so
                // the next pass refreshes all bound views.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124 and 133 go to the two typed setters. Any other id returns false, so the caller
        // knows this binding has no such variable.
        if (124 == variableId) {
            setParams((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setListViewModel((ListParamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParams(@Nullable ColorScheme Params) {
        this.params = Params;
        synchronized(this) {
            // 0x4 marks params dirty; notifyPropertyChanged then tells observers of this binding
            // that the variable changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable ListParamViewModel ListViewModel) {
        // Registers the new view model as observed field 1 before storing it, which drops the
        // listener on any earlier model; a null model just stops observing.
        updateRegistration(1, ListViewModel);
        this.listViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters, so it schedules a rebind;
        // unknown slots return false and cause none.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitch((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeListViewModel((ListParamViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitch(ObservableBoolean Switch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModel(ListParamViewModel ListViewModel, int fieldId) {
        // fieldId 0 means the whole observable changed and marks everything read from it. Ids 104
        // and 103 mark only the isValid (0x8) and message (0x10) bindings dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change that lands during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme params = this.params;
        int paramsBackgroundColor = 0;
        int paramsTintColor = 0;
        String listViewModelMessage = null;
        ListParamViewModel listViewModel = this.listViewModel;
        ObservableBoolean listViewModelSwitchState = null;
        boolean switchGet = false;
        boolean listViewModelMultiselect = false;
        boolean listViewModelMultiselectSwitchGet = false;
        boolean listViewModelIsValid = false;

        // 0x24 means params changed or a full rebind is due; with params null, both colors stay 0.
        if ((dirtyFlags & 0x24L) != 0) {
                if (params != null) {
                    // read params.backgroundColor
                    paramsBackgroundColor = params.getBackgroundColor();
                    // read params.tintColor
                    paramsTintColor = params.getTintColor();
                }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
                // 0x23 covers the switch, the view model and a full rebind. The local-only bits
                // 0x80 and 0x40 then record which multiselect branch applies for the rest of this
                // pass.
                if ((dirtyFlags & 0x23L) != 0) {

                        if (listViewModel != null) {
                            // read listViewModel.multiselect
                            listViewModelMultiselect = listViewModel.multiselect;
                        }
                    if((dirtyFlags & 0x23L) != 0) {
                        if(listViewModelMultiselect) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (listViewModel != null) {
                            // read listViewModel.message
                            listViewModelMessage = listViewModel.getMessage();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (listViewModel != null) {
                            // read listViewModel.isValid
                            listViewModelIsValid = listViewModel.isValid();
                        }
                }
        }
        // The hasFilter observable is read and registered as field 0 only when multiselect is on,
        // so toggling it re-enters through onChangeSwitch with bit 0x1. A null observable counts
        // as false, which after negation makes select-all visible.
        if ((dirtyFlags & 0x80L) != 0) {

                if (listViewModel != null) {
                    // read listViewModel.switchState
                    listViewModelSwitchState = listViewModel.hasFilter;
                }
                updateRegistration(0, listViewModelSwitchState);

                if (listViewModelSwitchState != null) {
                    // read listViewModel.switchState.get()
                    switchGet = listViewModelSwitchState.get();
                }

                // read !listViewModel.switchState.get()
                switchGet = !switchGet;
        }
        // Example: multiselect true and hasFilter true gives false, which hides select-all.
        // Multiselect false always gives false, whatever the filter holds.
        if ((dirtyFlags & 0x23L) != 0) {
                // read listViewModel.multiselect ? !listViewModel.switchState.get() : false
                listViewModelMultiselectSwitchGet = listViewModelMultiselect ? switchGet : false;
        }

        // The empty-state text's visibility follows isValid on bits 0x2A and its text follows
        // message on 0x32, so a change to one does not redo the other.
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapters.setVisibleState(this.emptyText, listViewModelIsValid);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, listViewModelMessage);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // setButtonTintList needs API 21, so older builds skip the tint but still theme the
            // add button and the toolbar.
            if (getBuildSdkInt() >= 21) {

                this.selectAll.setButtonTintList(Converters.convertColorToColorStateList(paramsTintColor));
            }
            ViewBindingAdapters.applyFabTheme(this.addButton, params);
            // A null params paints the toolbar with color 0 and passes null to applyFabTheme.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(paramsBackgroundColor));
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingAdapters.setVisibleState(this.selectAll, listViewModelMultiselectSwitchGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel.switchState
        flag 1 (0x2L): listViewModel
        flag 2 (0x4L): params
        flag 3 (0x8L): listViewModel.isValid
        flag 4 (0x10L): listViewModel.message
        flag 5 (0x20L): null
        flag 6 (0x40L): !listViewModel.multiselect
        flag 7 (0x80L): listViewModel.multiselect
    flag mapping end*/
}

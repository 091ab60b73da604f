/*
 * Binds the multiselect screen. The toolbar background follows the color scheme's navigation bar
 * color, the confirm and cancel buttons follow the handler's multiselect observable, and the
 * subtitle follows its emptyState observable. Setters store a value, set a dirty bit and request a
 * rebind. The two ObservableBoolean values are also watched through updateRegistration, and their
 * changes come back through onFieldChange, which sets 0x1 or 0x2. Bits are 0x1 multiselect, 0x2
 * empty state, 0x4 color scheme, 0x8 handler and 0x10 everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;

/**
 * Binding for the multiselect screen.
 */
public class MultiselectBindingImpl extends MultiselectBinding {

    /**
     * sIncludes variable.
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The views that have no tag take slots 5 to 7; slots 0 to 4 are tagged views and are
        // cleared in the constructor.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.multiselect_constraint_layout, 5);
        sViewsWithIds.put(com.solmetro.gd.R.id.title, 6);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.recyclerView, 7);
    }

    /**
     * Any nonzero value means a rebind is pending; the constructor replaces this start value with
     * 0x10.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public MultiselectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots in all, one per view the binding knows about, numbered 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     * @param bindings bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private MultiselectBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root, @NonNull Object[] bindings) {
        // There are two observable local fields. Field 0 is handler.multiselect and field 1 is
        // handler.emptyState; their ids must match the updateRegistration calls and the
        // onFieldChange switch.
        super(bindingComponent, root, 2
                ,(ConstraintLayout) bindings[5]
                ,(ConstraintLayout) bindings[0]
                ,(RecyclerView) bindings[7]
                ,(Button) bindings[2]
                ,(TextView) bindings[6]
                ,(Toolbar) bindings[1]
                ,(TextView) bindings[4]
                ,(Button) bindings[3]
        );
        // Slots 0 to 4 are the tagged views; their tags are cleared after mapping, and the root
        // then gets this binding's tag.
        rootLayoutLarge.setTag(null);
        confirmButton.setTag(null);
        toolbar.setTag(null);
        subtitleView.setTag(null);
        cancelButton.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass registers both observables and fills every view.
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both inputs are read once after the flags are taken; a setter that runs during the pass
        // sets its bit again and requests another pass.
        ThemePalette viewModel = this.mViewModel;
        MultiselectActivity.MultiselectViewState handler = this.mHandler;

        // These defaults are what a null input yields: color 0 and false for both booleans.
        int viewModelNavigationBarColorValue = 0;
        boolean handlerMultiselectGet = false;
        ObservableBoolean handlerEmptyState = null;
        boolean handlerEmptyStateGet = false;
        ObservableBoolean handlerMultiselect = null;

        // 0x14 combines view model (0x4) and rebind-everything (0x10); only these affect the
        // toolbar color.
        if ((dirtyFlags & 0x14L) != 0L) {
            // viewModel != null
            boolean viewModelNonNull = (viewModel) != (null);

            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelNonNull) {
                    // read viewModel.getNavigationBarColor()
                    viewModelNavigationBarColorValue = viewModel.getNavigationBarColor();
                }
            }
        }
        // 0x1b combines multiselect changed (0x1), empty state changed (0x2), handler replaced
        // (0x8) and everything (0x10).
        if ((dirtyFlags & 0x1bL) != 0L) {
            // This mask leaves out 0x2, so an empty-state change alone does not re-read
            // multiselect. The apply block below uses the same 0x19, so the unread default false
            // is never applied to the buttons.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (handler != null) {
                    // read handler.multiselect
                    handlerMultiselect = handler.multiselect;
                }
                // This registers even when the value is null, so the observer on a replaced
                // handler's observable is dropped.
                updateRegistration(0, handlerMultiselect);


                // A null handler or observable leaves the value false, so the confirm and cancel
                // buttons get the hidden state.
                if (handlerMultiselect != null) {
                    // read handler.multiselect.get()
                    handlerMultiselectGet = handlerMultiselect.get();
                }
            }
            // Likewise, 0x1a leaves out 0x1 and pairs with the subtitle block's 0x1a.
            if ((dirtyFlags & 0x1al) != 0) {
                if (handler != null) {
                    // read handler.emptyState
                    handlerEmptyState = handler.emptyState;
                }
                // Field id 1 pairs with onChangeHandlerEmptyState and sets bit 0x2 when the value
                // changes.
                updateRegistration(1, handlerEmptyState);


                if (handlerEmptyState != null) {
                    // read handler.emptyState.get()
                    handlerEmptyStateGet = handlerEmptyState.get();
                }
            }
        }
        // Example: handler.multiselect set to true notifies field 0, and bit 0x1 is set. Then 0x1
        // & 0x19 is nonzero, so both buttons get true.
        if ((dirtyFlags & 0x19L) != 0) {
            // Both buttons follow the same multiselect value, so they are always shown or hidden
            // together.
            ViewBindingAdapters.setVisibleState(this.confirmButton, handlerMultiselectGet);
            ViewBindingAdapters.setVisibleState(this.cancelButton, handlerMultiselectGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null view model gives color 0, so the toolbar gets a fully transparent color
            // drawable.
            ViewBindingAdapter.setBackground(this.toolbar
                    , Converters.convertColorToDrawable(viewModelNavigationBarColorValue));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null handler or null emptyState leaves the value false, and false is what the
            // subtitle gets.
            ViewBindingAdapters.setVisibleState(this.subtitleView, handlerEmptyStateGet);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask below, so this alone forces a full rebind.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 124 selects the color scheme and 133 the handler. The casts throw on a wrong type, and
        // an unknown id returns false with nothing changed.
        switch (variableId) {
            case 124: {
                setViewModel((ColorScheme) variable);
                break;
            }
            case 133: {
                setHandler((MultiselectActivity.MultiselectViewState) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHandler(@Nullable MultiselectActivity.MultiselectViewState handler) {
        // Only the field and the 0x8 bit change here; registering the new handler's observables
        // happens in the next executeBindings.
        this.mHandler = handler;
        synchronized (this) {
            // The handler bit reaches both observable branches through the 0x19 and 0x1a masks.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        // The new scheme reaches the toolbar only on the next pass, through mask 0x14.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result lets the base class schedule a rebind; any other local field id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlerMultiselect((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHandlerEmptyState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlerMultiselect(ObservableBoolean handlerMultiselect, int fieldId) {
        // Field id 0 means the whole observable value changed, so any change to it dirties the
        // bound views.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the multiselect handler but sets bit 0x2, which reaches the subtitle through mask
     * 0x1a.
     */
    private boolean onChangeHandlerEmptyState(ObservableBoolean handlerEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}

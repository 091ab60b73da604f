/*
 * Binds a layout with three included child bindings, a toolbar and two footer-button rows, so each
 * lifecycle step also acts on every include: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings. A ColorScheme set through setViewModel (id 124) sets bit 0x8.
 * executeBindings then reads its text color once and pushes it to the label, the rows and the
 * toolbar include. Bit 0x10 from invalidateAll additionally sets the -1 values on the rows.
 * Changes reported by the includes set only the low bits 0x1 to 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for a screen with a toolbar include and two footer-button rows, all themed from one
 * ColorScheme.
 */
public class ActivityAppseePreferencesBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, the same count passed to mapBindings; the toolbar include sits under the
        // view in slot 1 and takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"activity_appsee_toolbar"},
            new int[] {4},
            new int[] {R.layout.activity_appsee_toolbar});
        // Both rows use the same footer_button layout, in slots 5 and 6 inside the container at
        // slot 3.
        sIncludes.setIncludes(3, 
            new String[] {"footer_button", "footer_button"},
            new int[] {5, 6},
            new int[] {R.layout.footer_button,
                R.layout.footer_button});
        // The one id-mapped view without expressions goes to slot 7, the last slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appsee_we_are_working, 7);
    }


    /**
     * Starts all ones, so the binding is pending from construction; the constructor's
     * invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

    
    public ActivityAppseePreferencesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, and the private constructor casts its entries by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAppseePreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the included layouts: 0 is serverRow, 1 is webRow, and 2 is
        // the toolbar. Their changes only set dirty bits.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ButtonBarBinding) bindings[6]
            , (ButtonBarBinding) bindings[5]
            , (ToolbarLayoutBinding) bindings[4]
            );
        // Tags are cleared on the views the binding writes to, and on the root.
        this.rootLayout.setTag(null);
        this.networkLabel.setTag(null);
        this.legendLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Makes this binding the container of each include, so an include's rebind is carried out
        // through this binding's executeBindingsOn calls.
        setContainedBinding(this.serverRow);
        setContainedBinding(this.webRow);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit. It also triggers the one-time -1 assignments in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well, so the next pass rebinds it in full.
        toolbarInclude.invalidateAll();
        webRow.invalidateAll();
        serverRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock; the includes are only asked when none of them
            // is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending change in an include counts as pending here.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (webRow.hasPendingBindings()) {
            return true;
        }
        if (serverRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 124 is declined by returning false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 refreshes every colour-dependent view (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each include, so LiveData bound inside them follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        webRow.setLifecycleOwner(lifecycleOwner);
        serverRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onFirstFooterChanged((ButtonBarBinding) object, fieldId);
            case 1 :
                return onSecondFooterChanged((ButtonBarBinding) object, fieldId);
            case 2 :
                return onWorkingChanged((ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onWorkingChanged(ToolbarLayoutBinding ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and leaves the
        // bits unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstFooterChanged(ButtonBarBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFooterChanged(ButtonBarBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
        ColorScheme viewModel = this.viewModel;
        // Stays 0 when no view model is set, and that 0 is still pushed to every colour setter.
        int viewModelTextColor = 0;


        // Example: after setViewModel alone, dirtyFlags is 0x8; 0x8 & 0x18 is non-zero, so the
        // colors are pushed, while 0x8 & 0x10 is zero, so the -1 calls below are skipped.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.networkLabel.setTextColor(viewModelTextColor);
                // The same text colour value is passed to the rows' subtitle, icon and title
                // setters.
                this.serverRow.setSubtitleRes(viewModelTextColor);
                this.serverRow.setIconRes(viewModelTextColor);
                this.webRow.setTitleRes(viewModelTextColor);
                this.webRow.setSubtitleRes(viewModelTextColor);
                // The toolbar include receives the scheme object itself, null included, rather
                // than a color.
                this.toolbarInclude.setViewModel(viewModel);
        }
        // Runs only on a full invalidate, never on a colour change alone.
        if ((dirtyFlags & 0x10L) != 0) {
                // The row title and row icon that get no color above receive -1 instead.
                this.serverRow.setTitleRes(-1);
                this.webRow.setIconRes(-1);
        }
        // Includes are flushed after their inputs are set so that they bind the new values.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.webRow);
        executeBindingsOn(this.serverRow);
    }
}

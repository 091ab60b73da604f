/*
 * Binds a toolbar layout and paints the toolbar's background with the colour scheme's toolbar
 * colour. The constructor maps three views, the root toolbar plus a constraint layout and a title
 * found by id, then clears the toolbar's tag and invalidates. setViewModel, reached directly or
 * through setVariable id 124, stores the scheme, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits and repaints when 0x1 or the full-rebind bit 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;
import app.theme.ColorScheme;

/**
 * Binds a toolbar whose background color comes from the color scheme.
 */
public class FragmentAppseeToolbarBinding extends ToolbarLayoutBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 of the 3-element array; slot 0 is the toolbar root.
        sViewsWithIds.put(R.id.fragment_analytics_toolbar_simple_constraint_layout, 1);
        sViewsWithIds.put(R.id.fragment_analytics_toolbar_title, 2);
    }
    /**
     * -1 keeps every bit pending until the first pass; invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentAppseeToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root toolbar, 1 and 2 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppseeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Only the root toolbar, the one view found by tag, has its tag cleared.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is rebind-all; 0x1 is the color scheme.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 is the color scheme variable; other ids return false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setViewModel(ColorScheme ViewModel) {
        // Declared as ColorScheme but read as ThemePalette in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the same id 124 that setVariable accepts.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (count 0), so nothing ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setViewModel during the pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        int intViewModelColor = 0;
        ThemePalette viewModel = mViewModel;

        // A null scheme leaves the color at 0, which the converter turns into a transparent
        // background.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
                    intViewModelColor = viewModel.getToolbarColor();
        }
        // For example, after setViewModel the flags are 0x1; 0x1 & 0x3 is nonzero, so the toolbar
        // colour is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // The setBackground check is for API 16; below that the background stays as it is.
            if(getBuildSdkInt() >= 16) {
                this.toolbar.setBackground(Converters.convertColorToDrawable(intViewModelColor));
            }
        }
    }
}

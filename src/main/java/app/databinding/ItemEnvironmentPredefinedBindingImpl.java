/*
 * Tracks which of the row's two variables changed in a bit mask, and updates only the affected
 * views when the framework runs executeBindings. Each setter stores its value, sets its bit under
 * the object lock, notifies observers and requests a rebind; invalidateAll sets the full-refresh
 * bit instead. executeBindings takes a snapshot of the mask and clears it under the lock, then
 * copies both variables to locals before reading them. A setter called during a pass therefore
 * leaves a fresh bit for the next pass, and its change is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

/**
 * Binds one environment row: the icon theme comes from the colour scheme, and the name and
 * subtitle text come from the environment model.
 */
public class ItemEnvironmentPredefinedBindingImpl extends ItemEnvironmentPredefinedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIdMap;
    static {
        // No included layouts. Slots 4 and 5 are dividers found by id, and slots 0 to 3 are tagged
        // views.
        sIncludes = null;
        // Only the two dividers are found by id. Every other slot comes from a tagged view, which
        // is why the bindings array has six entries.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.instance_vertical_divider, 4);
        sViewIdMap.put(R.id.predefined_environment_divider, 5);
    }

    /**
     * mapBindings walks the root with six slots and the id map. The resulting array goes to the
     * private constructor, which picks views by slot index.
     */
    public ItemEnvironmentPredefinedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }
    private ItemEnvironmentPredefinedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags are cleared only after the views have been captured. setRootTag then marks the root
        // as belonging to this binding.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.name.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned, so the first rebind covers the icon
        // and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag; it is part of both masks (0x5 and 0x6), so a full
                // invalidate redoes the icon and both texts.
                mDirtyFlags = 0x4L;
        }
        // requestRebind is called outside the lock, so the lock is never held while a rebind is
        // being scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending work, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the colour scheme and 28 is the environment; any other id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (28 == variableId) {
            setEnvironment((EnvironmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        // The field is written before the bit is set, so by the time executeBindings sees 0x1 the
        // new scheme is already in place.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setEnvironment(@Nullable EnvironmentModel environment) {
        // Same order as setViewModel: the value first, then bit 0x2, then the notification.
        this.environment = environment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change event is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under one lock means a concurrent setter either lands in
        // this snapshot or leaves a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ColorScheme viewModel = this.viewModel;
        // environment
        EnvironmentModel environment = this.environment;
        // environment != null ? environment.url : null
        java.lang.String environmentUrl = null;
        // environment != null ? environment.name : null
        java.lang.String environmentName = null;

        // 0x6 is environment (0x2) or full invalidate. A null environment gives null name and url,
        // which clears both texts.
        if ((dirtyFlags & 0x6L) != 0) {
                // read environment != null ? environment.url : null
                environmentUrl = (environment) != (null) ? environment.getUrl() : null;
                // read environment != null ? environment.name : null
                environmentName = (environment) != (null) ? environment.getName() : null;
        }
        // 0x5 is viewModel (0x1) or full invalidate; the theme is applied even when the view model
        // is null.
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, setViewModel alone gives 0x1. Then 0x1 & 0x5 is nonzero, so the icon is
            // themed, while 0x1 & 0x6 is zero, so both texts keep their values.
            ViewBindingAdapters.applyImageViewTheme(this.icon, viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.name, environmentName);
            TextViewBindingAdapter.setText(this.subtitle, environmentUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): environment
        flag 2 (0x4L): null
    flag mapping end*/
}

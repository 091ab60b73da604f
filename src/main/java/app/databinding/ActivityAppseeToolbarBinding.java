/*
 * Binds a toolbar layout to a color-scheme view model and paints the toolbar background with the
 * scheme's toolbar color. The constructor maps the inflated views and calls invalidateAll, which
 * marks the whole layout dirty and requests a rebind. setViewModel stores the model, sets one
 * dirty bit and requests a rebind. executeBindings later reads and clears the flags under the
 * object lock and applies the color. Only two dirty bits are used: 0x1 for the view model and 0x2
 * for full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;
import app.theme.ColorScheme;

public class ActivityAppseeToolbarBinding extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots in the bindings array:
        // the constraint layout takes index 1 and the title takes index 2, leaving index 0 for the
        // root toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.analytics_toolbar_simple_constraint_layout, 1);
        sViewsWithIds.put(R.id.analytics_toolbar_title, 2);
    }

    public ActivityAppseeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array, which the private
        // constructor then casts and passes to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAppseeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so this binding observes nothing and onFieldChange never
        // has a change to report.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // The toolbar's tag is cleared once mapBindings has used it to locate the view.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Without this first invalidation, nothing would be applied until a view model was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits. Together with the view-model bit 0x1 it
                // forms the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is queued but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 124 is the only one accepted. Any other id returns false, so the caller
        // knows the variable does not belong to this layout.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme State) {
        this.mViewModel = State;
        synchronized(this) {
            // OR-ing in 0x1 keeps other pending bits, so a model set right after invalidateAll
            // still gets a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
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
            // The flags are copied and zeroed in one locked block. A bit set by another thread
            // after this point schedules a new rebind instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette state = this.mViewModel;
        int stateToolbarColor = 0;
        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // color is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the color stays 0, and Converters turns that into a fully
            // transparent color drawable.
            if (state != null) {
                stateToolbarColor = state.getToolbarColor();
            }
            // View.setBackground exists only from API 16, so older builds keep their existing
            // background.
            if(getBuildSdkInt() >= 16) {
                this.toolbar.setBackground(Converters.convertColorToDrawable(stateToolbarColor));
            }
        }
    }
    /**
     * The field starts with all bits set. The constructor's invalidateAll then replaces this with
     * 0x2 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a toolbar layout to a colour scheme and a title string. setViewModel and setText store
 * their value in the base class field, set dirty bit 0x1 or 0x2, notify property 124 or 126, and
 * request a rebind; setVariable routes those two ids to them. executeBindings takes and clears the
 * flags, then updates only what changed. Bit 0x1 sets the toolbar background from the scheme's
 * background colour, and bit 0x2 sets the title text and a content description formatted from a
 * heading string resource. Bit 0x4, set by invalidateAll, forces both updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import colors.ThemePalette;

public class HeadingToolbarBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_simple_constraint_layout, 2);
        sViewsWithIds.put(R.id.iv_close_btn, 3);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HeadingToolbarBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots: the toolbar root at 0, the title at 1 (it has no entry in the id table) and the
        // two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeadingToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It matches both mask 0x5 and mask 0x6 in
                // executeBindings, so one pass refreshes the background and the title together.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124 and 126 are the same ones the setters pass to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable was not taken.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (126 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ColorScheme ViewModel) {
        this.headerViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setText(@androidx.annotation.Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        int viewModelGetBackgroundColor0 = 0;
        // Both fields are read into locals once, so the rest of the pass works on one snapshot of
        // the values.
        ThemePalette viewModel = headerViewModel;
        java.lang.String text = this.text;
        java.lang.String titleViewAndroidStringHeadingTextView = null;

        // Mask 0x5 is the view model bit or the full-refresh bit. With a null scheme the colour
        // stays 0, so setViewModel(null) still gives the toolbar a drawable converted from colour
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBackgroundColor()
                    viewModelGetBackgroundColor0 = viewModel.getBackgroundColor();
                }
        }
        // Mask 0x6 is the text bit or the full-refresh bit. For example, text "Reports" is passed
        // as the format argument to the heading string, and the result becomes the content
        // description.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read String.format(titleView.getResources().getString(R.string.heading), text)
                    titleViewAndroidStringHeadingTextView = java.lang.String.format(titleView.getResources().getString(com.zennetec.velvirex.R.string.heading), text);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // The content description is set only when the SDK level is 4 or higher, while the
                // text below is set on every level.
                titleView.setContentDescription(titleViewAndroidStringHeadingTextView);
            }
            // The adapter compares the new value with the current text and skips the update when
            // they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelGetBackgroundColor0));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}

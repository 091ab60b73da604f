/*
 * Concrete binding for a search toolbar. A colour scheme sets the toolbar background, an expanded
 * flag enables the title view and picks its text colour, and edits to the subtitle text rebuild
 * its content description. Setters and a text listener each set one dirty bit and request a
 * rebind, and executeBindings copies and clears the bits under the lock and applies only the
 * blocks whose masks match.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import colors.ThemePalette;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;

public class SearchToolbarBinding extends app.databinding.SearchToolbarBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    static {
        sparseIds.put(R.id.toolbar_search_constraint_layout, 4);
    }

        // marks the search text as changed so its content description is rebound
        private androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Locks the outer binding, the same monitor the setters and executeBindings use,
                // so this bit is not lost while executeBindings swaps the flags.
                synchronized(SearchToolbarBinding.this) {
                    dirtyFlags |= 0x4L;
                }
                requestRebind();
            }
        };

    /**
     * Bits are 0x1 model, 0x2 expanded, 0x4 subtitle text edited and 0x8 full invalidate.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchToolbarBinding(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        // Five slots: 0 is the root layout, 1 the toolbar, 2 and 3 the two text views, and 4 the
        // inner constraint layout located by id through sparseIds.
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 5, includedLayouts, sparseIds));
    }
    private SearchToolbarBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            super(root, view, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it lies in every mask below (0x9, 0xa, 0xc and 0x8 itself),
                // so a full invalidate reapplies everything. It is also the only path that
                // installs the text watcher.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124 and 45 match those the setters notify with, and other ids return false and leave
        // state untouched.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (45 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean SearchActive) {
        this.mExpanded = SearchActive;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemePalette viewModel = this.mModel;
        boolean searchActive = this.mExpanded;


        int cancelButtonAndroidColorViewModelCancelBu = 0;
        int androidColorViewModelIconColor = 0;
        java.lang.String androidHintHeadingSearchInputT = null;

        if ((dirtyFlags & 0x9L) != 0) {


                // A null scheme leaves the colour at 0, which convertColorToDrawable still turns
                // into the toolbar background.
                if (viewModel != null) {
                    // read viewModel.getToolbarColor()
                    androidColorViewModelIconColor = viewModel.getToolbarColor();
                }
        }
        // Example: setExpanded(true) sets 0x2. 0x2 & 0xa is nonzero, so setEnabledState gets true
        // and the title turns white. 0x2 & 0x9 and 0x2 & 0xc are zero, so the background and
        // content description stay as they were. With false, setEnabledState gets false and the
        // colour is gray_dark.
        if ((dirtyFlags & 0xaL) != 0) {


                if((dirtyFlags & 0xaL) != 0) {
                    if(searchActive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read searchActive ? white : gray_dark
                    cancelButtonAndroidColorViewModelCancelBu = getColorFromResource(titleView,
                            searchActive ? com.zennetec.nowchat.R.color.white : com.zennetec.nowchat.R.color.gray_dark);
        }
        // The heading string resource is used as a format pattern, with the current subtitle text
        // as its argument.
        if ((dirtyFlags & 0xcL) != 0) {
            // read subtitleView.getText()
            java.lang.CharSequence searchInputText = subtitleView.getText();
            androidHintHeadingSearchInputT = java.lang.String.format(subtitleView.getResources().getString(com.zennetec.velvirex.R.string.heading), searchInputText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapters.setEnabledState(this.titleView, searchActive);
            this.titleView.setTextColor(cancelButtonAndroidColorViewModelCancelBu);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(androidHintHeadingSearchInputT);
            }
        }
        // This block runs on 0x8 alone, so the watcher is attached per full invalidate rather than
        // on every text or property change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleView, null, null, null, this.searchTextListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorViewModelIconColor));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

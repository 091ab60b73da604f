/*
 * Binds a search screen layout whose toolbar background follows one variable: setViewModel stores
 * it and sets bit 0x1, and executeBindings reads its color and sets it on the toolbar as a
 * drawable. The other views, among them the search field, the image buttons and three fragment
 * containers, are only mapped by id and handed to the superclass. Nothing is observed, so a rebind
 * follows only setViewModel or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorScheme;
import colors.ThemePalette;

public class GlobalSearchBinding extends AppToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; views found by id fill slots 2 to 11, while the root (0) and the
        // toolbar (1) have no id entry here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.appbar, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.searchBoxContainer, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.search, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.clearTextButton, 5);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.iv_icon_search, 6);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.iv_icon_search_camera, 7);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.banner_message_view, 8);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_results, 9);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_suggestions, 10);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_auto_complete, 11);
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GlobalSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, one per mapped view, cast by index in the private constructor in the order
        // the superclass constructor takes them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GlobalSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root ConstraintLayout is held here; its tag and the toolbar's are cleared once
        // mapping is done, and setRootTag ties root to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so the toolbar background is
                // applied on the first pass even with no variable set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 124 is handled; any other id returns false.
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
        // The field is read back as ThemePalette in executeBindings, while this setter takes a
        // ColorScheme.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 mask, so the background is redone on the next pass.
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
            // Copy and clear under the lock, so a concurrent setViewModel is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette viewModel = this.mViewModel;
        // Stays 0 when no view model is set; 0 as a color int is fully transparent, so
        // convertColorToDrawable gives a transparent toolbar background in that case.
        int viewModelPrimaryColor = 0;

        // 0x3 is viewModel (0x1) or invalidateAll (0x2), the only two bits this binding has.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.color
                    viewModelPrimaryColor = viewModel.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPrimaryColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

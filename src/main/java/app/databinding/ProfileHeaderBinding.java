/*
 * Binds a toolbar layout that embeds the action_button_with_badge_layout include and drives it
 * from three variables: a ColorScheme view model (id 124), a UserModel (id 131) and an
 * AlpViewModel homepage (id 133). Setters and LiveData callbacks only OR bits into mDirtyFlags
 * under the binding's lock and request a rebind. executeBindings then snapshots those bits and
 * re-reads the homepage LiveData whose masks match, re-registering each under local ids 0, 2, 3
 * and 4. It then writes alpha, visibility, avatar and background to the views. The user and
 * homepage are also forwarded to the include, which is invalidated, checked and executed together
 * with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import binding2.ViewBindingAdapters;
import colors.ThemePalette;
import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class ProfileHeaderBinding extends UserHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIdMap;
    static {
        // Eight slots: the include sits under slot 1 and takes slot 5, the two id-only views take
        // 6 and 7, and the private constructor casts each slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"action_button_with_badge_layout"},
            new int[] {5},
            new int[] {R.layout.action_button_with_badge_layout});
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.frame_search, 6);
        sViewIdMap.put(R.id.tv_title, 7);
    }

    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills the 8 slots in one walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap));
    }
    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local field ids, 0 to 4, are the cases handled by onFieldChange.
        super(bindingComponent, root, 5
            , (ActionButtonWithBadgeLayoutBindingBase) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (NowImageView) bindings[2]
            , (Toolbar) bindings[0]
            , (TextView) bindings[7]
            );
        // Makes includeBar a child of this binding, so rebinds it requests are routed here.
        setContainedBinding(this.includeBar);
        this.container.setTag(null);
        this.menu.setTag(null);
        this.avatar.setTag(null);
        this.logo.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x100, which lies in every mask executeBindings tests except 0x400,
        // so the first pass computes everything from the current variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated too, so its own bindings rerun in the same pass.
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock; the include's pending state is checked after it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124, 131 and 133 select the three setters; any other id changes nothing and returns
        // false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (131 == variableId) {
            setUser((UserModel) variable);
        }
        else if (133 == variableId) {
            setHomepage((AlpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 appears only in mask 0x120, so a new view model recomputes just the toolbar
            // background.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserModel user) {
        this.user = user;
        synchronized(this) {
            // 0x40 appears only in mask 0x140, which forwards the user to includeBar and rebinds
            // the avatar on logo.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setHomepage(@Nullable AlpViewModel homepage) {
        this.homepage = homepage;
        synchronized(this) {
            // 0x80 is in every homepage mask, so a new homepage re-reads its LiveData,
            // re-registers the observers and is forwarded to includeBar.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so LiveData observed by the include follows the same lifecycle.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id that executeBindings passes to
        // updateLiveDataRegistration; id 1 is the included layout, and returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onActionButtonLayoutChanged((ActionButtonWithBadgeLayoutBindingBase) object, fieldId);
            case 2 :
                return onSearchContainerVisibleChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onVisionApiEnabledChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onUserIconVisibleChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, which no mask in executeBindings tests, so a change in the include only leads to
     * executeBindingsOn(includeBar).
     */
    private boolean onActionButtonLayoutChanged(ActionButtonWithBadgeLayoutBindingBase actionButtonLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 re-reads and reapplies only the user icon visibility, through mask 0x190.
     */
    private boolean onUserIconVisibleChanged(BooleanLiveData userIconVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 is in mask 0x18c, so a vision change also re-reads searchContainerVisible; the vision
     * value itself is read again only when that comes back true.
     */
    private boolean onVisionApiEnabledChanged(BooleanLiveData visionApiEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 feeds mask 0x181: the loading value is re-read and the menu alpha is reapplied.
     */
    private boolean onLoadingLiveDataChanged(LiveData<Boolean> loadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 feeds masks 0x18c and 0x184, so search visibility and the visibility of menu and avatar
     * are recomputed.
     */
    private boolean onSearchContainerVisibleChanged(BooleanLiveData searchContainerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ThemePalette viewModel = this.viewModel;
        // user
        UserModel user = this.user;
        // Assigned only inside the 0x181 branch and applied under the same mask, so the 0.0
        // default never reaches the view.
        float menuAlpha = 0.0f;
        // homepage
        AlpViewModel homepage = this.homepage;
        // With no view model the color is 0, which converts to a fully transparent drawable.
        int toolbarBackgroundColor = (dirtyFlags & 0x120L) != 0 && viewModel != null ? viewModel.getBackgroundColor() : 0;
        boolean searchContainerVisible;
        boolean userIconVisible;

        // 0x19d is the union of the loading, search and user icon masks; when none is dirty the
        // block is skipped and both booleans stay false.
        if ((dirtyFlags & 0x19dL) != 0) {
            long loadingFlags = dirtyFlags & 0x181L;
            if (loadingFlags != 0) {
                LiveData<Boolean> loadingLiveData;
                if (homepage != null) {
                    loadingLiveData = homepage.getLoadingState();
                } else {
                    loadingLiveData = null;
                }
                // Re-registers local id 0 on the current LiveData; with a null homepage the
                // registration is dropped and safeUnbox turns the missing value into false.
                updateLiveDataRegistration(0, loadingLiveData);
                boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x1000L : 0x800L;
                }
                // dim the menu while loading
                menuAlpha = loading ? 0.3f : 1.0f;
            }
            // Example: if getGlobalSearchVisible() holds true, 0x400 is added to dirtyFlags below,
            // which is what lets the vision branch after this block run.
            long searchContainerFlags = dirtyFlags & 0x18cL;
            if (searchContainerFlags != 0) {
                LiveData searchContainerVisibleLiveData;
                if (homepage != null) {
                    searchContainerVisibleLiveData = homepage.getGlobalSearchVisible();
                } else {
                    searchContainerVisibleLiveData = null;
                }
                updateLiveDataRegistration(2, searchContainerVisibleLiveData);
                searchContainerVisible = ViewDataBinding.safeUnbox(searchContainerVisibleLiveData != null ? (Boolean) searchContainerVisibleLiveData.getValue() : null);
                if (searchContainerFlags != 0) {
                    if (searchContainerVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                searchContainerVisible = false;
            }
            // Same mask as the logo visibility update, so the value applied there always comes
            // from this pass.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData userIconVisibleLiveData;
                if (homepage != null) {
                    userIconVisibleLiveData = homepage.getUserIconVisible();
                } else {
                    userIconVisibleLiveData = null;
                }
                updateLiveDataRegistration(4, userIconVisibleLiveData);
                userIconVisible = ViewDataBinding.safeUnbox(userIconVisibleLiveData != null ? (Boolean) userIconVisibleLiveData.getValue() : null);
            } else {
                userIconVisible = false;
            }
        } else {
            searchContainerVisible = false;
            userIconVisible = false;
        }
        boolean visionApiEnabled;
        // the vision API flag is only read while the search container is visible
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData visionApiEnabledLiveData;
            if (homepage != null) {
                visionApiEnabledLiveData = homepage.getVisionApiEnabled();
            } else {
                visionApiEnabledLiveData = null;
            }
            // Local id 3 is registered only in this branch; while the search container is hidden,
            // visionApiEnabled stays false for the pass.
            updateLiveDataRegistration(3, visionApiEnabledLiveData);
            visionApiEnabled = ViewDataBinding.safeUnbox(visionApiEnabledLiveData != null ? (Boolean) visionApiEnabledLiveData.getValue() : null);
        } else {
            visionApiEnabled = false;
        }
        // Example: with flags 0x80, search true and vision true, the avatar is shown; with search
        // false, 0x400 was never set, vision stays false and the avatar is hidden.
        long visionButtonFlags = 0x18cL & dirtyFlags;
        boolean visionButtonVisible = visionButtonFlags != 0 ? searchContainerVisible ? visionApiEnabled : false : false;

        // The user goes both to the include and to the avatar adapter on logo.
        if ((dirtyFlags & 0x140L) != 0) {
            includeBar.setUser(user);
            ViewBindingAdapters.bindUserAvatar(this.logo, user);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            includeBar.setHomeViewModel(homepage);
        }
        // View.setAlpha needs API 11, hence the version check.
        if ((dirtyFlags & 0x181L) != 0 && getBuildSdkInt() >= 11) {
            this.menu.setAlpha(menuAlpha);
        }
        // 0x184 lies within the 0x18c mask used to compute searchContainerVisible, so the value
        // applied here always comes from this pass.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.setVisibleState(this.menu, searchContainerVisible);
        }
        if (visionButtonFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.avatar, visionButtonVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdapters.setVisibleState(this.logo, userIconVisible);
        }
        // Uses the same 0x120 mask as the color, so the stored 0 reaches the view only when the
        // view model is null.
        if ((dirtyFlags & 0x120L) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarBackgroundColor));
        }
        // Runs the include's pending bindings, including those set by setUser and setHomeViewModel
        // above.
        executeBindingsOn(includeBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homepage.loadingLiveData
        flag 1 (0x2L): actionButtonLayout
        flag 2 (0x4L): homepage.searchContainerVisible
        flag 3 (0x8L): homepage.visionApiEnabled
        flag 4 (0x10L): homepage.userIconVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): user
        flag 7 (0x80L): homepage
        flag 8 (0x100L): null
        flag 9 (0x200L): searchContainerVisible false
        flag 10 (0x400L): searchContainerVisible true
        flag 11 (0x800L): loading false
        flag 12 (0x1000L): loading true
    flag mapping end*/
}

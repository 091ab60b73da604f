/*
 * Binds the homepage header: a search field, a badge, avatar and logo image views, and an included
 * toolbar layout whose binding is kept as a contained child. The user and view-model setters store
 * their value, set one dirty bit each and request a rebind, while LiveData changes arrive through
 * onFieldChange, which turns each registered slot into its own bit. executeBindings takes and
 * clears the bits under the lock and rereads only the LiveData whose bits are set, registering it
 * again. It then pushes alpha, visible-state and avatar values into the views and finally runs the
 * toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;

@SuppressWarnings("unchecked")
public class HomepageSearchBinding extends HomepageSearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        // Ten slots in all: the included toolbar layout sits in slot 5 of the root, and the four
        // ids below take slots 6 to 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"action_button_with_badge_layout"}, new int[]{5}, new int[]{R.layout.action_button_with_badge_layout});
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.activity_homepage_inner_layout, 6);
        sparseIntArray.put(R.id.title_layout, 7);
        sparseIntArray.put(R.id.tv_title, 8);
        sparseIntArray.put(R.id.searchIconContainer, 9);
    }

    private long dirtyFlags;

    public HomepageSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, sparseIntArray));
    }

    private HomepageSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 passed on is the number of observed LiveData slots, numbered 0 to 4 as handled in
        // onFieldChange.
        super(bindingComponent, view, 5, (ActionButtonWithBadgeLayoutBindingBase) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (NowImageView) bindings[1], (EditText) bindings[2], (ConstraintLayout) bindings[9], (LinearLayout) bindings[7], (TextView) bindings[8]);
        this.dirtyFlags = -1L;
        // Because the toolbar binding is contained, hasPendingBindings, invalidateAll and
        // setLifecycleOwner also forward to it, and executeBindings ends by running it.
        this.setContainedBinding(this.toolbarBinding);
        this.rootLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.avatarView.setTag(null);
        this.logoView.setTag(null);
        this.badgeView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void setUser(@Nullable UserModel userModel) {
        this.userModel = userModel;
        synchronized (this) {
            // Bit 32 marks the user as changed; executeBindings reacts to it through mask 0xA0,
            // together with the invalidate-all bit 128.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    public void setHomepageViewModel(@Nullable AlpViewModel alpViewModel) {
        this.homepageState = alpViewModel;
        synchronized (this) {
            // Bit 64 is in every mask that rereads LiveData, so a new view model re-registers the
            // offline, search and user-icon LiveData, and the vision one too if search comes out
            // visible.
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here too, so anyone waiting on this binding also
        // waits for the included layout.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is part of every mask in executeBindings, so the next pass rebinds every
            // view; assigning rather than ORing is enough because everything is dirty anyway.
            this.dirtyFlags = 128L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 is the
        // offline-mode LiveData, 2 global-search visibility, 3 vision-API enabled and 4 user-icon
        // visibility, and their handlers set bits 1, 4, 8 and 16 respectively.
        switch (fieldIndex) {
            case 0:
                return this.onChangeHasResults((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeActionButtonModel((ActionButtonWithBadgeLayoutBindingBase) object, fieldId);
            case 2:
                return this.onChangeSubtitleState((BooleanLiveData) object, fieldId);
            case 3:
                return this.onChangeTitleState((BooleanLiveData) object, fieldId);
            case 4:
                return this.onChangeLoadingState((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHasResults(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0, the value change itself, marks the binding dirty; returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionButtonModel(ActionButtonWithBadgeLayoutBindingBase homepageHeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleState(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (131 == variableId) {
            this.setUser((UserModel) variable);
        } else if (133 == variableId) {
            this.setHomepageViewModel((AlpViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long flags;
        Object liveData;
        AlpViewModel viewModel;
        boolean value;
        boolean searchVisible;
        boolean visionVisible;
        float f;
        UserModel user;
        // Flags are copied and cleared under the lock, so setters or LiveData callbacks that run
        // during this pass set bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        user = this.userModel;
        viewModel = this.homepageState;
        // 0xDD joins the bits of the three LiveData read below with the view-model and
        // invalidate-all bits. When none of them is set, the defaults below are used, but no view
        // consumes them, because each view's own mask is then clear as well.
        if ((0xDDL & flags) != 0L) {
            if ((0xC1L & flags) != 0L) {
                liveData = viewModel != null ? (LiveData) viewModel.getOfflineModeLiveData() : null;
                // Registering again on every pass moves the observer over to the current view
                // model's LiveData; a null LiveData drops the registration for slot 0.
                this.updateLiveDataRegistration(0, (LiveData<?>) liveData);
                value = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) ((LiveData<?>) liveData).getValue() : null);
                if ((0xC1L & flags) != 0L) {
                    flags |= value ? 2048L : 1024L;
                }
                // For example, with offline mode on, the search field and badge get alpha 0.3,
                // otherwise 1.0; a null view model or null value unboxes to false and gives 1.0.
                f = value ? 0.3f : 1.0f;
            } else {
                f = 0.0f;
            }
            if ((0xCCL & flags) != 0L) {
                liveData = viewModel != null ? (LiveData) viewModel.getGlobalSearchVisible() : null;
                this.updateLiveDataRegistration(2, (LiveData<?>) liveData);
                searchVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) ((LiveData<?>) liveData).getValue() : null);
                if ((0xCCL & flags) != 0L) {
                    // Bit 0x200 is set only on the local copy, and only when search is visible,
                    // and it gates reading the vision LiveData below.
                    flags |= searchVisible ? 0x200L : 0x100L;
                }
            } else {
                searchVisible = false;
            }
            if ((0xD0L & flags) != 0L) {
                liveData = viewModel != null ? (LiveData) viewModel.getUserIconVisible() : null;
                this.updateLiveDataRegistration(4, (LiveData<?>) liveData);
                value = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) ((LiveData<?>) liveData).getValue() : null);
            } else {
                value = false;
            }
        } else {
            f = 0.0f;
            searchVisible = false;
            value = false;
        }
        // The vision LiveData is read and registered in slot 3 only on passes where search came
        // out visible; on other passes visionVisible stays false.
        if ((0x200L & flags) != 0L) {
            liveData = viewModel != null ? (LiveData) viewModel.getVisionApiEnabled() : null;
            this.updateLiveDataRegistration(3, (LiveData<?>) liveData);
            visionVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) ((LiveData<?>) liveData).getValue() : null);
        } else {
            visionVisible = false;
        }
        // the vision icon is only shown together with the global search
        if ((0xCCL & flags) == 0L || !searchVisible) {
            visionVisible = false;
        }
        if ((0xA0L & flags) != 0L) {
            this.toolbarBinding.setUser(user);
            // The user is handed to bindUserAvatar for logoView, while that view's visible-state
            // value comes from the user-icon LiveData further down.
            ViewBindingAdapters.bindUserAvatar(this.logoView, user);
        }
        if ((0xC0L & flags) != 0L) {
            this.toolbarBinding.setHomeViewModel(viewModel);
        }
        // Alpha is applied only when the offline, view-model or invalidate-all bit changed, and
        // only on API 11 or later.
        if ((0xC1L & flags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.searchEditText.setAlpha(f);
            this.badgeView.setAlpha(f);
        }
        if ((0xC4L & flags) != 0L) {
            ViewBindingAdapters.setVisibleState(this.searchEditText, searchVisible);
            ViewBindingAdapters.setVisibleState(this.badgeView, searchVisible);
            this.badgeView.setEnabled(searchVisible);
        }
        if ((0xCCL & flags) != 0L) {
            // This runs whenever the search or vision bits change, because either one can change
            // the value given to the avatar view.
            ViewBindingAdapters.setVisibleState(this.avatarView, visionVisible);
        }
        if ((0xD0L & flags) != 0L) {
            ViewBindingAdapters.setVisibleState(this.logoView, value);
        }
        // Runs the toolbar's pending bindings at the end of every pass, after it was given the
        // user and view model above.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}

/*
 * Binds the home screen layout to an AlpViewModel and pushes its empty-state text, theme colors,
 * user, update message, and offline, loading and empty-state flags into the title, the refresh
 * layout and two included layouts. setViewModel, or a change in one of five observed LiveData
 * values, sets a bit in dirtyFlags. executeBindings takes and clears those bits, then reads and
 * re-registers only the LiveData whose own bit, the view-model bit or the invalidation bit is set.
 * It writes only the matching views. The included bannerView and progressOverlay bindings share
 * this binding's lifecycle owner, invalidation and pending state, and they execute after the
 * parent's writes on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;

import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class HomepageBinding extends AbstractHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    static {
        // Thirteen view slots in total; the views in slots 1 and 3 host included layouts.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        viewIdToIndex = new SparseIntArray();
    }
    static {
        // The homepage_header_collapse layout inside slot 1 becomes bindings[5], passed to the
        // parent as the UserHomeBinding; layout_new_update_message inside slot 3 becomes
        // bindings[6].
        includedLayouts.setIncludes(1
                , new String[] {"homepage_header_collapse"}
                , new int[] {5}
                , new int[] {  R.layout.homepage_header_collapse});
        includedLayouts.setIncludes(3
                , new String[] {"layout_new_update_message"}
                , new int[] {6}
                , new int[] {  R.layout.layout_new_update_message});
        // The remaining plain views are found by id; slots 0, 2 and 4 are not listed here.
        viewIdToIndex.put(R.id.activity_homepage_coordinator_layout, 7);
        viewIdToIndex.put(R.id.scrolling_behavior_linear_layout, 8);
        viewIdToIndex.put(R.id.bannerMessageView, 9);
        viewIdToIndex.put(R.id.recyclerView, 10);
        viewIdToIndex.put(R.id.progressView, 11);
        viewIdToIndex.put(R.id.fab_quick_actions, 12);
    }

    private final FrameLayout loadingContainer;
    private final FrameLayout emptyContainer;
  /**
   * Bits: 0x1 empty-state LiveData, 0x2 header binding, 0x4 update-message binding, 0x8 loading,
   * 0x10 offline, 0x20 user, 0x40 update-message text, 0x80 view model, 0x100 full invalidation.
   * The field starts at -1, and the constructor's invalidateAll then assigns 0x100.
   */
  private long dirtyFlags = -1;

    public HomepageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdToIndex));
    }
    private HomepageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields: ids 0, 3, 4, 5 and 6 are registered as LiveData in executeBindings,
        // and ids 1 and 2 are dispatched to the included-binding handlers in onFieldChange.
        super(bindingComponent, root, 7
            , (CoordinatorLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (BannerMessageView) bindings[9]
            , (FloatingActionButton) bindings[12]
            , (UserHomeBinding) bindings[5]
            , (LayoutNewUpdateMessageBinding) bindings[6]
            , (ProgressView) bindings[11]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[8]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[4]
        );
        this.contentFrame.setTag(null);
        // Links the included binding to this one so that it takes part in this binding's rebind
        // cycle.
        setContainedBinding(this.bannerView);
        this.loadingContainer = (FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.emptyContainer = (FrameLayout) bindings[3];
        this.emptyContainer.setTag(null);
        setContainedBinding(this.progressOverlay);
        this.refreshLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 lies inside every mask in executeBindings, so it forces every value to
                // be read and every view to be written; the included bindings keep their own flags
                // and are invalidated separately.
                dirtyFlags = 0x100L;
        }
        bannerView.invalidateAll();
        progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding has any dirty bit, 0x2 and 0x4 included, or when either
        // included binding has work of its own.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 133 is accepted; any other id returns false, and a value of another
        // type throws ClassCastException at the cast.
        if (133 == variableId) {
            setViewModel((com.zennetec.mobilesky.ui.homepage.AlpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zennetec.mobilesky.ui.homepage.AlpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask, so a new view model causes all its values to be
            // re-read and all five LiveData observers to be re-registered.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration or for an included binding;
        // each handler turns a change into its own dirty bit and returns true to ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onHomeModelChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onToolbarChanged((UserHomeBinding) object, fieldId);
            case 2 :
                return onUpdateMessageChanged((LayoutNewUpdateMessageBinding) object, fieldId);
            case 3 :
                return onHomeStateChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onOfflineFlagChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onUserChanged((MediatorLiveData<UserModel>) object, fieldId);
            case 6 :
                return onSearchTextChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(UserHomeBinding Toolbar, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies outside every mask in executeBindings, so it only keeps
                    // hasPendingBindings true until the next pass; the included layout still runs
                    // through executeBindingsOn on every pass.
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpdateMessageChanged(LayoutNewUpdateMessageBinding UpdateMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like 0x2, bit 0x4 triggers no read in this binding.
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchTextChanged(LiveData<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 re-reads the update-message text under mask 0x1c0.
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHomeStateChanged(BooleanLiveData HomeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 belongs to the loading LiveData registered at slot 3.
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHomeModelChanged(BooleanLiveData HomeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 holds the empty-state visibility LiveData; bit 0x1 re-reads it under
                    // mask 0x181.
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOfflineFlagChanged(LiveData<Boolean> OfflineFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 belongs to the offline LiveData at slot 4.
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(MediatorLiveData<UserModel> User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 belongs to the user LiveData at slot 5.
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData changes reach a binding only while it has a lifecycle owner, so both included
        // bindings are given the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means that changes arriving mid-pass set
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zennetec.mobilesky.ui.homepage.AlpViewModel viewModel = this.viewModel;
        boolean safeUnboxViewModelEmptyStateVisibleGetValue;
        UserModel viewModelUserLiveDataGetValue;
        String viewModelEmptyEventsText;
        String viewModelNewUpdateMessageGetValue;
        boolean safeUnboxViewModelLoadingStateGetValue;
        ColorScheme viewModelThemeColors;
        boolean safeUnboxNotViewModelOfflineState;

        // 0x1f9 is every bit except 0x2 and 0x4; when none of them is set, no view-model value is
        // read and all locals fall to null or false.
        if ((dirtyFlags & 0x1f9L) != 0) {
            // These are plain getters, not LiveData, so they are re-read only for a new view model
            // or a full invalidation; a null view model yields null text and theme.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.emptyEventsText
                viewModelEmptyEventsText = viewModel.getEmptyEventsText();
                // read viewModel.themeColors
                viewModelThemeColors = viewModel.getThemeColors();
            } else {
                viewModelEmptyEventsText = null;
                viewModelThemeColors = null;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelEmptyStateVisible;
                if (viewModel != null) {
                    // read viewModel.emptyStateVisible
                    viewModelEmptyStateVisible = viewModel.getEmptyStateVisible();
                } else {
                    viewModelEmptyStateVisible = null;
                }
                // Re-registering moves the observer to the current LiveData, or drops it on null,
                // so a replaced view model stops feeding values.
                updateLiveDataRegistration(0, viewModelEmptyStateVisible);
                // A null LiveData and a null value both unbox to false, which hides the title.
                safeUnboxViewModelEmptyStateVisibleGetValue = ViewDataBinding.safeUnbox(viewModelEmptyStateVisible != null
                        ? (Boolean) viewModelEmptyStateVisible.getValue() : null);
            } else {
                safeUnboxViewModelEmptyStateVisibleGetValue = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelLoadingState;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                updateLiveDataRegistration(3, viewModelLoadingState);
                safeUnboxViewModelLoadingStateGetValue = ViewDataBinding.safeUnbox(viewModelLoadingState != null
                        ? (Boolean) viewModelLoadingState.getValue() : null);
            } else {
                safeUnboxViewModelLoadingStateGetValue = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> viewModelOfflineState;
                if (viewModel != null) {
                    // read viewModel.offlineState
                    viewModelOfflineState = viewModel.getOfflineStatus();
                } else {
                    viewModelOfflineState = null;
                }
                // Example: an offline value of true gives false, which disables refresh; a null
                // value unboxes to false and is negated to true, so refresh stays enabled.
                updateLiveDataRegistration(4, viewModelOfflineState);
                // read !viewModel.offlineState.getValue()
                safeUnboxNotViewModelOfflineState = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        viewModelOfflineState != null ? viewModelOfflineState.getValue() : null)));
            } else {
                safeUnboxNotViewModelOfflineState = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<UserModel> viewModelUserLiveData;
                if (viewModel != null) {
                    // read viewModel.userLiveData
                    viewModelUserLiveData = viewModel.getUserLiveData();
                } else {
                    viewModelUserLiveData = null;
                }
                updateLiveDataRegistration(5, viewModelUserLiveData);
                // The UserModel is passed on as is, null included.
                if (viewModelUserLiveData != null) {
                    viewModelUserLiveDataGetValue = viewModelUserLiveData.getValue();
                } else {
                    viewModelUserLiveDataGetValue = null;
                }
            } else {
                viewModelUserLiveDataGetValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> viewModelNewUpdateMessage;
                if (viewModel != null) {
                    // read viewModel.newUpdateMessage
                    viewModelNewUpdateMessage = viewModel.getNewUpdateMessage();
                } else {
                    viewModelNewUpdateMessage = null;
                }
                updateLiveDataRegistration(6, viewModelNewUpdateMessage);
                if (viewModelNewUpdateMessage != null) {
                    viewModelNewUpdateMessageGetValue = viewModelNewUpdateMessage.getValue();
                } else {
                    viewModelNewUpdateMessageGetValue = null;
                }
            } else {
                viewModelNewUpdateMessageGetValue = null;
            }
        } else {
            // These defaults apply when only 0x2 or 0x4 is set; no view is written then, because
            // every write guard below needs a bit from 0x1f9.
            safeUnboxViewModelLoadingStateGetValue = false;
            viewModelThemeColors = null;
            viewModelEmptyEventsText = null;
            safeUnboxNotViewModelOfflineState = false;
            safeUnboxViewModelEmptyStateVisibleGetValue = false;
            viewModelUserLiveDataGetValue = null;
            viewModelNewUpdateMessageGetValue = null;
        }
        // Each write uses the same mask as the read that produced its value, so a view changes
        // only when its source did.
        if ((dirtyFlags & 0x180L) != 0) {
            // The header binding receives the theme colors through its setViewModel and the whole
            // view model through setHomepage.
            this.bannerView.setViewModel(viewModelThemeColors);
            this.bannerView.setHomepage(viewModel);
            TextViewBindingAdapter.setText(this.title, viewModelEmptyEventsText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.bannerView.setUser(viewModelUserLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.progressOverlay.setText(viewModelNewUpdateMessageGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Refresh is enabled exactly when the offline value is not true.
            ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, safeUnboxNotViewModelOfflineState);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Shows the refresh spinner while the loading value is true.
            this.refreshLayout.setRefreshing(safeUnboxViewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The title shows emptyEventsText and is visible only while the empty-state value is
            // true.
            ViewBindingAdapters.setVisibleState(this.title, safeUnboxViewModelEmptyStateVisibleGetValue);
        }
        // The included bindings run after the parent has pushed its new variables into them, so
        // they bind this pass's values.
        ViewDataBinding.executeBindingsOn(bannerView);
        ViewDataBinding.executeBindingsOn(progressOverlay);
    }
}

/*
 * Binds a swipe-to-refresh list screen to a list state and a color scheme. Setters and LiveData
 * change callbacks only record dirty bits, and executeBindings later reads those bits to decide
 * which LiveData to re-read and which views to update. Bits 0x1 to 0x200 mark the ten observed
 * slots, 0x400 the scheme, 0x800 the list state and 0x1000 a full invalidate, while 0x2000 and
 * 0x4000 are set only during executeBindings. The retry flag decides whether the title shows the
 * empty message or the header text. The included update-message layout is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding2.ViewBindingAdapters;
import colors.ThemePalette;
import app.drawer.ListTemplateViewModel;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class UpdateBannerBinding extends SwipeListBinding {

    /**
     * The view at bindings index 1 contains layout_new_update_message, and that included layout's
     * binding is placed at index 9 of the ten-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_new_update_message"},
            new int[] {9},
            new int[] {R.layout.layout_new_update_message});
        // No view is looked up by id alone; each one is found through its binding tag.
        sViewsWithIds = null;
    }
    
    
    /**
     * All bits are set until the constructor calls invalidateAll, which replaces them with 0x1000.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView title;

    
    /**
     * Maps the inflated root into a ten-entry array of views and included bindings, then hands
     * that array to the private constructor.
     */
    public UpdateBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the slot that mapBindings filled; for example, index 0 is the
     * SwipeRefreshLayout root and index 7 is the title TextView, which only this class keeps.
     */
    private UpdateBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LayoutNewUpdateMessageBinding) bindings[9]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.retryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.loadingFrame.setTag(null);
        this.emptyFrame.setTag(null);
        this.footerLayout.setTag(null);
        this.title = (TextView) bindings[7];
        this.title.setTag(null);
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.toolbarInclude);
        this.itemList.setTag(null);
        this.refreshLayout.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1000 rather than ORing them in. Every mask checked in
     * executeBindings contains that bit, so the next pass recomputes every view. The included
     * binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's own dirty bits is set, or if the included
     * binding has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes generic variable ids to the typed setters. The ids 124 and 133 match the ones the
     * setters pass to notifyPropertyChanged. Any other id returns false, so the caller knows this
     * binding did not take the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setListState((ListTemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the scheme and marks bit 0x400, which appears only in mask 0x1400. As a result, only
     * the retry button's text color and tint are recomputed; then observers are notified and a
     * rebind is scheduled.
     */
    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Marks bit 0x800, which every list-state mask in executeBindings contains. Each LiveData
     * source is therefore re-read and re-registered against the new state.
     */
    @Override
    public void setListState(@Nullable ListTemplateViewModel ListState) {
        this.listState = ListState;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the included binding, so it observes its own LiveData
     * with that owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, with slot 4 holding the
     * included binding. Each handler marks exactly one dirty bit, and unknown slots fall through
     * to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderTextChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onEnabledChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 3 :
                return onCollapsedChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onUpdateMessageChanged((LayoutNewUpdateMessageBinding) object, fieldId);
            case 5 :
                return onFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onSwitchChanged((BooleanLiveData) object, fieldId);
            case 7 :
                return onMessageChanged((LiveData<String>) object, fieldId);
            case 8 :
                return onRefreshingChanged((BooleanLiveData) object, fieldId);
            case 9 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change to the whole observed object. It sets its
     * slot's bit, from 0x1 for slot 0 up to 0x200 for slot 9, and returns true so a rebind is
     * requested; any other fieldId returns false.
     */
    private boolean onUpdateMessageChanged(LayoutNewUpdateMessageBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderTextChanged(LiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(MediatorLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageChanged(LiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onCollapsedChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Swaps the pending flags out under the same lock the setters and handlers use. A change that
     * arrives while views are being updated therefore sets fresh bits for the next pass instead of
     * being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The text color is read only when the scheme or a full invalidate is pending (mask
        // 0x1400). Otherwise it stays 0 and is never applied.
        ThemePalette viewModel = this.viewModel;
        ListTemplateViewModel listState = this.listState;
        int viewModelTextColor;
        if ((dirtyFlags & 0x1400L) != 0 && viewModel != null) {
            // read viewModel.textColor
            viewModelTextColor = viewModel.getTextColor();
        } else {
            viewModelTextColor = 0;
        }
        // Each value below that keeps its default is read only by a view update guarded by a mask
        // that was clear, so defaults never reach a view.
        String noTitle = null;
        boolean emptyValue;
        boolean emptyValueNot;
        boolean enabledValue;
        boolean loadingValue;
        boolean loadingValueNot;
        boolean footerVisibleValue;
        boolean retryVisibleValue;
        String messageValue;
        boolean refreshingValue;
        // Mask 0x1bef covers every list-state slot plus 0x800 and 0x1000. It leaves out slot 4
        // (0x10) and the scheme bit 0x400.
        if ((dirtyFlags & 0x1befL) != 0) {
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<Boolean> emptyFlag;
                if (listState != null) {
                    emptyFlag = listState.getEmptyFlag();
                } else {
                    emptyFlag = null;
                }
                // Re-registering on each read points the observer at whichever LiveData the
                // current state returns, or drops it when the state is null.
                updateLiveDataRegistration(1, emptyFlag);
                // safeUnbox turns a null value into false, so with no state the empty frame gets
                // false and the header gets true.
                emptyValue = ViewDataBinding.safeUnbox(emptyFlag != null ? emptyFlag.getValue() : null);
                emptyValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!emptyValue));
            } else {
                emptyValue = false;
                emptyValueNot = false;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData refreshEnabled;
                if (listState != null) {
                    refreshEnabled = listState.getBusyLiveData();
                } else {
                    refreshEnabled = null;
                }
                updateLiveDataRegistration(2, refreshEnabled);
                enabledValue = ViewDataBinding.safeUnbox(refreshEnabled != null ? (Boolean) refreshEnabled.getValue() : null);
            } else {
                enabledValue = false;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData loading;
                if (listState != null) {
                    loading = listState.getLoading();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(3, loading);
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                loadingValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!loadingValue));
            } else {
                loadingValue = false;
                loadingValueNot = false;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData footerVisible;
                if (listState != null) {
                    footerVisible = listState.isFooterVisible();
                } else {
                    footerVisible = null;
                }
                updateLiveDataRegistration(5, footerVisible);
                footerVisibleValue = ViewDataBinding.safeUnbox(footerVisible != null ? (Boolean) footerVisible.getValue() : null);
            } else {
                footerVisibleValue = false;
            }
            // Mask 0x1a41 also holds the header-text bit 0x1 and the empty-message bit 0x200,
            // because the title depends on the retry flag and on both of these sources.
            long retryDirty = dirtyFlags & 0x1a41L;
            if (retryDirty != 0) {
                LiveData retryVisible;
                if (listState != null) {
                    retryVisible = listState.getLoadingFlag();
                } else {
                    retryVisible = null;
                }
                updateLiveDataRegistration(6, retryVisible);
                retryVisibleValue = ViewDataBinding.safeUnbox(retryVisible != null ? (Boolean) retryVisible.getValue() : null);
                // the title text is read from the subtitle or the header text depending on the retry state
                if (retryDirty != 0) {
                    // True adds 0x4000, so the empty message is read below; false adds 0x2000, so
                    // the header text is read instead.
                    if (retryVisibleValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                retryVisibleValue = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<String> message;
                if (listState != null) {
                    message = listState.getNameLiveData();
                } else {
                    message = null;
                }
                updateLiveDataRegistration(7, message);
                if (message != null) {
                    messageValue = message.getValue();
                } else {
                    messageValue = null;
                }
            } else {
                messageValue = null;
            }
            // refreshing is read as a field of the list state, not through a getter.
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData refreshing;
                if (listState != null) {
                    refreshing = listState.refreshing;
                } else {
                    refreshing = null;
                }
                updateLiveDataRegistration(8, refreshing);
                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? (Boolean) refreshing.getValue() : null);
            } else {
                refreshingValue = false;
            }
        } else {
            messageValue = null;
            retryVisibleValue = false;
            emptyValue = false;
            emptyValueNot = false;
            enabledValue = false;
            loadingValue = false;
            loadingValueNot = false;
            footerVisibleValue = false;
            refreshingValue = false;
        }
        String headerTextValue;
        // Taken only when the retry flag is false. Slot 0 is then re-registered to the list
        // state's title LiveData.
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData<String> headerText;
            if (listState != null) {
                headerText = listState.getTitleLiveData();
            } else {
                headerText = null;
            }
            updateLiveDataRegistration(0, headerText);
            if (headerText != null) {
                headerTextValue = headerText.getValue();
            } else {
                headerTextValue = null;
            }
        } else {
            headerTextValue = null;
        }
        String subtitleValue;
        // Taken only when the retry flag is true. Slot 9 is then re-registered to the list state's
        // empty-message LiveData.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<String> subtitle;
            if (listState != null) {
                subtitle = listState.getEmptyMessageLiveData();
            } else {
                subtitle = null;
            }
            updateLiveDataRegistration(9, subtitle);
            if (subtitle != null) {
                subtitleValue = subtitle.getValue();
            } else {
                subtitleValue = null;
            }
        } else {
            subtitleValue = null;
        }
        long titleDirty = dirtyFlags & 0x1a41L;
        // Example: if only 0x40 is pending and the retry LiveData now holds true, 0x4000 is added
        // and the empty message becomes the title, while headerTextValue stays null. When 0x1a41
        // is clear, the title view is not touched.
        String headerTextViewModel = titleDirty != 0 ? (retryVisibleValue ? subtitleValue : headerTextValue) : noTitle;
        if ((dirtyFlags & 0x1840L) != 0) {
                ViewBindingAdapters.setVisibleState(this.retryButton, retryVisibleValue);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                this.retryButton.setTextColor(viewModelTextColor);
                // setBackgroundTintList exists only from API 21, so older builds get the text
                // color but no tint.
                if(getBuildSdkInt() >= 21) {
                    this.retryButton.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelTextColor));
                }
        }
        // The header and the empty frame are driven by opposite values of the same empty flag.
        if ((dirtyFlags & 0x1802L) != 0) {
                ViewBindingAdapters.setVisibleState(this.headerLayout, emptyValueNot);
                ViewBindingAdapters.setVisibleState(this.emptyFrame, emptyValue);
        }
        // The loading frame and the item list are driven by opposite values of the loading flag.
        if ((dirtyFlags & 0x1808L) != 0) {
                ViewBindingAdapters.setVisibleState(this.loadingFrame, loadingValue);
                ViewBindingAdapters.setVisibleState(this.itemList, loadingValueNot);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                ViewBindingAdapters.setVisibleState(this.footerLayout, footerVisibleValue);
        }
        if (titleDirty != 0) {
                TextViewBindingAdapter.setText(this.title, headerTextViewModel);
        }
        // The list state's name LiveData feeds the included layout's text rather than a view of
        // this layout.
        if ((dirtyFlags & 0x1880L) != 0) {
                this.toolbarInclude.setText(messageValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
                this.refreshLayout.setRefreshing(refreshingValue);
        }
        // Swipe-to-refresh is enabled from the list state's busy LiveData; a null state or value
        // yields false.
        if ((dirtyFlags & 0x1804L) != 0) {
                ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, enabledValue);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(this.toolbarInclude);
    }
}

/*
 * Binds a map template screen to two variables, a ColorScheme under id 124 and a MapViewModel
 * under id 133, and keeps several views in step with LiveData values read from the MapViewModel.
 * Setters, invalidateAll and the change callbacks each OR a bit into mDirtyFlags under the
 * object's lock. executeBindings then takes the flags and re-reads only the LiveData whose bits
 * are set, registering observers in local slots. It adds derived bits for the branches it chose,
 * then writes visibility, text and colour. The included bindings appBar and emptyState are
 * invalidated, checked, given the lifecycle owner and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.floorlist.BooleanLiveData;
import app.map.MapViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FragmentMapTemplateBinding extends MainDrawerBinding  {

    /**
     * Twenty slots: 9 and 10 hold the included bindings and 11 to 19 the views looked up through
     * viewIds; mapBindings fills the rest from the layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray viewIds;
    /**
     * Bits 0x1 to 0x80 follow local fields 0 to 7 in onFieldChange, 0x100 is the ColorScheme,
     * 0x200 the MapViewModel and 0x400 invalidateAll. Bits from 0x800 up are set only inside
     * executeBindings, to record which way a LiveData value went.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView7;
    @NonNull
    private final FrameLayout mboundView8;

    static {
        // The ConstraintLayout in slot 1 includes toolbar_simple into slot 9, and the FrameLayout
        // in slot 8 includes layout_new_update_message into slot 10.
        includes.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{9}, new int[]{R.layout.toolbar_simple});
        includes.setIncludes(8, new String[]{"layout_new_update_message"}, new int[]{10},
                new int[]{R.layout.layout_new_update_message});
        viewIds = new SparseIntArray();
        viewIds.put(com.solmetro.gd.R.id.container, 11);
        viewIds.put(R.id.bannerMessageView, 12);
        viewIds.put(R.id.server_filter_view, 13);
        viewIds.put(R.id.bar_status, 14);
        viewIds.put(R.id.map_template_coordinator_layout, 15);
        viewIds.put(R.id.bottom_sheet_linear_layout, 16);
        viewIds.put(R.id.divider_image_view, 17);
        viewIds.put(R.id.emptyStateContainer, 18);
        viewIds.put(R.id.filters_layout, 19);
    }

    public FragmentMapTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all twenty slots from the view tree and the two tables before the
        // private constructor casts each entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIds));
    }
    private FragmentMapTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields are watched, matching the eight cases in onFieldChange.
        super(bindingComponent, root, 8
            , (BannerMessageView) bindings[12]
            , (TextView) bindings[14]
            , (CardView) bindings[3]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[17]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[19]
            , (ConstraintLayout) bindings[1]
            , (CoordinatorLayout) bindings[15]
            , (LayoutNewUpdateMessageBinding) bindings[10]
            , (ProgressView) bindings[5]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[13]
            , (ToolbarSimpleBinding) bindings[9]
            , (TextView) bindings[6]
            );
        this.card.setTag(null);
        this.subtitle.setTag(null);
        this.drawer.setTag(null);
        this.content.setTag(null);
        // Slots 7 and 8 get no public field: slot 7 is the items container whose visibility
        // executeBindings sets, and slot 8 only hosts an include.
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Marks appBar as contained in this binding, so a rebind it requests is passed up here;
        // emptyState is marked the same way below.
        setContainedBinding(this.appBar);
        this.progress.setTag(null);
        this.list.setTag(null);
        setContainedBinding(this.emptyState);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x400, which lies inside every mask that reads a variable
                // in executeBindings, so the next pass rewrites every bound view.
                mDirtyFlags = 0x400L;
        }
        // Included bindings are invalidated too, since executeBindings only runs their pending
        // work.
        this.emptyState.invalidateAll();
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Included bindings observe LiveData with the same lifecycle owner as this binding.
        this.emptyState.setLifecycleOwner(owner);
        this.appBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 124 takes a ColorScheme and 133 takes a MapViewModel. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            if (133 != variableId) {
                return false;
            }
            setState((MapViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 is tested only through 0x500, so a new scheme changes the subtitle colour and
            // emptyState's view model and nothing else.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable MapViewModel state) {
        this.mState = state;
        synchronized(this) {
            // 0x200 is part of every state mask (0x6D7, 0x602, 0x611, 0x644, 0x680), so a new
            // MapViewModel re-reads and re-registers each of its LiveData.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2, 4, 6 and 7 are the LiveData slots registered in executeBindings; 3 and 5
        // carry included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHasItems((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeEmptyMessage((LiveData) object, fieldId);
            case 3 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
            case 4 :
                return onChangeShowContent((LiveData) object, fieldId);
            case 5 :
                return onChangeNewUpdateMessage((LayoutNewUpdateMessageBinding) object, fieldId);
            case 6 :
                return onChangeShowCustomMessage((LiveData) object, fieldId);
            case 7 :
                return onChangeUpdateMessage((LiveData) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Each handler ORs in one bit and returns true only for field id 0, which asks for a rebind.
     * 0x20 here and 0x8 below are tested by no mask in executeBindings, so they only lead to the
     * included bindings being run.
     */
    private boolean onChangeNewUpdateMessage(LayoutNewUpdateMessageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 falls inside 0x644, so a new empty message rewrites the footer text.
     */
    private boolean onChangeEmptyMessage(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2 falls inside 0x602 and drives the progress and list visibility.
     */
    private boolean onChangeLoading(BooleanLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 falls inside 0x611 and drives all three content visibilities.
     */
    private boolean onChangeShowContent(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowCustomMessage(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x80 falls inside 0x680 and only refreshes appBar's text.
     */
    private boolean onChangeUpdateMessage(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 sits in the 0x611 mask, so a hasItems change re-reads showContent before hasItems
     * itself.
     */
    private boolean onChangeHasItems(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;
        MapViewModel state = mState;
        // 0x500 is the scheme or invalidation bit; with no scheme the colour falls back to 0.
        int textColor = (dirtyFlags & 0x500L) != 0 && viewModel != null ? viewModel.getTextColor() : 0;
        boolean loading;
        boolean contentShown;
        boolean contentHidden;
        boolean customMessageShown;
        String updateMessage;
        boolean notLoading;
        // 0x6D7 is every bit that leads to reading a MapViewModel LiveData; with none set, all
        // values keep their false or null defaults.
        if ((dirtyFlags & 0x6D7L) != 0) {
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData loadingData;
                if (state != null) {
                    loadingData = state.loading;
                } else {
                    loadingData = null;
                }
                // Points slot 1 at the current LiveData so a later change calls onChangeLoading; a
                // null state gives null here.
                updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a null value into false, so a missing state or an unset value
                // shows the list and hides the progress view.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                notLoading = !loading;
            } else {
                loading = false;
                notLoading = false;
            }
            // 0x611 covers showContent, hasItems, state and invalidation, because hasItems is only
            // read while content is shown.
            if ((dirtyFlags & 0x611L) != 0) {
                LiveData showContentData;
                if (state != null) {
                    showContentData = state.getShowContent();
                } else {
                    showContentData = null;
                }
                updateLiveDataRegistration(4, showContentData);
                contentShown = ViewDataBinding.safeUnbox(showContentData != null ? (Boolean) showContentData.getValue() : null);
                // This test always passes here, since 0x611 lies inside 0x20611. 0x4000 or 0x2000
                // records the contentShown branch for the message-visibility step.
                if ((dirtyFlags & 0x20611L) != 0) {
                    if (contentShown) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x611L) != 0) {
                    // 0x10000 or 0x8000 records the same branch for the 0x15800 test, so 0x10000
                    // and 0x4000 are always set together.
                    dirtyFlags |= contentShown ? 0x10000L : 0x8000L;
                }
                contentHidden = !contentShown;
                if ((dirtyFlags & 0x611L) != 0) {
                    // 0x20000 marks content as not hidden and keeps the 0x20611 test true further
                    // down.
                    dirtyFlags |= contentHidden ? 0x40000L : 0x20000L;
                }
            } else {
                contentShown = false;
                contentHidden = false;
            }
            // 0x644 covers showCustomMessage, the empty message, state and invalidation, since the
            // footer text depends on both messages.
            long messageFlags = dirtyFlags & 0x644L;
            if (messageFlags != 0) {
                LiveData customMessageData;
                if (state != null) {
                    customMessageData = state.getShowCustomMessage();
                } else {
                    customMessageData = null;
                }
                updateLiveDataRegistration(6, customMessageData);
                customMessageShown = ViewDataBinding.safeUnbox(customMessageData != null ? (Boolean) customMessageData.getValue() : null);
                if (messageFlags != 0) {
                    if (customMessageShown) {
                        // 0x1000 asks for the custom message text below and 0x800 for the empty
                        // message LiveData; exactly one of them is set.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                customMessageShown = false;
            }
            // The update message lives in slot 7 and is passed to appBar as text; it is null when
            // the state or the LiveData is null.
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> updateMessageData;
                if (state != null) {
                    updateMessageData = state.getUpdateMessage();
                } else {
                    updateMessageData = null;
                }
                updateLiveDataRegistration(7, updateMessageData);
                if (updateMessageData != null) {
                    updateMessage = updateMessageData.getValue();
                } else {
                    updateMessage = null;
                }
            } else {
                updateMessage = null;
            }
        } else {
            contentShown = false;
            contentHidden = false;
            loading = false;
            customMessageShown = false;
            notLoading = false;
            updateMessage = null;
        }
        boolean hasItems;
        String messageValue;
        String customMessage;
        boolean messageVisible;
        // 0x15800 is made only of the branch bits set above: content shown (0x4000, 0x10000) or
        // either custom-message outcome (0x800, 0x1000).
        if ((dirtyFlags & 0x15800L) != 0) {
            // hasItems is read and registered in slot 0 only while content is shown; otherwise
            // slot 0 is not refreshed in this pass.
            if ((dirtyFlags & 0x14000L) != 0) {
                LiveData<Boolean> hasItemsData;
                if (state != null) {
                    hasItemsData = state.getHasItems();
                } else {
                    hasItemsData = null;
                }
                updateLiveDataRegistration(0, hasItemsData);
                hasItems = ViewDataBinding.safeUnbox(hasItemsData != null ? hasItemsData.getValue() : null);
                if ((dirtyFlags & 0x4000L) != 0) {
                    // The message is visible when content is shown and the list has no items; for
                    // example, showContent true with hasItems false gives true.
                    messageVisible = !hasItems;
                } else {
                    messageVisible = false;
                }
            } else {
                hasItems = false;
                messageVisible = false;
            }
            // The empty message LiveData is read and registered in slot 2 only when the custom
            // message is hidden.
            if ((dirtyFlags & 0x800L) != 0) {
                LiveData<String> emptyMessageData;
                if (state != null) {
                    emptyMessageData = state.getEmptyMessageLiveData();
                } else {
                    emptyMessageData = null;
                }
                updateLiveDataRegistration(2, emptyMessageData);
                if (emptyMessageData != null) {
                    messageValue = emptyMessageData.getValue();
                } else {
                    messageValue = null;
                }
            } else {
                messageValue = null;
            }
            // The custom message comes from a plain getter and is not observed, so it is refreshed
            // only when a 0x644 bit leads here.
            customMessage = (dirtyFlags & 0x1000L) != 0 && state != null ? state.getCustomMessage() : null;
        } else {
            messageValue = null;
            customMessage = null;
            hasItems = false;
            messageVisible = false;
        }
        // Same mask as above; the derived bits added since then do not overlap 0x644.
        long messageFlags = dirtyFlags & 0x644L;
        if (messageFlags != 0) {
            // The footer text takes the custom message when showCustomMessage is true; otherwise
            // it keeps the empty message value read above.
            if (customMessageShown) {
                messageValue = customMessage;
            }
        } else {
            messageValue = null;
        }
        boolean contentViewVisible;
        if ((dirtyFlags & 0x20611L) != 0) {
            // Without shown content, the footer message stays hidden whatever hasItems was.
            if (!contentShown) {
                messageVisible = false;
            }
            if ((dirtyFlags & 0x611L) != 0) {
                // The card is visible when content is hidden, or when content is shown with no
                // items. For example, showContent false gives true, and showContent true with
                // hasItems true gives false.
                contentViewVisible = contentHidden ? true : messageVisible;
            } else {
                contentViewVisible = false;
            }
        } else {
            messageVisible = false;
            contentViewVisible = false;
        }
        long contentFlags = dirtyFlags & 0x611L;
        // The items container in slot 7 is visible only when content is shown and has items.
        if (contentFlags == 0 || !contentShown) {
            hasItems = false;
        }
        // All three visibilities are written only when a 0x611 bit is set. With showContent true
        // and hasItems true, card and footerText are hidden and mboundView7 is shown.
        if (contentFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.card, contentViewVisible);
            ViewBindingAdapters.setVisibleState(this.mboundView7, hasItems);
            ViewBindingAdapters.setVisibleState(this.footerText, messageVisible);
        }
        // A new scheme changes the subtitle text colour and is passed on to emptyState.
        if ((dirtyFlags & 0x500L) != 0) {
            this.subtitle.setTextColor(textColor);
            this.emptyState.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.appBar.setText(updateMessage);
        }
        // progress and list always get opposite visibility.
        if ((dirtyFlags & 0x602L) != 0) {
            ViewBindingAdapters.setVisibleState(this.progress, loading);
            ViewBindingAdapters.setVisibleState(this.list, notLoading);
        }
        // The text is written whenever the message inputs change, even while footerText is hidden.
        if (messageFlags != 0) {
            TextViewBindingAdapter.setText(this.footerText, messageValue);
        }
        // Included bindings run after this binding so they see the values set above, such as
        // emptyState's view model and appBar's text.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.appBar);
    }
}

/*
 * Binds a layout of menu rows, two switches and a user header, plus an included header binding, to
 * a NavigationMenuViewModel and a ColorScheme. Setters and LiveData callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, re-reads each
 * dirty LiveData, re-registers its observer in a fixed slot and updates only the views whose masks
 * meet the bits. Click listeners are built once, attached on a full invalidation, and route
 * ClickDispatcher ids back to _internalCallbackOnClick. The included binding shares the lifecycle
 * owner, invalidation and pending state, receives the color scheme and is flushed last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import callback.ClickDispatcher;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;
import favorites.NavigationMenuViewModel;

/**
 * Binding for the navigation menu. It keeps one dirty bit per observed source in mDirtyFlags and
 * reapplies only the views whose mask intersects the dirty bits. Bits 0x1 to 0x400 are the local
 * field ids 0 to 10 shifted (1L << id). 0x800 is the color scheme, 0x1000 is the view model and
 * 0x2000 is a full invalidation.
 */
public class FragmentSettingsBinding extends GeneratedBindingBase implements ClickDispatcher.ClickCallback {

    /**
     * Built once in the static block and shared by all instances. mapBindings reads it to place
     * the included header binding in its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and shared by all instances. It tells mapBindings which slot
     * receives each view that has an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the first executeBindings pass touches every guarded branch.
     */
    private long mDirtyFlags = -1L;
    /**
     * The LinearLayout in slot 1, which holds the included header. It is the only mapped view not
     * handed to the superclass constructor, so this class keeps it and clears its tag itself.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each ClickDispatcher carries the source id that _internalCallbackOnClick switches on.
     * mCallback1 (id 1) goes on footerTitleView, mCallback2 (id 2) on firstSwitch and mCallback3
     * (id 3) on secondSwitch. They are built once and never replaced.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    static {
        // 59 is the number of slots in the bindings array. Every index used below must stay under
        // it.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(59);
        // setIncludes takes parallel arrays indexed by include: the layout tag names, the binding
        // slot of each include and its layout resource. With one include, each array has length
        // one.
        String[] strArr = new String[1];
        strArr[0] = "settings_nav_header";
        int[] iArr = new int[1];
        iArr[0] = R.layout.settings_nav_header;
        int[] iArr2 = new int[1];
        iArr2[0] = 18;
        // The included header layout is inflated into slot 18, under the root view at index 1.
        includedLayouts.setIncludes(1, strArr, iArr2, iArr);
        sIncludes = includedLayouts;
        // These ids map to binding slots 19 to 58. They are views that carry ids but no
        // expressions. The constructor casts each slot by these positions, so both lists must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_menu_scroll_view, 19);
        sViewsWithIds.put(R.id.linearLayout, 20);
        sViewsWithIds.put(R.id.bannerMessageView, 21);
        sViewsWithIds.put(R.id.profileArea, 22);
        sViewsWithIds.put(R.id.tv_login_date, 23);
        sViewsWithIds.put(R.id.nav_menu_constraint_layout_instance, 24);
        sViewsWithIds.put(R.id.instanceLabel, 25);
        sViewsWithIds.put(R.id.tv_instance_name, 26);
        sViewsWithIds.put(R.id.navigation_menu_constraint_layout_version, 27);
        sViewsWithIds.put(R.id.tv_app_version, 28);
        sViewsWithIds.put(R.id.security, 29);
        sViewsWithIds.put(R.id.arrow_security, 30);
        sViewsWithIds.put(R.id.offline_info, 31);
        sViewsWithIds.put(R.id.offline, 32);
        sViewsWithIds.put(R.id.offline_time_stamp, 33);
        sViewsWithIds.put(R.id.arrow_offline, 34);
        sViewsWithIds.put(R.id.frame_preferences_notifications, 35);
        sViewsWithIds.put(R.id.tv_preferences_notifications, 36);
        sViewsWithIds.put(R.id.arrow_preferences_notifications, 37);
        sViewsWithIds.put(R.id.tv_indoor_navigation, 38);
        sViewsWithIds.put(R.id.arrow_indoor_navigation, 39);
        sViewsWithIds.put(R.id.navigation_menu_constraint_layout_analytics, 40);
        sViewsWithIds.put(R.id.analytics, 41);
        sViewsWithIds.put(R.id.arrow_analytics, 42);
        sViewsWithIds.put(R.id.geolocation_tracking, 43);
        sViewsWithIds.put(R.id.location_tracking_text_view, 44);
        sViewsWithIds.put(R.id.tv_location_tracking_time, 45);
        sViewsWithIds.put(R.id.arrow_location, 46);
        sViewsWithIds.put(R.id.chart_accessibility_info, 47);
        sViewsWithIds.put(R.id.chart_accessibility_title, 48);
        sViewsWithIds.put(R.id.chart_accessibility_desc, 49);
        sViewsWithIds.put(R.id.frame_preferences, 50);
        sViewsWithIds.put(R.id.tv_preferences, 51);
        sViewsWithIds.put(R.id.arrow_preferences, 52);
        sViewsWithIds.put(R.id.frame_legal, 53);
        sViewsWithIds.put(R.id.tv_legal, 54);
        sViewsWithIds.put(R.id.arrow, 55);
        sViewsWithIds.put(R.id.debug_drawer_title, 56);
        sViewsWithIds.put(R.id.debug_drawer_subtitle, 57);
        sViewsWithIds.put(R.id.nav_giveFeedback, 58);
    }

    /**
     * This is the public entry point. The private constructor below does the casting, tag clearing
     * and listener setup on the mapped array.
     */
    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 59 slots from the inflated tree using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of locally observed fields, matching the ids 0 to 10 handled in
        // onFieldChange. The casts must match the view types in the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 11, (TextView) bindings[41], (TextView) bindings[4], (ImageView) bindings[55],
                (ImageView) bindings[42], (ImageView) bindings[39], (ImageView) bindings[46], (ImageView) bindings[34],
                (ImageView) bindings[52], (ImageView) bindings[37], (ImageView) bindings[30],
                (BannerMessageView) bindings[21], (ConstraintLayout) bindings[10], (TextView) bindings[49],
                (LinearLayout) bindings[47], (SwitchCompat) bindings[11], (TextView) bindings[48],
                (TextView) bindings[16], (ConstraintLayout) bindings[12], (LinearLayout) bindings[13],
                (TextView) bindings[57], (SwitchCompat) bindings[14], (TextView) bindings[56],
                (ConstraintLayout) bindings[53], (ConstraintLayout) bindings[50], (ConstraintLayout) bindings[35],
                (LinearLayout) bindings[43], (ConstraintLayout) bindings[8], (TextView) bindings[25],
                (NowImageView) bindings[2], (LinearLayout) bindings[20], (TextView) bindings[44],
                (TextView) bindings[15], (TextView) bindings[58], (TextView) bindings[17],
                (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[27],
                (ScrollView) bindings[19], (LinearLayout) bindings[0], (TextView) bindings[32],
                (TextView) bindings[7], (LinearLayout) bindings[31], (TextView) bindings[33],
                (ConstraintLayout) bindings[22], (TextView) bindings[29], (ViewModelLayoutBinding) bindings[18],
                (TextView) bindings[28], (TextView) bindings[38], (TextView) bindings[26], (TextView) bindings[54],
                (TextView) bindings[45], (TextView) bindings[23], (TextView) bindings[51], (TextView) bindings[36],
                (TextView) bindings[3]);
        // Tags are cleared so bound views are not mistaken for binding placeholders after mapping.
        this.footerTitleView.setTag(null);
        this.seventhRowLayout.setTag(null);
        this.firstSwitch.setTag(null);
        this.firstLabelView.setTag(null);
        this.thirdMenuLayout.setTag(null);
        this.secondContainer.setTag(null);
        this.secondSwitch.setTag(null);
        this.fourthMenuLayout.setTag(null);
        this.avatarView.setTag(null);
        // bindings[1] is read after the superclass constructor returns, because that constructor
        // has no parameter for it.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.buildView.setTag(null);
        this.thirdValueView.setTag(null);
        this.fifthMenuLayout.setTag(null);
        this.firstRowLayout.setTag(null);
        this.secondRowLayout.setTag(null);
        this.footerContainer.setTag(null);
        this.firstValueView.setTag(null);
        // Registers the included binding so its changes report through onChangeViewModelLayout,
        // which sets bit 0x100.
        setContainedBinding(this.viewModelLayout);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback1 = new ClickDispatcher(this, 1);
        // Schedules the first bind. The listeners must already exist here, because the 0x2000
        // branch attaches them.
        invalidateAll();
    }

    /**
     * Each onChange handler below reacts only to a whole-value change (BR._all). It then sets that
     * field's bit, (1L << localFieldId). Any other fieldId returns false and nothing is rebound.
     */
    private boolean onChangeNavigationMenuViewModelAnalyticsEnabled(LiveData<Boolean> AnalyticsEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x20 is 1L << 5, slot 5. Under the 0x3020 mask, executeBindings re-reads
                // analytics and sets thirdMenuLayout's visibility.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelCurrentUser(LiveData<UserModel> CurrentUser, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x200 is 1L << 9, slot 9. It drives the avatar, the name and the internal-user
                // visibility of secondContainer and secondSwitch. Through the 0x3210 mask it also
                // drives the notifications row.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelGeolocationEnabled(LiveData<Boolean> GeolocationEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x80 is 1L << 7, slot 7. It refreshes fourthMenuLayout's visibility under the
                // 0x3080 mask.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelIndoorNavigationEnabled(LiveData<Boolean> IndoorNavigationEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x400 is 1L << 10, slot 10. It makes executeBindings re-read and re-register the
                // indoor navigation LiveData under the 0x3400 mask.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x1 is slot 0. It refreshes secondRowLayout's visibility under the 0x3001 mask.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelNotificationsUnreadCount(LiveData<Integer> NotificationsUnreadCount, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x40 is 1L << 6, slot 6. It recomputes the unread count text and
                // firstValueView's visibility under the 0x3040 mask.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelOfflineEnabled(LiveData<Boolean> OfflineEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x8 is 1L << 3, slot 3. It re-applies firstSwitch's checked state under the
                // 0x3008 mask.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelPreferencesEnabled(LiveData<Boolean> PreferencesEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x4 is 1L << 2, slot 2. It refreshes fifthMenuLayout's visibility under the
                // 0x3004 mask.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelPushNotificationsEnabled(LiveData<Boolean> PushNotificationsEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x10 is 1L << 4, slot 4. It reruns the notifications row logic under the 0x3210
                // mask, which also re-reads the current user when push is enabled.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationMenuViewModelSecurityEnabled(LiveData<Boolean> SecurityEnabled, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x2 is 1L << 1, slot 1. Under the 0x3002 mask it sets secondSwitch's checked
                // state and buildView's visibility.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLayout(ViewModelLayoutBinding ViewModelLayout, int fieldId) {
        if (fieldId == com.zennetec.requestor.mam.blackberry.BR._all) {
            synchronized (this) {
                // 0x100 is 1L << 8, the included binding's slot. No view mask in executeBindings
                // contains it. Raising it only makes a rebind pending, and every pass ends by
                // flushing the included binding.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Click handlers read this.detailState at click time, so a view model swapped in later is used
     * without re-attaching listeners. With no view model, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId comes from the ClickDispatcher that received the click. Ids outside 1 to 3 do
        // nothing.
        switch (sourceId) {
            // Source 1 is mCallback1, attached to footerTitleView.
            case 1:
                {
                    // viewModel skips if viewModel null
                    NavigationMenuViewModel viewModel = this.detailState;
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModelJavaLangObjectNull is always false, so this test is the same as
                    // viewModel != null.
                    if ((viewModel != null ? true : viewModelJavaLangObjectNull)) {
                        viewModel.onActionTextClicked();
                    }
                    break;
                }
            // Source 2 is mCallback2 on firstSwitch, whose checked state executeBindings takes
            // from offlineEnabled.
            case 2:
                {
                    // viewModel skips if viewModel null
                    NavigationMenuViewModel viewModel = this.detailState;
                    boolean viewModelJavaLangObjectNull = false;
                    if ((viewModel != null ? true : viewModelJavaLangObjectNull)) {
                        viewModel.onOfflineSwitchClicked();
                    }
                    break;
                }
            // Source 3 is mCallback3 on secondSwitch. Its checked state follows securityEnabled,
            // and it is hidden for external users.
            case 3:
                {
                    // viewModel skips if viewModel null
                    NavigationMenuViewModel viewModel = this.detailState;
                    boolean viewModelJavaLangObjectNull = false;
                    if ((viewModel != null ? true : viewModelJavaLangObjectNull)) {
                        viewModel.onSecuritySwitchClicked();
                    }
                    break;
                }
        }

    }

    @Override
    public void setViewModelState(@Nullable ColorScheme NavigationItem) {
        // Stored before the flag is raised. If a rebind runs between the two steps, it reads the
        // new scheme.
        this.viewModelState = NavigationItem;
        synchronized(this) {
            // 0x800 drives the switch colors and label text colors. It also pushes the scheme into
            // the included layout.
            mDirtyFlags |= 0x800L;
        }
        // 124 is the variable id that setVariable dispatches to this setter.
        notifyPropertyChanged(124);
        // requestRebind schedules a pass rather than running one. Calling both setters together
        // therefore gives one executeBindings run that sees 0x1800, the OR of both bits.
        super.requestRebind();
    }

    @Override
    public void setDetailState(@Nullable NavigationMenuViewModel ViewModel) {
        // The click handlers also read detailState lazily, so the new view model takes effect for
        // clicks at once, before any rebind.
        this.detailState = ViewModel;
        synchronized(this) {
            // 0x1000 is part of every view-model mask (0x3xxx), so a new view model re-reads every
            // LiveData and re-registers its observers.
            mDirtyFlags |= 0x1000L;
        }
        // 133 is the variable id that setVariable dispatches to this setter.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock. A change arriving during the pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are copied into locals once, so the whole pass works from one snapshot. A
        // setter running meanwhile raises its bit for the next pass.
        ColorScheme colorScheme = this.viewModelState;
        NavigationMenuViewModel viewModel = this.detailState;
        int textColor;
        // When colors are not dirty, textColor stays 0 but is never applied, because its setter
        // sits under the same 0x2800 mask.
        if ((dirtyFlags & 0x2800L) != 0L && colorScheme != null) {
            textColor = colorScheme.getTextColor();
        } else {
            textColor = 0;
        }
        // Declared outside the branches because the 0x8000 block below falls back to it when there
        // is no view model.
        LiveData<UserModel> currentUserLiveData = null;
        boolean securityEnabled;
        boolean preferencesEnabled;
        boolean offlineEnabled;
        boolean pushNotificationsEnabled;
        boolean analyticsEnabled;
        boolean geolocationEnabled;
        int unreadCountVisibility;
        boolean userExt;
        boolean internalUser;
        int internalUserVisibility;
        String unreadCountText;
        boolean indoorNavigationEnabled;
        boolean extraSectionVisible;
        boolean loading;
        UserModel currentUser;
        // 0x36ff is the union of all the view-model masks below. If none of them intersect, every
        // derived value keeps its default and no observer is re-registered.
        if ((dirtyFlags & 0x36ffL) != 0L) {
            // Each block below follows one pattern. Its mask is its own bit plus 0x3000 (view
            // model or full invalidation). It fetches the LiveData, re-registers it in the
            // matching slot and unboxes the value. For example, a loading change alone gives 0x1,
            // so only this block runs and the others keep false.
            if ((dirtyFlags & 0x3001L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLoading();
                } else {
                    liveData = null;
                }
                // Passing null unregisters the previous observer in slot 0. A null view model or
                // LiveData therefore leaves nothing observed.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox maps a null value to false, so an unset LiveData hides or unchecks its
                // view.
                loading = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecurityEnabled();
                } else {
                    liveData = null;
                }
                // Slot numbers here must match the case labels in onFieldChange, which casts each
                // slot's object back to its type.
                updateLiveDataRegistration(1, liveData);
                securityEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                securityEnabled = false;
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPreferencesEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                preferencesEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                preferencesEnabled = false;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getOfflineEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                offlineEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                offlineEnabled = false;
            }
            // Push notifications are also re-read when the current user changes (0x200). This is
            // because the notifications row depends on both values.
            long pushNotificationsFlags = dirtyFlags & 0x3210L;
            if (pushNotificationsFlags != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPushNotificationsEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                pushNotificationsEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                // Marks the branch taken, 0x8000 for enabled and 0x4000 for disabled. The 0x8000
                // case makes the current-user block below run.
                if (pushNotificationsFlags != 0L) {
                    if (pushNotificationsEnabled) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                pushNotificationsEnabled = false;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAnalyticsEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                analyticsEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                analyticsEnabled = false;
            }
            // The 0x3040 mask covers the count slot, the view model and full invalidation.
            long unreadCountFlags = dirtyFlags & 0x3040L;
            if (unreadCountFlags != 0L) {
                LiveData<Integer> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNotificationsUnreadCount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                Integer unreadCount;
                if (liveData != null) {
                    unreadCount = liveData.getValue();
                } else {
                    unreadCount = null;
                }
                // A null count is treated as 0. For example, null gives the text "0" and
                // visibility 8 (GONE), while 3 gives "3" and visibility 0 (VISIBLE).
                int unreadCountValue = unreadCount != null ? unreadCount.intValue() : 0;
                // safeUnbox also maps null to 0, so the shown text and the visibility test agree.
                int unboxedUnreadCount = ViewDataBinding.safeUnbox(unreadCount);
                boolean hasUnread;
                if (unreadCountValue > 0) {
                    hasUnread = true;
                } else {
                    hasUnread = false;
                }
                unreadCountText = String.valueOf(unboxedUnreadCount);
                if (unreadCountFlags != 0L) {
                    // 2097152 is 0x200000 and 1048576 is 0x100000. They record which branch was
                    // taken and are not tested again in this method.
                    dirtyFlags |= hasUnread ? 2097152L : 1048576L;
                }
                if (!hasUnread) {
                    unreadCountVisibility = 8;
                } else {
                    unreadCountVisibility = 0;
                }
            } else {
                unreadCountText = null;
                unreadCountVisibility = 0;
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getGeolocationEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                geolocationEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                geolocationEnabled = false;
            }
            // 0x3200 also guards the avatar, name and internal-user visibility setters further
            // down.
            long currentUserFlags = dirtyFlags & 0x3200L;
            if (currentUserFlags != 0L) {
                if (viewModel != null) {
                    currentUserLiveData = viewModel.getCurrentUser();
                } else {
                    currentUserLiveData = null;
                }
                updateLiveDataRegistration(9, currentUserLiveData);
                if (currentUserLiveData != null) {
                    currentUser = currentUserLiveData.getValue();
                } else {
                    currentUser = null;
                }
                if (currentUser != null) {
                    userExt = currentUser.isUserExt();
                } else {
                    userExt = false;
                }
                // Users flagged by isUserExt are external. With no user, the user counts as
                // internal and the section shows.
                internalUser = !userExt;
                if (currentUserFlags != 0L) {
                    if (internalUser) {
                        // 0x80000 and 0x40000 record which branch was taken. Like the other branch
                        // markers, they are not tested again in this method.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (internalUser) {
                    internalUserVisibility = 0;
                } else {
                    internalUserVisibility = 8;
                }
            } else {
                // Without a current-user change, the user-derived values keep their defaults. The
                // setters that use them sit under the same 0x3200 mask and are skipped.
                currentUserLiveData = null;
                currentUser = null;
                internalUserVisibility = 0;
                userExt = false;
                internalUser = false;
            }
            // This is a plain getter, not LiveData, so it is re-read only when the view model is
            // replaced or all flags are invalidated.
            if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
                extraSectionVisible = viewModel.isExtraSectionVisible();
            } else {
                extraSectionVisible = false;
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIndoorNavigationEnabled();
                } else {
                    liveData = null;
                }
                // Only read and observed here; SettingsFragment shows or hides the indoor
                // navigation row from this value.
                updateLiveDataRegistration(10, liveData);
                indoorNavigationEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                indoorNavigationEnabled = false;
            }
        } else {
            currentUser = null;
            unreadCountText = null;
            indoorNavigationEnabled = false;
            extraSectionVisible = false;
            geolocationEnabled = false;
            preferencesEnabled = false;
            securityEnabled = false;
            loading = false;
            offlineEnabled = false;
            analyticsEnabled = false;
            pushNotificationsEnabled = false;
            internalUserVisibility = 0;
            unreadCountVisibility = 0;
            userExt = false;
            internalUser = false;
        }
        // the notifications row also depends on the current user once push notifications are enabled
        if ((dirtyFlags & 0x8000L) != 0L) {
            // For example, a push-only change (0x10) with push enabled skips the 0x3200 block, so
            // internalUser starts false. 0x8000 is set, the user is re-read here, and an internal
            // user makes internalUser true and the row visible. With a null view model,
            // currentUserLiveData is null on every path above, so slot 9 is unregistered.
            LiveData<UserModel> liveData = viewModel != null ? viewModel.getCurrentUser() : currentUserLiveData;
            updateLiveDataRegistration(9, liveData);
            if (liveData != null) {
                currentUser = liveData.getValue();
            }
            // If the user is null, the previously computed userExt is kept.
            internalUser = !(currentUser != null ? currentUser.isUserExt() : userExt);
            if ((dirtyFlags & 0x3200L) != 0L) {
                if (internalUser) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        long notificationsFlags = dirtyFlags & 0x3210L;
        int notificationsVisibility;
        if (notificationsFlags != 0L) {
            // The notifications row shows only when push notifications are enabled and the user is
            // internal. Either false gives 8 (GONE).
            if (!pushNotificationsEnabled) {
                // From here on, internalUser means push enabled and internal user together, and
                // later code uses only this combined value.
                internalUser = false;
            }
            if (notificationsFlags != 0L) {
                dirtyFlags |= internalUser ? 131072L : 65536L;
            }
            notificationsVisibility = internalUser ? 0 : 8;
        } else {
            // 0 is a placeholder when no relevant bit is set. The firstRowLayout setter under the
            // same 0x3210 mask is skipped.
            notificationsVisibility = 0;
        }
        // Listeners are attached only on a full invalidation. They do not need reattaching when
        // the view model changes, because onClick reads this.detailState lazily.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.footerTitleView.setOnClickListener(mCallback1);
            this.firstSwitch.setOnClickListener(mCallback2);
            this.secondSwitch.setOnClickListener(mCallback3);
        }
        // extraSectionVisible was read only on a view-model change or full invalidation, so it is
        // applied under the same 0x3000 mask.
        if ((dirtyFlags & 0x3000L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.seventhRowLayout, extraSectionVisible);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            // The adapter calls setChecked only when the state differs, so re-applying the same
            // value fires no checked-change listener.
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, offlineEnabled);
        }
        // The color mask leaves out the view model bit 0x1000, so a new view model keeps the
        // current colors. A null scheme sets textColor to 0 and passes null to the adapters.
        if ((dirtyFlags & 0x2800L) != 0L) {
            ViewBindingAdapters.applySwitchTheme(this.firstSwitch, colorScheme);
            this.firstLabelView.setTextColor(textColor);
            ViewBindingAdapters.applySwitchTheme(this.secondSwitch, colorScheme);
            this.thirdValueView.setTextColor(textColor);
            // Forwards the scheme so the included header matches the switch colors.
            this.viewModelLayout.setViewModel(colorScheme);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.thirdMenuLayout, analyticsEnabled);
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
            this.secondContainer.setVisibility(internalUserVisibility);
            // The security switch shares the internal-user visibility. External users lose both
            // the section and the switch.
            this.secondSwitch.setVisibility(internalUserVisibility);
            // Avatar and name adapters receive the user as is, which may be null when no user is
            // loaded.
            ViewBindingAdapters.bindUserAvatar(this.avatarView, currentUser);
            ViewBindingAdapters.bindUserName(this.titleView, currentUser);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            // securityEnabled drives both the switch state and buildView's visibility.
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, securityEnabled);
            ViewBindingAdapters.setVisibleState(this.buildView, securityEnabled);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.fourthMenuLayout, geolocationEnabled);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.fifthMenuLayout, preferencesEnabled);
        }
        if ((dirtyFlags & 0x3210L) != 0L) {
            // firstRowLayout's visibility combines push enablement and the internal-user check
            // computed above.
            this.firstRowLayout.setVisibility(notificationsVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            // The loading value shows or hides secondRowLayout, and a null value hides it.
            ViewBindingAdapters.setVisibleState(this.secondRowLayout, loading);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            this.firstValueView.setVisibility(unreadCountVisibility);
            // The adapter skips the set when the text is unchanged.
            TextViewBindingAdapter.setText(this.firstValueView, unreadCountText);
        }
        // The included binding is flushed last, after it has received the color scheme above.
        ViewDataBinding.executeBindingsOn(this.viewModelLayout);
    }

    /**
     * Pending work also counts when it is waiting only in the included layout.
     */
    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first under the lock, and the included binding is
        // asked after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewModelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2000 bit is set. Every guarded mask includes 0x2000, so all views are
                // still rebound.
                mDirtyFlags = 0x2000;
        }

        // The included layout is invalidated separately, because this object's flags do not cover
        // its views.
        this.viewModelLayout.invalidateAll();
        // Requested after the included layout is invalidated, so the scheduled pass finds both
        // dirty.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot 8
        // is the included layout, registered by setContainedBinding. The cast type for each slot
        // must match what was registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationMenuViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeNavigationMenuViewModelSecurityEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeNavigationMenuViewModelPreferencesEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeNavigationMenuViewModelOfflineEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeNavigationMenuViewModelPushNotificationsEnabled((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeNavigationMenuViewModelAnalyticsEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeNavigationMenuViewModelNotificationsUnreadCount((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeNavigationMenuViewModelGeolocationEnabled((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelLayout((ViewModelLayoutBinding) object, fieldId);
            case 9 :
                return onChangeNavigationMenuViewModelCurrentUser((LiveData<UserModel>) object, fieldId);
            case 10 :
                return onChangeNavigationMenuViewModelIndoorNavigationEnabled((LiveData<Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding needs the same owner, or its own LiveData observers would not
        // follow the lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.viewModelLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124 and 133 match the ids each setter passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell this layout has no such variable.
        if (124 == variableId) {
            setViewModelState((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setDetailState((NavigationMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}

/*
 * Generated binding for the offline settings screen, driven by a colour scheme item and an
 * OfflineViewModel whose LiveData values control switches, texts, alphas, visibility and enabled
 * state. Setters and LiveData listeners only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes the bits, rereads and re-registers just the LiveData those bits involve,
 * derives display values and applies each view section under its own mask. Some derived values
 * need a second LiveData read, so bits above 0x400 route those reads within the pass. The toolbar
 * is bound last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.offline.OfflineViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

/**
 * Binds the offline settings layout. Each observed LiveData, each variable and a full invalidation
 * owns one bit in mDirtyFlags, and executeBindings touches only the views whose mask overlaps the
 * bits that are set.
 */
public class OfflineSettingsBindingImpl extends OfflineSettingsBinding {

    /**
     * Both static tables are assigned in the static block at the end of the class, which runs
     * before any instance is built, so mapBindings always receives them filled.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 再バインドが必要な項目を示すフラグ
    private long mDirtyFlags = -1L;

    public OfflineSettingsBindingImpl(@NonNull DataBindingComponent root, @NonNull View view) {
        // The 37 slots cover every view and include in the layout. View ids are mapped to slots 18
        // to 36 in the static block, and slot 25 holds the included toolbar.
        this(root, view, mapBindings(root, view, 37, sIncludes, sViewsWithIds));
    }

    /**
     * The index of each slot must match the parameter order of the superclass constructor.
     * Swapping two indexes silently binds the wrong view, or fails the cast.
     */
    private OfflineSettingsBindingImpl(@NonNull DataBindingComponent root, @NonNull View view, Object[] bindings) {
        // The 8 is the count of local field ids, 0 to 7, used by onFieldChange and
        // updateLiveDataRegistration.
        super(root, view, 8
                , (ConstraintLayout) bindings[16]
                , (SwitchCompat) bindings[17]
                , (TextView) bindings[36]
                , (TextView) bindings[33]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[30]
                , (ConstraintLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[18]
                , (ConstraintLayout) bindings[32]
                , (SwitchCompat) bindings[15]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[1]
                , (View) bindings[22]
                , (View) bindings[21]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[4]
                , (SwitchCompat) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[27]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[10]
                , (ImageView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[31]
                , (ScrollView) bindings[26]
                , (View) bindings[19]
                , (View) bindings[24]
                , (View) bindings[23]
                , (View) bindings[20]
                , (ToolbarSimpleBinding) bindings[25]
        );
        // Tags are cleared on bound views so that a later mapBindings on the same tree does not
        // treat them as unprocessed binding tags.
        this.container.setTag(null);
        this.enabledSwitch.setTag(null);
        this.footerLayout.setTag(null);
        this.detailRow.setTag(null);
        this.titleText.setTag(null);
        this.optionSwitch.setTag(null);
        this.hintRow.setTag(null);
        this.summaryText.setTag(null);
        this.notifySwitch.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.statusRow.setTag(null);
        this.statusLayout.setTag(null);
        this.statusText.setTag(null);
        this.actionLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        // Registers the toolbar as a child binding so that its pending state and lifecycle follow
        // this one.
        this.setContainedBinding(this.toolbarBinding);
        // setRootTag ties this binding to its root view. invalidateAll must come last because it
        // schedules a pass that touches every view field assigned above.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reports pending work while any local bit is set, and otherwise defers to the toolbar. Both
     * must be idle for this to return false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    /**
     * Sets only bit 0x400. Every mask tested in executeBindings includes 0x400, so this alone
     * forces a rebind of all views. The toolbar is invalidated separately because its flags are
     * its own.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Forwards the owner to the toolbar. Without it, LiveData inside the included layout would
     * never be observed.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. 0 is cache, 1 is
     * connectivity, 2 is the update setting, 3 is the unsent count, 4 is typeA, 5 is offline
     * allowed, 6 is the toolbar and 7 is the download setting. An unknown id returns false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIsCacheUpdating((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeIsOfflineEnabled((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeOutboxViewModel((BooleanLiveData) object, fieldId);
            }
            case 3: {
                return onChangeOutboxCount((LiveData<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeIsDownloadEnabled((LiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeIsWifiOnly((LiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
            }
            case 7: {
                return onChangeCacheViewModel((BooleanLiveData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * The toolbar's field change sets 0x40, which is not part of any mask checked in
     * executeBindings. The toolbar rebinds itself through executeBindingsOn.
     */
    private boolean onChangeToolbar(ToolbarSimpleBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4, slot 3 sets 0x8, slot 4 sets 0x10,
     * slot 5 sets 0x20, slot 6 sets 0x40 and slot 7 sets 0x80. setItem sets 0x100, setViewModel
     * sets 0x200 and invalidateAll sets 0x400. Every LiveData mask in executeBindings adds 0x600,
     * while the theme mask is 0x500.
     */
    private boolean onChangeIsCacheUpdating(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * As in each handler here, only fieldId 0, a change of the LiveData value itself, marks a bit;
     * other ids return false and request nothing.
     */
    private boolean onChangeCacheViewModel(BooleanLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOutboxViewModel(BooleanLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsOfflineEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsDownloadEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOutboxCount(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsWifiOnly(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 124 and 133 are the generated BR ids for item and viewModel. Any other id is rejected
     * with false rather than ignored silently.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        } else if (133 == variableId) {
            setViewModel((OfflineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 drives only the theme section (mask 0x500), so changing the item never rereads any
     * LiveData.
     */
    @Override
    public void setItem(@Nullable ColorScheme Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged reports id 124 to any property-change listeners on this binding,
        // and requestRebind then schedules the pass that reads the new item.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in every LiveData mask. Replacing the view model rereads and re-registers all
     * its LiveData, so the old instances stop being observed.
     */
    @Override
    public void setViewModel(@Nullable OfflineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Id 133 is notified the same way. The rebind then rereads every LiveData from the new
        // model, or registers null for each slot if the model is null.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock first. A change arriving during binding then
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter running during the pass affects
        // only the next pass.
        ColorScheme item = this.item;
        OfflineViewModel viewModel = this.viewModel;

        // カラー情報
        int itemTextColor = 0;
        int itemBackgroundColor = 0;

        // With a null item both colours stay 0, and views are coloured with that value instead of
        // keeping their previous colour.
        if (((dirtyFlags & 0x500L) != 0) && (item != null)) {
            // Example: on a theme pass with a non-null item, titleText and summaryText get the
            // background colour as their text colour, and statusText gets the text colour.
            itemTextColor = item.getTextColor();
            itemBackgroundColor = item.getBackgroundColor();
        }

        LiveData<Boolean> cacheEnabledLive;
        Boolean cacheEnabledValue;
        boolean isCacheEnabled;
        boolean isCacheNotEnabled;
        String cacheButtonText;
        boolean isConnected;
        boolean isUpdateSettingEnabled;
        Integer unsentCountValue;
        boolean isUnsentCountAvailable;
        String outboxStatusText;
        float alphaWhenOutboxEnabled;
        LiveData<Boolean> typeALive;
        Boolean typeAValue;
        boolean isTypeAEnabled;
        boolean isTypeANotEnabled;
        boolean isStatusVisible;
        LiveData<Boolean> offlineAllowedLive;
        Boolean offlineAllowedValue;
        float statusTextAlpha;
        boolean isDownloadSettingEnabled;
        // The next block runs if any LiveData bit, 0x200 or 0x400 is set (mask 0x6bf). It excludes
        // only 0x40 and 0x100, so a toolbar-only or theme-only change takes the else branch and
        // reads no LiveData.
        float alphaWhenDownloadEnabled;

        // 変更されたLiveDataの値を取得し、派生する処理のフラグを立てる
        if ((dirtyFlags & 0x6bfL) != 0) {
            // 0x611 combines the cache field (0x1) and typeA (0x10), because the cache alpha below
            // depends on both.
            long cacheFlags = dirtyFlags & 0x611L;
            // Example: a typeA-only change (0x10) still enters here, rereading the cache LiveData
            // so the cache alpha can be recomputed from both values.
            if (cacheFlags != 0) {
                // With a null view model, null is registered, leaving slot 0 observing nothing.
                cacheEnabledLive = viewModel != null ? viewModel.getCacheEnabledLive() : null;
                updateLiveDataRegistration(0, cacheEnabledLive);
                // A null view model or an unset LiveData unboxes to false. The cache is then
                // treated as not enabled.
                cacheEnabledValue = cacheEnabledLive != null ? cacheEnabledLive.getValue() : null;
                isCacheEnabled = ViewDataBinding.safeUnbox(cacheEnabledValue);
                // The negated value feeds both the title alpha and the cache alpha further down.
                isCacheNotEnabled = !isCacheEnabled;
                if (cacheFlags != 0) {
                    if (isCacheNotEnabled) {
                        // Bits of 0x800 and above are never set by listeners. They only mark which
                        // branch a later derived value needs, within this pass. 0x800 triggers the
                        // typeA read below.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The button text depends only on the cache field, not on typeA, so its mask drops
                // 0x10.
                long cacheTextFlags = dirtyFlags & 0x601L;
                // Example: a typeA-only change (0x10) gives 0 here, so the text stays null. The
                // section that writes it uses the same 0x601 mask, so null is never written to
                // statusText.
                if (cacheTextFlags != 0) {
                    if (cacheTextFlags != 0) {
                        dirtyFlags |= isCacheEnabled ? 0x1000000L : 0x800000L;
                    }
                    if (isCacheEnabled) {
                        // Both strings come from statusText's resources because that view later
                        // receives the text.
                        cacheButtonText = this.statusText.getResources().getString(R.string.offline_update_cache);
                    } else {
                        cacheButtonText = this.statusText.getResources().getString(R.string.offline_download_cache);
                    }
                } else {
                    cacheButtonText = null;
                }
            } else {
                cacheButtonText = null;
                cacheEnabledLive = null;
                cacheEnabledValue = null;
                isCacheEnabled = false;
                isCacheNotEnabled = false;
            }

            // 0x603 includes the cache bit 0x1 because the title alpha combines connectivity and
            // cache, so a cache-only change rereads connectivity too.
            long connectivityFlags = dirtyFlags & 0x603L;
            if (connectivityFlags != 0) {
                LiveData<Boolean> connectionLive = viewModel != null ? viewModel.getConnectivityLive() : null;
                updateLiveDataRegistration(1, connectionLive);
                // A missing connectivity value reads as not connected, which also sets 0x2000 and
                // triggers the cache reread below.
                isConnected = ViewDataBinding.safeUnbox(connectionLive != null ? connectionLive.getValue() : null);
                if (connectivityFlags != 0) {
                    // 0x2000, meaning not connected, is the bit that routes the cache reread after
                    // this block.
                    if (isConnected) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                isConnected = false;
            }

            // Only enabledSwitch depends on the update setting, under the same mask 0x604, so no
            // derived bits are set here.
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData updateSettingLive = viewModel != null ? viewModel.getUpdateSetting() : null;
                updateLiveDataRegistration(2, updateSettingLive);
                isUpdateSettingEnabled = ViewDataBinding.safeUnbox(updateSettingLive != null ? (Boolean) updateSettingLive.getValue() : null);
            } else {
                isUpdateSettingEnabled = false;
            }

            long outboxFlags = dirtyFlags & 0x608L;
            if (outboxFlags != 0) {
                // Slot 3 is the pending count. It feeds the count label, the subtitle text,
                // unitText visibility, two enabled states and the action icon alpha.
                LiveData<Integer> unsentCountLive = viewModel != null ? viewModel.getPendingCountLive() : null;
                updateLiveDataRegistration(3, unsentCountLive);
                unsentCountValue = unsentCountLive != null ? unsentCountLive.getValue() : null;
                // A null count unboxes to 0, so a missing value shows the empty-outbox text and
                // state.
                isUnsentCountAvailable = ViewDataBinding.safeUnbox(unsentCountValue) != 0;
                if (outboxFlags != 0) {
                    if (isUnsentCountAvailable) {
                        // 0x40000000 selects the formatted count label, and only this branch sets
                        // it.
                        dirtyFlags |= 0x40000L | 0x100000L | 0x40000000L;
                    } else {
                        // The empty branch sets 0x20000000 instead of 0x40000000, so the formatted
                        // count label stays null and the empty_outbox label is used.
                        dirtyFlags |= 0x20000L | 0x80000L | 0x20000000L;
                    }
                }
                // Example: a count of 0 or null selects your_outbox_is_empty, and any non-zero
                // count selects items_waiting_to_be_synced.
                if (isUnsentCountAvailable) {
                    outboxStatusText = this.subtitleText.getResources().getString(R.string.items_waiting_to_be_synced);
                } else {
                    outboxStatusText = this.subtitleText.getResources().getString(R.string.your_outbox_is_empty);
                }
                // The outbox icon is half transparent when nothing is waiting, and fully opaque
                // otherwise.
                alphaWhenOutboxEnabled = isUnsentCountAvailable ? 1.0F : 0.5F;
            } else {
                // The 0 alpha defaults in the else branches are never applied, because each
                // setAlpha is guarded by the same mask that computes its value.
                alphaWhenOutboxEnabled = 0.0F;
                outboxStatusText = null;
                unsentCountValue = null;
                isUnsentCountAvailable = false;
            }

            // Mask 0x630 also fires on an offline-allowed change (0x20), because the detail row
            // depends on both typeA and offline-allowed.
            long typeAFlags = dirtyFlags & 0x630L;
            if (typeAFlags != 0) {
                typeALive = viewModel != null ? viewModel.getTypeALive() : null;
                updateLiveDataRegistration(4, typeALive);
                typeAValue = typeALive != null ? typeALive.getValue() : null;
                isTypeAEnabled = ViewDataBinding.safeUnbox(typeAValue);
                isTypeANotEnabled = !isTypeAEnabled;
                if (typeAFlags != 0) {
                    // 0x400000, meaning typeA is off, is the bit that sends the pass on to read
                    // offline-allowed for the detail row.
                    if (isTypeANotEnabled) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Mask 0x610 leaves out 0x20, so an offline-allowed-only change keeps
                // isStatusVisible false, and the status section, which uses the same mask, does
                // not run.
                if ((dirtyFlags & 0x610L) != 0) {
                    // The status text is shown and clickable only when typeA is off.
                    isStatusVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(isTypeANotEnabled));
                } else {
                    isStatusVisible = false;
                }
            } else {
                typeALive = null;
                typeAValue = null;
                isStatusVisible = false;
                isTypeAEnabled = false;
                isTypeANotEnabled = false;
            }

            long offlineFlags = dirtyFlags & 0x620L;
            if (offlineFlags != 0) {
                // Slot 5 may be registered again by the detail-row read later in the pass, with
                // the LiveData the view model returns at that point.
                offlineAllowedLive = viewModel != null ? viewModel.getOfflineAllowed() : null;
                updateLiveDataRegistration(5, offlineAllowedLive);
                offlineAllowedValue = offlineAllowedLive != null ? offlineAllowedLive.getValue() : null;
                boolean isOfflineAllowed = ViewDataBinding.safeUnbox(offlineAllowedValue);
                if (offlineFlags != 0) {
                    dirtyFlags |= isOfflineAllowed ? 0x4000000L : 0x2000000L;
                }
                // Allowed offline dims the status text to 0.4. Otherwise it stays fully opaque.
                statusTextAlpha = isOfflineAllowed ? 0.4F : 1.0F;
            } else {
                statusTextAlpha = 0.0F;
                offlineAllowedLive = null;
                offlineAllowedValue = null;
            }

            // Slot 7 is the download setting. It drives the container's clickable, enabled and
            // alpha state and the optionSwitch check.
            long downloadFlags = dirtyFlags & 0x680L;
            if (downloadFlags != 0) {
                LiveData downloadSettingLive = viewModel != null ? viewModel.getDownloadSetting() : null;
                updateLiveDataRegistration(7, downloadSettingLive);
                isDownloadSettingEnabled = ViewDataBinding.safeUnbox(downloadSettingLive != null ? (Boolean) downloadSettingLive.getValue() : null);
                if (downloadFlags != 0) {
                    dirtyFlags |= isDownloadSettingEnabled ? 0x10000L : 0x8000L;
                }
                // A disabled download setting leaves the container at 0.4 alpha and also
                // non-clickable.
                alphaWhenDownloadEnabled = isDownloadSettingEnabled ? 1.0F : 0.4F;
            } else {
                isDownloadSettingEnabled = false;
                alphaWhenDownloadEnabled = 0.0F;
            }
        } else {
            // Reached only when the dirty bits are limited to 0x100 and 0x40. All derived values
            // fall back to defaults, which no section below applies, since their masks are clear.
            alphaWhenDownloadEnabled = 0.0F;
            alphaWhenOutboxEnabled = 0.0F;
            statusTextAlpha = 0.0F;
            outboxStatusText = null;
            cacheButtonText = null;
            unsentCountValue = null;
            offlineAllowedLive = null;
            cacheEnabledLive = null;
            cacheEnabledValue = null;
            typeALive = null;
            typeAValue = null;
            offlineAllowedValue = null;
            isConnected = false;
            isDownloadSettingEnabled = false;
            isStatusVisible = false;
            isUpdateSettingEnabled = false;
            isUnsentCountAvailable = false;
            isCacheNotEnabled = false;
            isCacheEnabled = false;
            isTypeAEnabled = false;
            isTypeANotEnabled = false;
        }

        // 未接続の場合はキャッシュ状態を改めて取得
        if ((dirtyFlags & 0x2000L) != 0) {
            // With a null view model, both fallbacks are null too, so the cache reads as not
            // enabled. This read matters because a connectivity-only change (0x2) skips the cache
            // block and would otherwise leave isCacheNotEnabled false for the title alpha.
            LiveData<Boolean> cacheLive = viewModel != null ? viewModel.getCacheEnabledLive() : cacheEnabledLive;
            updateLiveDataRegistration(0, cacheLive);
            isCacheEnabled = ViewDataBinding.safeUnbox(cacheLive != null ? cacheLive.getValue() : cacheEnabledValue);
            isCacheNotEnabled = !isCacheEnabled;
            // Example: a connectivity-only change fails this 0x611 test, so no typeA reread is
            // routed, and the cache alpha section is skipped as well.
            if ((dirtyFlags & 0x611L) != 0) {
                if (isCacheNotEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        String outboxCountLabel;
        // Example: a count of 3 sets 0x40000000 in the outbox block, so the outbox_count format
        // receives 3 here.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // The format argument is the boxed count and may be null here only if the LiveData
            // holds none. In that case the branch is never taken, because a null count means
            // empty.
            outboxCountLabel = String.format(this.unitText.getResources().getString(R.string.outbox_count), unsentCountValue);
        } else {
            outboxCountLabel = null;
        }

        boolean isDetailRowVisible;
        // 0x400000 is set only when typeA is off. Only then is the offline-allowed value read to
        // decide whether the detail row appears.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                // Example: a typeA-only change (0x10) skipped the offline-allowed block and left
                // offlineAllowedLive null, so this read is what supplies the value the detail row
                // needs.
                offlineAllowedLive = viewModel.getOfflineAllowed();
            }
            updateLiveDataRegistration(5, offlineAllowedLive);
            boolean isOfflineAllowed = ViewDataBinding.safeUnbox(offlineAllowedLive != null ? offlineAllowedLive.getValue() : offlineAllowedValue);
            // The 0x620 test keeps the branch bits in step with the offline-allowed block; for a
            // typeA-only change it fails and sets nothing.
            if ((dirtyFlags & 0x620L) != 0) {
                dirtyFlags |= isOfflineAllowed ? 0x4000000L : 0x2000000L;
            }
            // The row is wanted when offline is not allowed; the typeA condition is enforced by
            // the reset that follows.
            isDetailRowVisible = !isOfflineAllowed;
        } else {
            isDetailRowVisible = false;
        }

        long titleAlphaFlags = dirtyFlags & 0x603L;
        float titleAlpha;
        if (titleAlphaFlags != 0) {
            // The title is dimmed to 0.4 when connected or when no cache exists. Example:
            // connected=false, cache enabled=true gives alpha 1.0.
            boolean dimTitle = isConnected || isCacheNotEnabled;
            if (titleAlphaFlags != 0) {
                dirtyFlags |= dimTitle ? 0x10000000L : 0x8000000L;
            }
            // Example: connected=true gives 0.4 whatever the cache state, and connected=false with
            // no cache also gives 0.4.
            titleAlpha = dimTitle ? 0.4F : 1.0F;
        } else {
            titleAlpha = 0.0F;
        }

        // The detail row is visible only if typeA is off and offline is not allowed. In every
        // other case it is forced hidden.
        if ((dirtyFlags & 0x630L) == 0 || !isTypeANotEnabled) {
            isDetailRowVisible = false;
        }

        // When the outbox is empty, the plain empty label replaces the count label.
        String outboxUnitLabel = (dirtyFlags & 0x608L) != 0
                ? (!isUnsentCountAvailable ? this.unitText.getResources().getString(R.string.empty_outbox) : outboxCountLabel)
                : null;

        if ((dirtyFlags & 0x800L) != 0) {
            // Rereads typeA when the cache is enabled, so that the cache alpha reflects typeA even
            // if only the cache field changed.
            LiveData<Boolean> typeLive = viewModel != null ? viewModel.getTypeALive() : typeALive;
            updateLiveDataRegistration(4, typeLive);
            // The fallback to typeAValue is reached only with a null view model, where it is null
            // too, so typeA then reads as off.
            isTypeAEnabled = ViewDataBinding.safeUnbox(typeLive != null ? typeLive.getValue() : typeAValue);
        }

        long cacheAlphaFlags = dirtyFlags & 0x611L;
        float alphaWhenCacheEnabled;
        if (cacheAlphaFlags != 0) {
            // The cache switch and value dim to 0.4 when there is no cache or typeA is on.
            // Otherwise they stay at 1.0.
            boolean dimCacheViews = isCacheNotEnabled || isTypeAEnabled;
            if (cacheAlphaFlags != 0) {
                dirtyFlags |= dimCacheViews ? 0x100000000L : 0x80000000L;
            }
            // Example: cache enabled with typeA on gives 0.4, and with typeA off gives 1.0. When
            // the cache is not enabled, typeA is not reread, because the result is already 0.4.
            alphaWhenCacheEnabled = dimCacheViews ? 0.4F : 1.0F;
        } else {
            alphaWhenCacheEnabled = 0.0F;
        }

        if ((dirtyFlags & 0x680L) != 0) {
            this.container.setClickable(isDownloadSettingEnabled);
            this.container.setEnabled(isDownloadSettingEnabled);
            // optionSwitch's checked state mirrors the same value, so the switch and the
            // container's enabled state always change together.
            CompoundButtonBindingAdapter.setChecked(this.optionSwitch, isDownloadSettingEnabled);
            // setAlpha needs API 11. The check keeps the generated guard for very old devices.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container.setAlpha(alphaWhenDownloadEnabled);
            }
        }

        if ((dirtyFlags & 0x604L) != 0) {
            // Only the update-setting LiveData controls this switch's checked state; its theme
            // comes from the item section.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, isUpdateSettingEnabled);
        }

        // テーマ情報のバインド処理
        if ((dirtyFlags & 0x500L) != 0) {
            // The item, possibly null, is also handed to the toolbar here, before the toolbar's
            // own bindings run at the end of the pass.
            ViewBindingAdapters.applySwitchTheme(this.enabledSwitch, item);
            this.titleText.setTextColor(itemBackgroundColor);
            ViewBindingAdapters.applySwitchTheme(this.optionSwitch, item);
            this.summaryText.setTextColor(itemBackgroundColor);
            ViewBindingAdapters.applySwitchTheme(this.notifySwitch, item);
            this.statusText.setTextColor(itemTextColor);
            this.toolbarBinding.setViewModel(item);
        }

        if ((dirtyFlags & 0x610L) != 0) {
            // footerContainer follows typeA, while statusText follows its inverse, so exactly one
            // of them is shown.
            ViewBindingAdapters.setVisibleState(this.footerLayout, isTypeAEnabled);
            this.statusLayout.setClickable(isStatusVisible);
            ViewBindingAdapters.setVisibleState(this.statusText, isStatusVisible);
        }

        if ((dirtyFlags & 0x601L) != 0) {
            // detailRow's enabled state follows the cache, while its visibility is set under a
            // different mask just below, so each must be kept in its own section.
            ViewBindingAdapters.setEnabledState(this.detailRow, isCacheEnabled);
            // Besides this text, statusText gets a colour, visibility and alpha from three other
            // sections, each under its own mask.
            TextViewBindingAdapter.setText(this.statusText, cacheButtonText);
        }

        if ((dirtyFlags & 0x630L) != 0) {
            // Example: typeA off with offline not allowed shows the row, while typeA on gives
            // false whatever the offline-allowed value.
            ViewBindingAdapters.setVisibleState(this.detailRow, isDetailRowVisible);
        }

        if ((dirtyFlags & 0x603L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.titleText.setAlpha(titleAlpha);
        }

        if ((dirtyFlags & 0x611L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // notifySwitch and valueText share one alpha, so a dimmed cache fades both together.
            this.notifySwitch.setAlpha(alphaWhenCacheEnabled);
            this.valueText.setAlpha(alphaWhenCacheEnabled);
        }

        if ((dirtyFlags & 0x602L) != 0) {
            // notifySwitch is checked whenever the connectivity value is true; its alpha comes
            // from the cache section instead.
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, isConnected);
        }

        if ((dirtyFlags & 0x608L) != 0) {
            // unitText gets its label even when the count is zero, and setVisibleState then
            // receives false for it.
            TextViewBindingAdapter.setText(this.unitText, outboxUnitLabel);
            ViewBindingAdapters.setVisibleState(this.unitText, isUnsentCountAvailable);
            ViewBindingAdapters.setEnabledState(this.actionLayout, isUnsentCountAvailable);
            // subtitleText gets the waiting or empty message chosen in the outbox block.
            // descriptionText and actionLayout are enabled only while the count is non-zero.
            TextViewBindingAdapter.setText(this.subtitleText, outboxStatusText);
            ViewBindingAdapters.setEnabledState(this.descriptionText, isUnsentCountAvailable);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.actionIcon.setAlpha(alphaWhenOutboxEnabled);
            }
        }

        if ((dirtyFlags & 0x620L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.statusText.setAlpha(statusTextAlpha);
        }

        // ツールバーのバインド処理
        executeBindingsOn(toolbarBinding);
    }

    static {
        // Views found by id fill slots 18 to 36, except 25. Slots 0 to 17 come from the binding
        // tags that mapBindings reads, which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.second_divider, 19);
        sViewsWithIds.put(R.id.third_divider, 20);
        sViewsWithIds.put(R.id.fourth_divider, 21);
        sViewsWithIds.put(R.id.fifth_divider, 22);
        sViewsWithIds.put(R.id.sixth_divider, 23);
        sViewsWithIds.put(R.id.seventh_divider, 24);
        sViewsWithIds.put(R.id.scroll_view, 26);
        sViewsWithIds.put(R.id.offline_settings_linear_layout, 27);
        sViewsWithIds.put(R.id.offlineCacheTitle, 28);
        sViewsWithIds.put(R.id.offlineCacheDescription, 29);
        sViewsWithIds.put(R.id.cache_download_or_update, 30);
        sViewsWithIds.put(R.id.progress_bar, 31);
        sViewsWithIds.put(R.id.enable_background_downloading_constraint_layout, 32);
        sViewsWithIds.put(R.id.background_downloading_textview, 33);
        sViewsWithIds.put(R.id.enable_textview, 34);
        sViewsWithIds.put(R.id.background_wifi_only, 35);
        sViewsWithIds.put(R.id.background_download_over_wifi_only_textview, 36);
        // Slot 25 receives the toolbar_simple include at index 0 of the root layout, which matches
        // the ToolbarSimpleBinding cast in the constructor.
        sIncludes = new IncludedLayouts(37);
        String[] INCLUDES = {"toolbar_simple"};
        int[] INDEXES = {25};
        int[] LAYOUTS = {R.layout.toolbar_simple};
        sIncludes.setIncludes(0, INCLUDES, INDEXES, LAYOUTS);
    }
}

/*
 * Generated data binding for an outbox row: a ConstraintLayout with a title, icon, time text and a
 * block holding two included footer_button layouts. The color scheme and OutboxItem setters each
 * record a dirty bit and ask for a rebind. executeBindings reads the item's key, table name and
 * sync state, and the scheme's primary and secondary colors, then writes them to the row views and
 * footers. The footer bindings are watched as local fields 0 and 1 and run their own bindings at
 * the end of each pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import colors.ThemePalette;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;

public class RowOutboxActionBinding extends OutboxItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight view slots: slot 4 holds two footer_button includes, bound into slots 5 and 6;
        // slot 7 is the date view mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4,
                new String[]{"footer_button", "footer_button"},
                new int[]{5, 6},
                new int[]{R.layout.footer_button,  R.layout.footer_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_action_date, 7);
    }
    
    // 0x1 left footer, 0x2 right footer, 0x4 view model, 0x8 item, 0x10 full rebind,
    // 0x20/0x40 whether the fallback error text is used
    private long mDirtyFlags = -1L;

    public RowOutboxActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowOutboxActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots for the two footer bindings, slot 0 for the
        // left and slot 1 for the right.
        super(bindingComponent, root, 2
            , (ButtonBarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (ButtonBarBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        setContainedBinding(this.leftBlock);
        this.actionLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.rightBlock);
        this.iconView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x10 is set; every mask in executeBindings includes it,
                // so all views are written.
                mDirtyFlags = 16;
        }
        leftBlock.invalidateAll();
        rightBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either footer's pending work counts as pending for the whole row.
        if (leftBlock.hasPendingBindings()) {
            return true;
        }
        if (rightBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable id 124 (color scheme) and 84 (outbox item); any other id returns false.
        if (124 == variableId) {
            setColorScheme((ColorScheme) variable);
        }
        else if (84 == variableId) {
            setItem((com.zennetec.sdk.offline.OutboxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorScheme(@Nullable ColorScheme ViewModel) {
        this.mColorScheme = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.zennetec.sdk.offline.OutboxItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftBlock.setLifecycleOwner(lifecycleOwner);
        rightBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Both footers use the same rule: field id 0 sets their bit (0x1 left, 0x2 right)
                // and other ids report no change.
                return onFirstFooterChanged((ButtonBarBinding) object, fieldId);
            case 1 :
                return onSecondFooterChanged((ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFooterChanged(ButtonBarBinding FirstFooter, int fieldId) {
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
    private boolean onSecondFooterChanged(ButtonBarBinding SecondFooter, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mColorScheme is read here through the ThemePalette type, which supplies the primary and
        // secondary colors used below.
        ThemePalette viewModel = this.mColorScheme;
        com.zennetec.sdk.offline.OutboxItem item = this.mItem;
        java.lang.String itemTableName = null;
        int viewModelNeutralDark42SecondaryBackground1SecondaryBackground2 = 0;
        boolean itemIsSyncError = false;
        java.lang.String itemTableName2 = null;
        int viewModelI18nOutboxSuccessI18nOutboxError = 0;
        boolean itemTableNameIsEmpty = false;

        // 0x14 is view model (0x4) or full rebind (0x10); a null scheme leaves both colors at 0.
        if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
            viewModelNeutralDark42SecondaryBackground1SecondaryBackground2 = viewModel.getSecondaryColor();
            viewModelI18nOutboxSuccessI18nOutboxError = viewModel.getPrimaryColor();
        }
        // 0x18 is item (0x8) or full rebind (0x10).
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null item the key and table name stay null and the sync-error flag stays
            // false.
            if (item != null) {
                // read item.tableName
                itemTableName = item.getTableName();
                // read item.key
                itemTableName2 = item.getKey();
                // read item.syncState
                com.zennetec.sdk.offline.SyncStatus itemSyncState = item.getSyncState();


                // read item.syncState == SyncStatus.SYNC_ERROR
                itemIsSyncError = (itemSyncState) == (com.zennetec.sdk.offline.SyncStatus.SYNC_ERROR);
            }
            // read TextUtils.isEmpty(itemTableName)
            itemTableNameIsEmpty = TextUtils.isEmpty(itemTableName);
            if((dirtyFlags & 0x18L) != 0) {
                if(itemTableNameIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // empty itemTableName ? R.string.outbox_unknown_action_error : itemTableName
            itemTableName = ((itemTableNameIsEmpty) ? (timeView.getResources().getString(R.string.outbox_unknown_action_error)) : (itemTableName));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The left footer gets the primary color and the right footer the secondary, each used
            // for both title and subtitle.
            this.leftBlock.setTitleRes(viewModelI18nOutboxSuccessI18nOutboxError);
            this.leftBlock.setSubtitleRes(viewModelI18nOutboxSuccessI18nOutboxError);
            this.rightBlock.setTitleRes(viewModelNeutralDark42SecondaryBackground1SecondaryBackground2);
            this.rightBlock.setSubtitleRes(viewModelNeutralDark42SecondaryBackground1SecondaryBackground2);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Icons are set to -1 only on a full rebind, not when just the item or scheme changes.
            this.leftBlock.setIconRes(-1);
            this.rightBlock.setIconRes(-1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The title shows the item key, the time view shows the table name or the fallback
            // text, and the icon and time view visibility both follow whether the sync state is
            // SYNC_ERROR.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTableName2);
            ViewBindingAdapters.setVisibleState(this.iconView, itemIsSyncError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemTableName);
            ViewBindingAdapters.setVisibleState(this.timeView, itemIsSyncError);
        }
        // The footer bindings run after their values are set, so they draw the colors from this
        // pass.
        executeBindingsOn(leftBlock);
        executeBindingsOn(rightBlock);
    }
}

/*
 * Binds a swipeable landscape list row to three variables (an SGVItem, a ColorScheme and a row
 * position) and maps twenty views. Each setter stores its value, sets one dirty bit under the lock
 * on this and requests a rebind. executeBindings copies and clears the bits, computes only the
 * values whose inputs changed and applies them through ViewBindingAdapters and the frame's
 * foreground. Bit 0x8 from invalidateAll is in every mask, so a full refresh recomputes all three
 * groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;

public class RowSgvItemLandBinding extends SgvItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Id-mapped views fill slots 10–19. Slots 0–9 hold views found by their binding tags.
        viewIds.put(R.id.master_details_template_frame_layout, 10);
        viewIds.put(R.id.master_details_template_linear_layout, 11);
        viewIds.put(R.id.leading_actions_shadow, 12);
        viewIds.put(R.id.master_details_template_trailing_buttons_frame_layout, 13);
        viewIds.put(R.id.master_details_template_trailing_buttons_linear_layout, 14);
        viewIds.put(R.id.trailing_actions_shadow, 15);
        viewIds.put(R.id.contentContainer, 16);
        viewIds.put(R.id.restrictedAccessControlView, 17);
        viewIds.put(R.id.restrictedAccessControlMessage, 18);
        viewIds.put(R.id.isDefault, 19);
    }

    /**
     * Bits are 0x1 for the item, 0x2 for the view model, 0x4 for the position and 0x8 for a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public RowSgvItemLandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    private RowSgvItemLandBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The local field count is 0, so there are no observed fields and onFieldChange has no
        // cases. The cast order must match the base constructor's parameters.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[9]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[12]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[8]
                , (com.daimajia.swipe.SwipeLayout) bindings[0]
                , (android.view.View) bindings[15]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
        // Clears the binding markers on the views that carry expressions, once mapping is done.
        this.cloudView.setTag(null);
        this.background.setTag(null);
        this.frame.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.valueView.setTag(null);
        this.statusView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Ids 63, 124 and 95 select the item, view model and position. Other ids return false, and
        // a value of the wrong type fails its cast.
        if (63 == variableId) {
            setItem((com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem) variable);
        }
        else if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (95 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item = this.item;
        // These locals are the defaults used when an input is null or unchanged: colors 0, not
        // modified offline, no foreground drawable and a false position flag.
        int viewModelCA = 0;
        ColorScheme viewModel = this.viewModel;
        boolean mModifiedOffline = false;
        int vmVF = 0;
        int vmVD = 0;
        java.lang.Integer position = this.position;
        android.graphics.drawable.Drawable modifiedOfflineDrawable = null;
        boolean positionInt0 = false;

        // Mask 0x9 means item or full invalidation. A null item leaves mModifiedOffline false, so
        // the cloud view gets false and the frame foreground becomes null.
        if ((dirtyFlags & 0x9L) != 0) {
            if(item != null) {
                mModifiedOffline = item.isModifiedOffline();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mModifiedOffline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Only an item modified offline gets the offline background drawable; otherwise
                // null replaces any earlier foreground.
                modifiedOfflineDrawable = mModifiedOffline ? androidx.appcompat.content.res.AppCompatResources.getDrawable(frame.getContext(), R.drawable.shape_offline_cell_background) : null;
        }
        // Mask 0xa means view model or full invalidation. With a null view model all three colors
        // stay 0.
        if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    viewModelCA = viewModel.getStatusColor();
                    vmVD = viewModel.getTitleColor();
                    vmVF = viewModel.getDetailColor();
                }
        }
        // Mask 0xc means position or full invalidation. After only setPosition the flags are 0x4,
        // so 0x4 & 0x9 and 0x4 & 0xa are both 0 and only this group runs.
        if ((dirtyFlags & 0xcL) != 0) {
                // safeUnbox turns a null position into 0. Null and 0 both give false, while
                // position 3 gives true.
                positionInt0 = androidx.databinding.ViewDataBinding.safeUnbox(position) > 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Cloud visibility and the foreground change together because both come from the same
            // offline flag.
            ViewBindingAdapters.setVisibleState(this.cloudView, mModifiedOffline);
            this.frame.setForeground(modifiedOfflineDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The background state follows positionInt0, e.g. false for the row at position 0.
            ViewBindingAdapters.setVisibleState(this.background, positionInt0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Title and subtitle share vmVD from the title color, detail and value share vmVF from
            // the detail color, and status and footer share viewModelCA from the status color.
            ViewBindingAdapters.setRippleColor(this.titleView, vmVD);
            ViewBindingAdapters.setRippleColor(this.subtitleView, vmVD);
            ViewBindingAdapters.setRippleColor(this.detailView, vmVF);
            ViewBindingAdapters.setRippleColor(this.valueView, vmVF);
            ViewBindingAdapters.setRippleColor(this.statusView, viewModelCA);
            ViewBindingAdapters.setRippleColor(this.footerView, viewModelCA);
        }
    }
}

/*
 * Binds a card item's title, subtitle and selection flag to its icon and two text views. Setters
 * store the value, set one dirty bit, notify the property id and request a rebind. executeBindings
 * takes and clears the bits under the lock, then updates each view group whose mask matches. The
 * private constructor depends on the slot order from mapBindings: 4 card, 0 container, 1 icon, 3
 * title and 2 subtitle.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import binding2.ViewBindingAdapters;

/**
 * Binds a card's title, subtitle and dimmed state. It has no observed fields, so onFieldChange
 * always returns false.
 */
public class ItemAlpNavigationImageBindingImpl extends ItemAlpNavigationImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card is found by id, and it goes to slot 4, the last of the five slots
        // requested in the constructor.
        sViewsWithIds.put(R.id.cardView, 4);
    }

    /**
     * The constructor's invalidateAll replaces this with 0x8, the rebind-everything bit.
     */
    private long mDirtyFlags = -1L;

    public ItemAlpNavigationImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAlpNavigationImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (NowImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Must come after the view fields and root tag are set, since the rebind it schedules
        // writes to these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x8 is part of every mask, so any earlier single bits
            // add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match the setters' notifyPropertyChanged calls. An unknown id changes nothing
        // and returns false, and a value of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (125 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (24 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Dirty bits: 0x1 title, 0x2 subtitle, 0x4 dimmed. Masks 0x9, 0xa and 0xc pair each
            // bit with 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Dimmed) {
        // The value controls alpha only. A null value is stored as is and unboxes to false when
        // bound.
        this.mSelected = Dimmed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass re-marks
            // its bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean titleNotEmpty = false;
        java.lang.String subtitle = mSubtitle;
        float dimmedAlpha = 0.0F;
        java.lang.Boolean dimmed = mSelected;

        if ((dirtyFlags & 0x9L) != 0) {
            // A null or empty title hides the title view.
            titleNotEmpty = !TextUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean safeUnboxDimmed = ViewDataBinding.safeUnbox(dimmed);
            if (safeUnboxDimmed) {
                // 0x10 and 0x20 only mark the branch taken on the local copy; nothing below tests
                // them.
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if (safeUnboxDimmed) {
                // Dimmed cards draw at 0.4 alpha, and a null dimmed value unboxes to false, giving
                // full opacity.
                dimmedAlpha = 0.4F;
            } else {
                dimmedAlpha = 1.0F;
            }
        }
        // The icon, title and subtitle fade together, while the card background is left unchanged.
        if ((dirtyFlags & 0xcL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // Example: setSelected(true) sets 0x4, and 0x4 & 0xc is non-zero, so all three views
            // get 0.4, while setSelected(null) gives 1.0.
            this.icon.setAlpha(dimmedAlpha);
            this.titleView.setAlpha(dimmedAlpha);
            this.subtitleView.setAlpha(dimmedAlpha);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Visibility is set first, then text and description. Example: a title of "" hides
            // titleView and sets empty text.
            ViewBindingAdapters.setVisibleState(this.titleView, titleNotEmpty);
            TextViewBindingAdapter.setText(this.titleView, title);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The content description mirrors the text, so accessibility services read the
                // same value.
                this.titleView.setContentDescription(title);
            }
        }
        // The subtitle view's visibility is never changed, so an empty subtitle only clears its
        // text and description.
        if ((dirtyFlags & 0xaL) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(subtitle);
            }
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}

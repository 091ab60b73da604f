/*
 * Binds a header row with a title, a subtitle and a show-icon flag onto its label, value, icon and
 * chevron views. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bits are set. Bit 0x8 marks a full refresh, so every view-update mask includes it. The
 * constructor's invalidateAll call makes the first pass write all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ItemHeaderBinding extends AlpNavigationLinearItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the divider view id to slot 5 of the six-entry bindings array, so mapBindings can find
     * a view that carries no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, and slots 1 to 4 are the views with bound expressions.
     * After the superclass stores them, their tags are cleared and the root is tagged with this
     * binding.
     */
    private ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (View) bindings[5]
            , (LinearLayout) bindings[0]
            , (IconView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.actionsLayout.setTag(null);
        this.icon.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits with the single full-refresh bit 0x8,
                // which every mask in executeBindings includes.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (18 == variableId) {
                setTitle((String) variable);
            }
            else if (125 == variableId) {
                setSubtitle((String) variable);
            }
            else if (24 == variableId) {
                setShowIcon((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setShowIcon(Boolean Dimmed) {
        this.mShowIcon = Dimmed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Value) {
        this.mSubtitle = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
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
        // Taking and clearing the flags in one locked block means a setter that runs during this
        // pass sets a fresh bit and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        String value = this.mSubtitle;
        float dimmedAlpha = 0f;
        Boolean dimmed = this.mShowIcon;
        long dimmedDirty = dirtyFlags & 0xcL;
        int chevronVisibility = 0;

        if (dimmedDirty != 0) {
                // safeUnbox turns a null Boolean into false. For example, with null the chevron
                // stays VISIBLE and the alpha is 1.0, while with true the chevron becomes
                // INVISIBLE and the alpha is 0.4.
                boolean dimmedSafeUnbox = safeUnbox(dimmed);
                if (dimmedDirty != 0) {
                    dirtyFlags |= dimmedSafeUnbox ? 0x20L : 0x10L;
                    dirtyFlags |= dimmedSafeUnbox ? 0x80L : 0x40L;
                }
                if (dimmedSafeUnbox) {
                    chevronVisibility = View.INVISIBLE;
                }
                dimmedAlpha = dimmedSafeUnbox ? 0.4f : 1.0f;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.iconImage.setVisibility(chevronVisibility);
                // setAlpha and setContentDescription are called only when the build SDK level is
                // at least 11 and 4 respectively. Below those levels the alpha and description are
                // left as they are.
                if (getBuildSdkInt() >= 11) {
                    this.icon.setAlpha(dimmedAlpha);
                    this.labelView.setAlpha(dimmedAlpha);
                    this.valueView.setAlpha(dimmedAlpha);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.labelView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (getBuildSdkInt() >= 4) {
                    this.valueView.setContentDescription(value);
                }
                TextViewBindingAdapter.setText(this.valueView, value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): value
        flag 2 (0x4L): dimmed
        flag 3 (0x8L): null
    flag mapping end*/
}

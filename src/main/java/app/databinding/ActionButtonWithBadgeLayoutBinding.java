/*
 * Binds a badge-style action button to a home view model: the root's width follows a font-icon
 * visibility LiveData, the title shows the unread count, and the icon's content description
 * carries that count. Setters and observable callbacks record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views tied to them. Bit 0x1 marks the visibility LiveData, 0x2 the unread
 * count, 0x8 a new view model and 0x10 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.floorlist.BooleanLiveData;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;

public class ActionButtonWithBadgeLayoutBinding extends ActionButtonWithBadgeLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;

    public ActionButtonWithBadgeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots, which the private constructor reads as the root at 0, the
        // icon at 1 and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionButtonWithBadgeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, matching the two observables onFieldChange handles: the
        // font-icon LiveData at 0 and the unread count at 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (IconView) bindings[1]
            );
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because each mask tested in executeBindings (0x1b,
                // 0x19, 0x1a) includes 0x10, so every view is recomputed.
                mDirtyFlags = 0x10L;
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

    /**
     * Maps a generic variable id to its typed setter: 131 goes to setUser and 133 to
     * setHomeViewModel. Any other id returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setUser((UserModel) variable);
        }
        else if (133 == variableId) {
            setHomeViewModel((AlpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the user is not used by any binding expression of this layout
    @Override
    public void setUser(UserModel User) {
    }
    @Override
    public void setHomeViewModel(AlpViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration or
     * updateRegistration. Returning true marks the binding for a rebind, and false ignores the
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelFontIconVisible((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeHomeViewModelUnreadCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelFontIconVisible(BooleanLiveData HomeViewModelFontIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeViewModelUnreadCount(ObservableField<Integer> HomeViewModelUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a change that arrives while the views
        // are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlpViewModel homeViewModel = mHomeViewModel;
        boolean homeViewModelUnreadCountGetValueInt0 = false;
        Integer homeViewModelUnreadCountGetValueInteger = null;
        String homeViewModelUnreadCountText = null;
        int fontIconWidth;
        String cartIconDescription;

        // Example: after only an unread-count change (0x2), 0x2 & 0x19 is 0. The font-icon branch
        // is skipped and the root width keeps its current value.
        if ((dirtyFlags & 0x1bL) != 0) {
            long fontIconDirty = dirtyFlags & 0x19L;
            if (fontIconDirty != 0) {
                LiveData homeViewModelFontIconVisible;
                if (homeViewModel != null) {
                    homeViewModelFontIconVisible = homeViewModel.getFontIconVisible();
                } else {
                    homeViewModelFontIconVisible = null;
                }
                updateLiveDataRegistration(0, homeViewModelFontIconVisible);
                boolean homeViewModelGetFontIconVisible = ViewDataBinding.safeUnbox(homeViewModelFontIconVisible != null ? (Boolean) homeViewModelFontIconVisible.getValue() : null);
                if (fontIconDirty != 0) {
                    dirtyFlags |= homeViewModelGetFontIconVisible ? 0x40L : 0x20L;
                }
                // -2 while the font icon is visible, 8 otherwise
                fontIconWidth = homeViewModelGetFontIconVisible ? -2 : 8;
            } else {
                fontIconWidth = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Integer> homeViewModelUnreadCount;
                if (homeViewModel != null) {
                    homeViewModelUnreadCount = homeViewModel.getUnreadCount();
                } else {
                    homeViewModelUnreadCount = null;
                }
                updateRegistration(1, homeViewModelUnreadCount);
                if (homeViewModelUnreadCount != null) {
                    homeViewModelUnreadCountGetValueInteger = homeViewModelUnreadCount.get();
                }
                // A null count unboxes to 0, so the text reads "0" and the visibility flag stays
                // false. A count of 3 gives the text "3", a true flag, and the boxed 3 formatted
                // into R.string.cart_icon.
                int homeViewModelUnreadCountGetValue = ViewDataBinding.safeUnbox(homeViewModelUnreadCountGetValueInteger);
                cartIconDescription = this.icon.getResources().getString(R.string.cart_icon, homeViewModelUnreadCountGetValueInteger);
                homeViewModelUnreadCountText = String.valueOf(homeViewModelUnreadCountGetValue);
                // Only a strictly positive count sets the flag; zero, negative and null counts
                // leave it false.
                if (homeViewModelUnreadCountGetValue > 0) {
                    homeViewModelUnreadCountGetValueInt0 = true;
                }
            } else {
                cartIconDescription = null;
            }
        } else {
            fontIconWidth = 0;
            cartIconDescription = null;
        }

        if((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, homeViewModelUnreadCountText);
            ViewBindingAdapters.setVisibleState(this.titleText, homeViewModelUnreadCountGetValueInt0);

            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(cartIconDescription);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The width is applied only under the same 0x19 mask that computed it, so the
            // placeholder 0 from the skipped branches never reaches the view.
            ViewBindingAdapters.setCustomWidth(this.mboundView0, fontIconWidth);
        }
    }
    /**
     * All bits start set, until the constructor's invalidateAll replaces them with the single
     * full-refresh bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

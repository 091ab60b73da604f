/*
 * Concrete binding for the campaign image layout that turns its two variables into view state.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind: displayTheme sets
 * 0x1, visible sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the flags
 * under the lock and updates only the views whose inputs changed. The theme selects the background
 * drawable, the divider color and both text colors. Visibility switches which of backgroundView
 * and dividerView is shown.
 */
package app.footer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import resources.BR;
import app.main.ColorResourceIds;
import app.main.DrawableResourceIds;
import app.main.ViewIds;

public class CampaignImageBindingImpl extends CampaignImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids found by id, not by binding tag, to slots 5 to 7 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view_pager_container, 5);
        sViewsWithIds.put(ViewIds.page_image, 6);
        sViewsWithIds.put(ViewIds.card_title_container, 7);
    }
    private final ConstraintLayout rootLayout;
    private final View dividerView;

    public CampaignImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array. Slot 0 is the root, slots 1 to 4 are views marked
        // with binding tags, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CampaignImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (card_title_container) is passed as the rootLayout parameter and slot 5 as
        // viewPagerContainer. Slot 4 becomes titleText and slot 3 becomes subtitleText.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (View) bindings[1]
            , (SixteenByNineFrameLayout) bindings[5]
            , (NowImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The binding tags that located these views are cleared once each view is captured.
        // setRootTag then associates the root with this binding.
        this.backgroundView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the null theme and visibility defaults
        // to all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks checked in executeBindings (0x5 and 0x6), so a full
                // invalidation refreshes both the theme views and the visibility views.
                mDirtyFlags = 0x4L;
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
        if (BR.displayTheme == variableId) {
            setDisplayTheme((CampaignImageSGVModel.DisplayTheme) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setDisplayTheme(CampaignImageSGVModel.DisplayTheme DisplayTheme) {
        this.mDisplayTheme = DisplayTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.displayTheme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock. A setter that runs during this pass then
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignImageSGVModel.DisplayTheme displayTheme = mDisplayTheme;
        Boolean visible = mVisible;
        int visibilityMboundView3VisibleViewInvisible = 0;
        int roleValVisibilityVisibleVisibilityGone = 0;
        boolean visibleUnboxed = false;
        int displayThemeValTitleTextAndroidColorWHITETitleTextAndroidColorBLACK = 0;
        Drawable displayThemeValBackgroundViewAndroidDrawableIconbackBackgroundViewAndroidDrawableIconLogo = null;
        int displayThemeDividerViewAndroidColorCYANDividerViewAndroidColorGRAY = 0;
        boolean displayThemeValEnumDark = false;
        int displayThemeValSubtitleTextAndroidColorWHITESubtitleTextAndroidColorBLACK = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null theme leaves displayThemeValEnumDark false, so it renders the same as a
            // non-dark theme.
            if(displayTheme != null) {
                displayThemeValEnumDark = displayTheme.equals(CampaignImageSGVModel.DisplayTheme.DARK);
            }

            if((dirtyFlags & 0x5L) != 0) {
                if(displayThemeValEnumDark) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // Example: DARK gives the iconBack drawable, colorSurface for both texts and
                // colorAccent for the divider. Any other theme, or null, gives iconLogo,
                // colorBackground and colorPrimary.
                displayThemeValBackgroundViewAndroidDrawableIconbackBackgroundViewAndroidDrawableIconLogo = displayThemeValEnumDark ? AppCompatResources.getDrawable(backgroundView.getContext(), DrawableResourceIds.iconBack) : AppCompatResources.getDrawable(backgroundView.getContext(), DrawableResourceIds.iconLogo);
                displayThemeValTitleTextAndroidColorWHITETitleTextAndroidColorBLACK = displayThemeValEnumDark ? getColorFromResource(titleText, ColorResourceIds.colorSurface) : getColorFromResource(titleText, ColorResourceIds.colorBackground);
                displayThemeDividerViewAndroidColorCYANDividerViewAndroidColorGRAY = displayThemeValEnumDark ? getColorFromResource(dividerView, ColorResourceIds.colorAccent) : getColorFromResource(dividerView, ColorResourceIds.colorPrimary);
                displayThemeValSubtitleTextAndroidColorWHITESubtitleTextAndroidColorBLACK = displayThemeValEnumDark ? getColorFromResource(subtitleText, ColorResourceIds.colorSurface) : getColorFromResource(subtitleText, ColorResourceIds.colorBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(visible != null) {
                // A null Boolean is skipped here, which keeps visibleUnboxed false.
                visibleUnboxed = ViewDataBinding.safeUnbox(visible);
            }

            if((dirtyFlags & 0x6L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            if((dirtyFlags & 0x6L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // The two views get opposite visibility. Visible true makes backgroundView GONE
                // and dividerView VISIBLE, and false or null does the reverse.
                visibilityMboundView3VisibleViewInvisible = (visibleUnboxed) ? View.GONE : View.VISIBLE;
                roleValVisibilityVisibleVisibilityGone = (visibleUnboxed) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundView, displayThemeValBackgroundViewAndroidDrawableIconbackBackgroundViewAndroidDrawableIconLogo);
            // The divider color is converted to a drawable so it can serve as the view's
            // background.
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(displayThemeDividerViewAndroidColorCYANDividerViewAndroidColorGRAY));
            this.titleText.setTextColor(displayThemeValTitleTextAndroidColorWHITETitleTextAndroidColorBLACK);
            this.subtitleText.setTextColor(displayThemeValSubtitleTextAndroidColorWHITESubtitleTextAndroidColorBLACK);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.backgroundView.setVisibility(visibilityMboundView3VisibleViewInvisible);
            this.dividerView.setVisibility(roleValVisibilityVisibleVisibilityGone);
        }
    }

    /**
     * Starts with every bit set. The field initializer runs before the constructor body, whose
     * invalidateAll call then narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

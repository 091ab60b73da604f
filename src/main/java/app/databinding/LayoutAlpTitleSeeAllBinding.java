/*
 * Drives a section header from four variables: a colour scheme, a section item, a Boolean and a
 * title. Each setter stores its value in a field inherited from BaseSectionHeaderBinding, sets its
 * own bit and requests a rebind. executeBindings takes the bits under the lock and updates only
 * the views whose inputs changed. The item decides visibility, the colour scheme the see-all
 * colour, the Boolean the alpha of both views, and the title the text plus both content
 * descriptions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.velvirex.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import colors.ThemePalette;

/**
 * Binds a section header: title text, its accessibility descriptions, see-all colour, visibility
 * and dimming, all driven by four variables tracked as bits 0x1 to 0x8 of mDirtyFlags.
 */
public class LayoutAlpTitleSeeAllBinding extends BaseSectionHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-mapped views, all three views are found by tag into
        // slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutAlpTitleSeeAllBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of views mapped from the layout; bindings[0..2] below must stay
        // within it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAlpTitleSeeAllBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of bindings[2] and bindings[1] here decides which view becomes seeAllView and
        // which becomes titleView in the base class.
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seeAllView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including nulls
        // and defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit; every branch in executeBindings masks with it (0x11,
                // 0x12, 0x14, 0x18) so a full invalidate runs them all.
                mDirtyFlags = 0x10L;
        }
        // Requested after the flags are set, so the scheduled pass sees 0x10.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set just before is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each cast throws ClassCastException for a value of the wrong type; null passes through
        // to the setter.
        boolean variableSet = true;
        // The ids 124, 64, 82 and 125 must match the ones passed to notifyPropertyChanged in the
        // matching setters.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (64 == variableId) {
            setItem((AlpItemSectionModel) variable);
        }
        else if (82 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (125 == variableId) {
            setText((String) variable);
        }
        else {
            // Unknown ids return false without touching any state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ColorScheme Item) {
        // The inherited field is written before the bit is set, so the pass that the rebind
        // triggers reads the new value.
        this.mModel = Item;
        synchronized(this) {
            // Each setter sets only its own bit so the next pass refreshes only the views
            // depending on that variable.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's property 124; the rebind of the views is requested
        // separately.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItem(AlpItemSectionModel SectionItem) {
        this.mItem = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Dimmed) {
        // Stores the Boolean as given, null included. safeUnbox later treats null as false, so a
        // null value gives full alpha.
        this.mEnabled = Dimmed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setText(String Title) {
        // A null title is accepted here; the 0x18 branch decides how it is rendered.
        this.mText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is declared as ColorScheme, and this read assumes it is assignable to
        // ThemePalette.
        ThemePalette item = mModel;
        // The fields are read once into locals, so every view in one pass is built from the same
        // values.
        AlpItemSectionModel sectionItem = mItem;
        Boolean dimmed = mEnabled;
        java.lang.String title = mText;
        // With a null item the accent colour stays 0, which is a fully transparent colour for
        // setTextColor.
        int itemAccentColor = 0;
        // These defaults matter only when their branch runs. For example, the alpha values stay 0
        // only when the 0x14 branch is skipped, and then they are never applied.
        boolean dimmedUnboxed = false;
        float seeAllViewAlpha = 0;
        float titleViewAlpha = 0;
        java.lang.String titleViewDescription = null;
        java.lang.String seeAllViewDescription = null;
        boolean seeAllViewVisible = false;
        boolean headerVisible = false;
        boolean sectionItemHideHeader = false;
        boolean sectionItemSeeAllVisible = false;

        // 0x11 is the colour scheme bit plus the all bit.
        if ((dirtyFlags & 0x11L) != 0) {



                if (item != null) {
                    // read item.getAccentColor()
                    itemAccentColor = item.getAccentColor();
                }
        }
        // 0x12 is the section item bit plus the all bit.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null sectionItem leaves both flags false, so the header is shown and see-all
                // is hidden.
                if (sectionItem != null) {
                    // read sectionItem.isSeeAllVisible()
                    sectionItemSeeAllVisible = sectionItem.isSeeAllVisible();
                    // read sectionItem.getHideHeader()
                    sectionItemHideHeader = sectionItem.getHideHeader();
                }
            // These extra bits (0x80, 0x100, and 0x20 to 0x400 below) are set on the local copy
            // only and are not tested again in this method.
            if((dirtyFlags & 0x12L) != 0) {
                if(sectionItemSeeAllVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !sectionItem.getHideHeader()
                headerVisible = !sectionItemHideHeader;
        }
        // 0x14 is the Boolean's bit plus the all bit; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(dimmed)
                dimmedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dimmed);
            if((dirtyFlags & 0x14L) != 0) {
                // Example: true gives see-all alpha 0.3 and title alpha 0.4; false or null gives 1
                // for both.
                if(dimmedUnboxed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(dimmed) ? 0.3f : 1f
                seeAllViewAlpha = ((dimmedUnboxed) ? (0.3f) : (1f));
                // read androidx.databinding.ViewDataBinding.safeUnbox(dimmed) ? 0.4f : 1f
                titleViewAlpha = ((dimmedUnboxed) ? (0.4f) : (1f));
        }
        // 0x18 is the title bit plus the all bit, and both descriptions are rebuilt from the same
        // title.
        if ((dirtyFlags & 0x18L) != 0) {



                // A null title is formatted as the text "null" in both descriptions, while the
                // title view itself gets null text.
                titleViewDescription = String.format(this.titleView.getResources().getString(R.string.heading), title);
                // Each format string receives the title as its only argument, so a format with
                // more placeholders would throw.
                seeAllViewDescription = String.format(this.seeAllView.getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.see_all_content_description), title);
        }
        // If the see-all flag is false, or sectionItem did not change, seeAllViewVisible keeps
        // false; and 0x12 guards the only place it is applied.
        if ((dirtyFlags & 0x12L) != 0 && sectionItemSeeAllVisible) {
            // the see-all link is shown only while the header is visible
            seeAllViewVisible = headerVisible;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // These SDK checks are always true on any Android release that supports this library,
            // so the calls always run.
            if(getBuildSdkInt() >= 4) {

                this.seeAllView.setContentDescription(seeAllViewDescription);
                this.titleView.setContentDescription(titleViewDescription);
            }
            // Uses the library adapter rather than setText; it leaves the view alone when the new
            // text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Applied only when the colour scheme or all bits changed, so a new title alone keeps
            // the current colour.
            this.seeAllView.setTextColor(itemAccentColor);
        }
        // Example: isSeeAllVisible true with getHideHeader true gives headerVisible false, so
        // seeAllViewVisible is false too and both views are hidden; with getHideHeader false, both
        // are shown.
        if ((dirtyFlags & 0x12L) != 0) {

            // Visibility is applied only when sectionItem or all flags are dirty, because only
            // sectionItem feeds both values.
            ViewBindingAdapters.setVisibleState(this.seeAllView, seeAllViewVisible);
            ViewBindingAdapters.setVisibleState(this.titleView, headerVisible);
        }
        // Both alphas are applied together, so the two views always reflect the same Boolean.
        if ((dirtyFlags & 0x14L) != 0) {

            if(getBuildSdkInt() >= 11) {

                    this.seeAllView.setAlpha(seeAllViewAlpha);
                    this.titleView.setAlpha(titleViewAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

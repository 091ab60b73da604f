/*
 * Binds a chart section header. executeBindings sets the title text and its content description
 * from the section title and fills the subtitle with an empty-state message built from that same
 * title. It sets title and subtitle visibility from the section's isEmpty and hideHeader values
 * plus a dimmed flag, which also sets the title's alpha. setSection and setDimmed store their
 * value, set bit 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings
 * takes and clears the bits under the lock and recomputes only the outputs whose masks overlap
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

public class ChartSectionBinding extends BaseChartSectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is located by id, at slot 3; the other three views are the ones whose
     * tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chartSectionRecyclerView, 3);
    }

    /**
     * Every bit is set at start. Bit 0x1 means the section changed, 0x2 dimmed changed and 0x4 a
     * full invalidation; higher bits record which branch a condition took during one pass.
     */
    private long mDirtyFlags = -1L;

    public ChartSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChartSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);
        // A full invalidation up front makes the first pass fill every view even before either
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 107 and 82 are the ids the two setters notify with; any other id returns false.
            if (107 == variableId) {
                setSection((ChartsSectionModel) variable);
            }
            else if (82 == variableId) {
                setDimmed((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSection(ChartsSectionModel section) {
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setDimmed(Boolean dimmed) {
        // The value is stored in the expanded field, which executeBindings reads back as dimmed.
        this.expanded = dimmed;
        synchronized(this) {
            // 0x2 is in the 0x6 and 0x7 masks but not in 0x5, so a dimmed change updates the alpha
            // and the subtitle visibility but not the texts or the title visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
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
        com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel section = this.section;
        // Reading the field once into a local means the whole pass works on a single value.
        java.lang.Boolean dimmed = expanded;
        float dimmedFloat04f1f = 0f;
        boolean sectionHideHeader = false;
        boolean sectionHideHeader1 = false;
        java.lang.String layoutChartSectionEmptyStateStringSectionEmptyString = null;
        java.lang.String titleText0SectionTitle = null;
        java.lang.String titleText0StringHeadingTitle = null;
        boolean sectionIsEmpty = false;
        boolean sectionMappedIsEmptyBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDimmed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDimmed1 = false;
        boolean layoutChartSectionEmptyStateBooleanDimmedSectionEmptyEmptyStateDimmed = false;
        boolean layoutChartSectionEmptyStateBooleanSectionHideHeaderSectionEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null section counts as not empty. Traced through: sectionMappedIsEmptyBoolean
                // is true, 0x100 is set, hideHeader stays false, so the title is shown with null
                // text and the subtitle stays hidden.
                if (section != null) {
                    // read section.isEmpty()
                    sectionIsEmpty = section.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(sectionIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // This runs only on 0x1 or 0x4, because the negation feeds the title visibility, which
            // depends on the section alone.
            if((dirtyFlags & 0x5L) != 0) {

                    // read !(section.isEmpty())
                    sectionMappedIsEmptyBoolean = !(sectionIsEmpty);
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionMappedIsEmptyBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // The section title is also the argument for both formatted strings, each format read
            // from its own view's resources.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (section != null) {
                        // read section.title
                        titleText0SectionTitle = section.getTitle();
                    }


                    // read String.format(subtitle.resources.getString(R.string.alp_section_empty), section.title)
                    layoutChartSectionEmptyStateStringSectionEmptyString = String.format(subtitle.getResources().getString(R.string.alp_section_empty), titleText0SectionTitle);


                    // read String.format(title.resources.getString(com.zennetec.velvirex.R.string.heading), section.title)
                    titleText0StringHeadingTitle = String.format(title.getResources().getString(com.zennetec.velvirex.R.string.heading), titleText0SectionTitle);
            }
        }
        // safeUnbox treats a null Boolean as false, so the alpha is 0.4 when dimmed is true and 1
        // when it is false or null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(dimmed)
                androidxDatabindingViewDataBindingSafeUnboxDimmed = safeUnbox(dimmed);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDimmed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(dimmed) ? 0.4f : 1f
                dimmedFloat04f1f = (androidxDatabindingViewDataBindingSafeUnboxDimmed) ? (0.4f) : (1f);
        }
        // 0x100 is set only when the section is not empty, so hideHeader is read only then; an
        // empty section never consults it.
        if ((dirtyFlags & 0x100L) != 0) {

                // read !(((section != null) ? (section.hideHeader) : (false)))
                if (section != null) {
                    // read section.hideHeader
                    sectionHideHeader = section.getHideHeader();
                }
                sectionHideHeader1 = !(sectionHideHeader);
        }
        // 0x40 means the section is empty, the only case where !dimmed is needed, for the
        // subtitle. dimmed is unboxed again because the 0x6 block above is skipped on a
        // section-only change.
        if ((dirtyFlags & 0x40L) != 0) {

                // read safeUnbox(dimmed)
                androidxDatabindingViewDataBindingSafeUnboxDimmed = safeUnbox(dimmed);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDimmed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read !(safeUnbox(dimmed))
                androidxDatabindingViewDataBindingSafeUnboxDimmed1 = !(androidxDatabindingViewDataBindingSafeUnboxDimmed);
        }
        // The subtitle shows only for an empty section that is not dimmed: empty with dimmed null
        // gives true, empty with dimmed true gives false, and non-empty gives false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read section.isEmpty() ? !(safeUnbox(dimmed)) : false
                layoutChartSectionEmptyStateBooleanDimmedSectionEmptyEmptyStateDimmed = ((sectionIsEmpty) ? (androidxDatabindingViewDataBindingSafeUnboxDimmed1) : (false));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read ((sectionMappedIsEmptyBoolean) ? (sectionHideHeader1) : (sectionMappedIsEmptyBoolean))
                layoutChartSectionEmptyStateBooleanSectionHideHeaderSectionEmpty = ((sectionMappedIsEmptyBoolean) ? (sectionHideHeader1) : (sectionMappedIsEmptyBoolean));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, layoutChartSectionEmptyStateStringSectionEmptyString);
            // The title view gets the raw section title, while the heading-formatted string
            // becomes its content description below.
            TextViewBindingAdapter.setText(this.title, titleText0SectionTitle);
            ViewBindingAdapters.setVisibleState(this.title, layoutChartSectionEmptyStateBooleanSectionHideHeaderSectionEmpty);
            // getBuildSdkInt gates the content description at API level 4 and the alpha further
            // down at API level 11.
            if (getBuildSdkInt() >= 4) {
                this.title.setContentDescription(titleText0StringHeadingTitle);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs under 0x7 because the subtitle depends on both the section and dimmed.
            ViewBindingAdapters.setVisibleState(this.subtitle, layoutChartSectionEmptyStateBooleanDimmedSectionEmptyEmptyStateDimmed);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.title.setAlpha(dimmedFloat04f1f);
            }
        }
    }
}

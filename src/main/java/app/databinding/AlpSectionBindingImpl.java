/*
 * Turns an AlpSectionModel and an expanded flag into text, content descriptions, visibility and
 * alpha on five views. The setters record bits 1 and 2 and request a rebind. executeBindings
 * snapshots the mask, derives isEmpty, hasItems and the expanded state, and writes branch bits
 * from 32 to 1024 into its local copy so that later checks know which derived values were
 * computed. Views are written in three groups: texts on section changes, visibility on either
 * input, and the icon and alpha on expanded changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

/**
 * Binds a section model and an expanded flag to a header view, tracking pending work in a bit mask
 * so only the views touched by a changed input are rewritten.
 */
public class AlpSectionBindingImpl extends AlpSectionBinding {

    /**
     * Both are null: there are no included layouts and no extra id lookup, so all five views come
     * from tags in the layout.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Starts with every bit set so the first executeBindings treats all inputs as dirty.
     */
    private long dirtyFlags = -1L;

    public AlpSectionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The layout holds five bound views; mapBindings returns them in the slot order the
        // private constructor casts from.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void setExpanded(@Nullable Boolean bl) {
        // Bit 2 feeds the visibility group and the expanded group in executeBindings.
        this.mExpanded = bl;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Property id 82 must match the id setVariable routes to setExpanded.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable AlpSectionModel alpSectionModel) {
        this.mSection = alpSectionModel;
        synchronized (this) {
            // Bit 1 feeds the text and visibility groups but never the icon or alpha.
            dirtyFlags |= 1;
        }
        // 107 is the id that setVariable maps to setSection.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Flags are read and cleared under the lock so a setter racing with this pass queues a
            // fresh rebind instead of being lost.
            this.dirtyFlags = 0L;
        }
        // The fields are read after the flags are cleared, so this pass uses values from setters
        // that ran before the snapshot.
        AlpSectionModel alpSectionModel = this.mSection;
        Boolean bl = this.mExpanded;
        // bit 1: section, bit 2: expanded, bit 4: full rebind; higher bits mark derived expressions
        long sectionDirty = j & 7L;
        String sectionTitle = null;
        boolean isEmpty;
        boolean hasItems;
        String emptyText;
        String headingDescription;
        String itemsDescription;
        if (sectionDirty != 0L) {
            if (alpSectionModel != null) {
                isEmpty = alpSectionModel.isEmpty();
            } else {
                // A null section counts as non-empty, so hasItems is true and the header and list
                // can still show.
                isEmpty = false;
            }
            if (sectionDirty != 0L) {
                // Records which branch of isEmpty was taken, using bit 64 for empty and bit 32 for
                // non-empty.
                j |= isEmpty ? 64L : 32L;
            }
            hasItems = !isEmpty;
            // Mask 5 means section or full rebind. Bit 256 records that hasItems is true, and it
            // later enables reading getHideHeader.
            if ((j & 5L) != 0L) {
                j |= hasItems ? 256L : 128L;
            }
            if ((j & 7L) != 0L) {
                // Mask 7 covers every input, so bit 1024 or 512 is always added here; bit 1024
                // later triggers unboxing of expanded.
                j |= hasItems ? 1024L : 512L;
            }
            if ((j & 5L) != 0L) {
                if (alpSectionModel != null) {
                    sectionTitle = alpSectionModel.getTitle();
                }
                // With a null section the title is passed as null, and String.format writes it as
                // "null".
                emptyText = String.format(this.title.getResources().getString(R.string.alp_section_empty), sectionTitle);
                headingDescription = String.format(this.pageNumber.getResources().getString(com.zennetec.velvirex.R.string.heading), sectionTitle);
                // Unlike the two lines above, getString applies the format argument itself.
                itemsDescription = this.recyclerView.getResources().getString(R.string.alp_section_items_content_description, sectionTitle);
            } else {
                headingDescription = null;
                itemsDescription = null;
                emptyText = null;
            }
        } else {
            headingDescription = null;
            itemsDescription = null;
            emptyText = null;
            hasItems = false;
            isEmpty = false;
        }
        long expandedDirty = j & 6L;
        float alpha;
        boolean expandedValue;
        if (expandedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset flag acts as not expanded.
            expandedValue = ViewDataBinding.safeUnbox(bl);
            if (expandedDirty != 0L) {
                j |= expandedValue ? 16L : 8L;
            }
            // A collapsed header is dimmed to 40% opacity; expanded draws at full opacity.
            alpha = expandedValue ? 0.4f : 1.0f;
        } else {
            expandedValue = false;
            // Alpha 0 is only a placeholder here, because the alpha is applied only when bit 2 or
            // 4 is set.
            alpha = 0.0f;
        }
        // Read only when bit 256 is set. For example, a model whose getHideHeader returns true
        // gives false, and a null model gives true.
        boolean headerVisible = (j & 256L) != 0L ? !(alpSectionModel != null ? alpSectionModel.getHideHeader() : false) : false;
        boolean notExpanded;
        // Mask 1088 is bits 64 and 1024, so expanded is unboxed again whenever empty or hasItems
        // was derived, even when only the section changed.
        if ((j & 1088L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(bl);
            if ((j & 6L) != 0L) {
                j |= expandedValue ? 16L : 8L;
            }
            notExpanded = !expandedValue;
        } else {
            notExpanded = false;
        }
        long visibilityDirty = j & 7L;
        boolean emptyVisible;
        boolean listVisible;
        // Worked case: the section is set and non-empty, expanded is null, and only bit 1 is
        // dirty. j gains 32, 256 and 1024. expandedDirty is 0, so alpha is not applied. Mask 1088
        // hits 1024, which unboxes null to false, so notExpanded is true. emptyVisible is then
        // false and listVisible true, so the list shows and the empty text hides.
        if (visibilityDirty != 0L) {
            // The empty text shows only for an empty section while collapsed; the list shows only
            // for a non-empty one while collapsed.
            emptyVisible = isEmpty ? notExpanded : false;
            listVisible = hasItems ? notExpanded : false;
        } else {
            emptyVisible = false;
            listVisible = false;
        }
        long textDirty = j & 5L;
        // The page-number heading needs items and a header that the model does not hide; a null
        // model never hides it.
        boolean headingVisible = textDirty != 0L && hasItems ? headerVisible : false;
        if (textDirty != 0L) {
            // title shows the formatted empty message, while pageNumber shows the raw section
            // title.
            TextViewBindingAdapter.setText(this.title, emptyText);
            TextViewBindingAdapter.setText(this.pageNumber, sectionTitle);
            ViewBindingAdapters.setVisibleState(this.pageNumber, headingVisible);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.recyclerView.setContentDescription(itemsDescription);
                this.pageNumber.setContentDescription(headingDescription);
            }
        }
        if (visibilityDirty != 0L) {
            ViewBindingAdapters.setVisibleState(this.title, emptyVisible);
            ViewBindingAdapters.setVisibleState(this.recyclerView, listVisible);
        }
        // Runs only on bit 2 or 4. The image shows when expanded is true, and pageNumber gets
        // alpha 0.4 when expanded is true and 1.0 when it is false or null.
        if ((j & 6L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.image, expandedValue);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.pageNumber.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bit 4 left by the constructor's invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone forces every branch, since each mask used in executeBindings includes
            // it.
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids other than 107 and 82 return false without touching state; a value of the wrong type
        // throws ClassCastException at the cast.
        if (107 == i) {
            setSection((AlpSectionModel) obj);
            return true;
        } else if (82 != i) {
            return false;
        } else {
            setExpanded((Boolean) obj);
            return true;
        }
    }

    private AlpSectionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 0 is the root and slots 1 to 4 are the child views; the trailing zero means no
        // observable fields are tracked.
        super(dataBindingComponent, view, 0, (TextView) objArr[4], (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[3], (RecyclerView) objArr[2], (TextView) objArr[1]);
        // Each captured view has its layout tag cleared, and the root is then tagged with this
        // binding.
        this.title.setTag(null);
        this.root.setTag(null);
        this.image.setTag(null);
        this.recyclerView.setTag(null);
        this.pageNumber.setTag(null);
        setRootTag(view);
        // Schedules the first full bind as soon as the views are wired.
        invalidateAll();
    }
}

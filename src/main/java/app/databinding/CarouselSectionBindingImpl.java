/*
 * Formats the section's title into the empty-section message and writes it onto titleView. This is
 * the only expression in the carousel layout. setSection stores the model, records a dirty bit
 * under the object lock and requests a rebind. executeBindings later copies and clears the bits in
 * one locked step, then writes the text only when the section or full-rebind bit was set. The
 * recycler, page indicator and page number views are only exposed as fields for other code to
 * drive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

/**
 * Shows the empty-section message for a carousel; only the section sets a dirty bit (0x1), and 0x8
 * forces a full rebind.
 */
public class CarouselSectionBindingImpl
        extends CarouselSectionBinding {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Slots 0 and 1 are not listed here because they are the frame and title views whose tags are
     * cleared in the constructor; only slots 2 to 5 are found by id.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.pageIndicatorFL, 3);
        viewIdMap.put(R.id.pageIndicatorView, 4);
        viewIdMap.put(R.id.pageNumberTextView, 5);
    }

    /**
     * Starts as all ones, so every bit counts as pending until the constructor's invalidateAll
     * replaces it with the full-rebind bit.
     */
    private long dirtyFlags = -1;
    public CarouselSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 and 1 for the tagged frame and title, 2 to 5 for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CarouselSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.mobilesky.utils.InterceptFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.rd.PageIndicatorView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.titleView.setTag(null);
        this.interceptFrame.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the message even if setSection is never
        // called; the title argument is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so earlier bits are replaced; 0x8 alone is enough because
                // executeBindings tests the mask 0x9.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 107 is the section id, the same number setSection passes to notifyPropertyChanged.
        if (107 == variableId) {
            setSection((AlpCarouselSectionModel) variable);
        }
        else if (82 == variableId) {
            // Loading and expanded are accepted so that the shared variable ids still report
            // success, but they set no dirty bit.
            setLoading((Boolean) variable);
        }
        else if (58 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            // Unknown ids report false, so a caller can tell the variable was not used here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable AlpCarouselSectionModel Section) {
        // The field is written before the lock is taken; only the dirty bits are guarded.
        this.mSection = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told first; requestRebind only schedules the pass, and the view changes
        // later in executeBindings.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setLoading(@Nullable Boolean Loading) {
        // Not bound in this layout.
    }
    public void setExpanded(@Nullable Boolean Expanded) {
        // Not bound in this layout.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String emptyTextResourcesGetStringRAlpSectionEmptySectionGetTitle = null;
        // Read once into a local, so the whole pass uses one section even if setSection runs at
        // the same time.
        AlpSectionModel section = mSection;
        // The mask 0x9 holds the section bit 0x1 and the full-rebind bit 0x8; bits 0x2 and 0x4 are
        // never set.
        long dirtyFlagsAndFlag = dirtyFlags & 0x9L;
        // Example: after setSection only, dirtyFlags is 0x1 and 0x1 & 0x9 is 1, so the text is
        // rebuilt; with no bits set the text is not touched.
        if (dirtyFlagsAndFlag != 0) {

            // With a null section the format still runs, and its argument is null.
            if (section != null) {
                // read section.title
                emptyTextResourcesGetStringRAlpSectionEmptySectionGetTitle = section.getTitle();
            }
            // read String.format(emptyText.resources.getString(R.string.alp_section_empty), section.title)
            emptyTextResourcesGetStringRAlpSectionEmptySectionGetTitle = java.lang.String.format(titleView.getResources().getString(R.string.alp_section_empty), emptyTextResourcesGetStringRAlpSectionEmptySectionGetTitle);
        }
        // Same mask as above, so the text is written exactly when it was recomputed and is never
        // set to the initial null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, emptyTextResourcesGetStringRAlpSectionEmptySectionGetTitle);
        }
    }
}

/*
 * Connects a slider filter layout to its data. The constructor maps six views into a bindings
 * array, hands them to the superclass and schedules a first pass. The setters record which input
 * changed as bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and, when the filter bit or the full-rebind bit is set, copies the filter's
 * title into maxValueView. The color scheme and the label are accepted through setVariable but
 * never reach a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds a slider filter; only the title text changes, from the filter's title.
 */
public class SliderFilterBindingImpl extends app.databinding.SliderFilterBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    static {
        // Slot numbers map these ids into the bindings array the constructor reads; indices 0 and
        // 1 are the tagged root and title.
        sparseIds.put(R.id.value_constraint_layout, 2);
        sparseIds.put(R.id.range_value, 3);
        sparseIds.put(R.id.range_seekbar, 4);
        sparseIds.put(R.id.divider, 5);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll replaces this with 0x8 before any pass
     * runs.
     */
    private long dirtyFlags = -1L;

    public SliderFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        // The 6 is the size of the bindings array. Slots 0 and 1 are found by tag, and slots 2 to
        // 5 come from the ids in sparseIds.
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 6, includedLayouts, sparseIds));
    }
    private SliderFilterBindingImpl(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            // Each cast must match the slot number given in sparseIds and the order of the
            // superclass constructor's parameters, or the constructor throws ClassCastException.
            super(root, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (com.jaygoo.widget.RangeSeekBar) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Removes the tags that mapBindings used to find these two views.
        this.container.setTag(null);
        this.maxValueView.setTag(null);
        setRootTag(view);
        // Schedules the first pass, so the title is written even if setFilter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which the setters and executeBindings read and reset on
        // other calls.
        synchronized(this) {
                // 0x8 is the full-rebind bit; with 0x2 it makes mask 0xa in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are 124 for the model, 115 for the filter and 78 for the label; an unknown id
        // returns false. An object of the wrong type throws ClassCastException.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (115 == variableId) {
            setFilter((com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter) variable);
        }
        else if (78 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme ViewModel) {
        // Stores the value without marking dirty or requesting a rebind, so a new scheme alone
        // changes nothing on screen.
        this.mModel = ViewModel;
    }
    @Override
    public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter SliderFilter) {
        // The field is stored before the flag, so the pass triggered below reads the new filter.
        this.mSliderFilter = SliderFilter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of property 115; the rebind request that follows then applies the
        // title.
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Accepted through setVariable but discarded; the label has no effect.
     */
    public void setLabel(@Nullable java.lang.String Label) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a setter that runs meanwhile leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The filter is held as its FiltersModel supertype, because only getTitle is needed.
        com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel sliderFilter = this.mSliderFilter;
        java.lang.String sliderFilterTitle = null;

        // 0xa is the slider-filter bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null filter leaves the title null, which clears the title text.
                if (sliderFilter != null) {
                    // read sliderFilter.getTitle()
                    sliderFilterTitle = sliderFilter.getTitle();
                }
        }
        // Example: after setFilter alone, dirtyFlags is 0x2, and 0x2 & 0xa is nonzero, so the
        // title is written. With no bits set, the view is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxValueView, sliderFilterTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the local field count is 0), so there is no change to
        // react to.
        return false;
    }
}

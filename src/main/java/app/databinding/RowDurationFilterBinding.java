/*
 * Wires a duration filter model to a row of from and to duration views, using one bit mask of
 * pending work. setFilter and invalidateAll each set a bit and request a rebind. executeBindings
 * takes and clears the mask under the lock, then writes the title only when one of those bits is
 * set. setVariable routes ids 124 and 26 to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;

/**
 * Binds a duration filter's title into startText. The other views are only looked up by id.
 */
public class RowDurationFilterBinding extends DurationFilterBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first pass writes the text even if neither setter has
     * run.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 2 to 8 come from these ids; slot 0 (the root) and slot 1 (startText) are not in
        // the table.
        sparseIdIndex.put(R.id.fromDurationLabel, 2);
        sparseIdIndex.put(R.id.toDurationLabel, 3);
        sparseIdIndex.put(R.id.duration_filter_view, 4);
        sparseIdIndex.put(R.id.fromDuration, 5);
        sparseIdIndex.put(R.id.horizontal_separator, 6);
        sparseIdIndex.put(R.id.toDuration, 7);
        sparseIdIndex.put(R.id.divider, 8);
    }

    public RowDurationFilterBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, sparseIdIndex));
    }

    @Override
    public void setFilter(DurationFilter filter) {
        this.filter = filter;
        synchronized(this) {
            // Bit 0x2 marks a new filter and lies inside the 0x6 mask tested in executeBindings.
            dirtyFlags |= 0x2L;
        }
        // 26 is the id setVariable maps to setFilter, so listeners on that property hear of the
        // change.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ColorScheme viewModel) {
        // Stores the scheme only: no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter that runs during the pass
            // sets its bit on the fresh mask and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String filterTitle = null;
        FiltersModel filterModel = filter;

        // 0x6 covers a new filter (0x2) and a full invalidation (0x4). Example: after setFilter
        // with a filter titled "Last 7 days", the mask is 0x2, 0x2 & 0x6 is non-zero, and
        // startText shows that title. A null filter leaves filterTitle null, and null is passed to
        // setText.
        if ((dirtyFlags & 0x6L) != 0) {
            if (filterModel != null) {
                filterTitle = filterModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.startText, filterTitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so earlier bits are dropped; 0x4
                // alone still passes the 0x6 test.
                dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Any other id returns false. A value of the wrong type for 124 or 26 throws
         // ClassCastException at the cast.
         if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (26 == variableId) {
            setFilter((DurationFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private RowDurationFilterBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.root.setTag(null);
        this.startText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

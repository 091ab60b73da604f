/*
 * Binds one report entry: a card whose title shows the report name and whose thumbnail gets a
 * visible-state value from the report's description check. setReport, or setVariable with the
 * matching id, stores the model, sets bit 1 and requests a rebind; invalidateAll sets bit 2
 * instead. executeBindings clears the bits and, when either one is set, reads the name and
 * description flag and writes both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import binding2.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class ReportItemBinding extends ItemReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // These ids take slots 3 to 5; the card root is slot 0 and the title and thumbnail take
        // slots 1 and 2, giving mapBindings six slots.
        sparseIntArray.put(R.id.report_relative_layout, 3);
        sparseIntArray.put(R.id.report_linear_layout, 4);
        sparseIntArray.put(R.id.iconView, 5);
    }

    private long dirtyFlags;

    public ReportItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, sparseIntArray));
    }

    private ReportItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields: the report is a plain variable, so changes inside the model reach
        // the views only after setReport or invalidateAll.
        super(bindingComponent, view, 0, (IconView) bindings[5], (CardView) bindings[0], (AppCompatImageView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[4], (RelativeLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setReport(@Nullable ReportModel reportModel) {
        this.mReport = reportModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (100 == variableId) {
            this.setReport((ReportModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long flags;
        ReportModel reportModel;
        String name;
        boolean hasDescription;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        name = null;
        reportModel = this.mReport;
        hasDescription = false;
        // Mask 3 covers both the report bit and the invalidate-all bit. With a null report the
        // name stays null and hasDescription stays false, so the title text is set to null and
        // false is passed for the thumbnail.
        if ((3L & flags) != 0L && reportModel != null) {
            name = reportModel.getName();
            hasDescription = reportModel.hasDescription();
        }
        if ((3L & flags) != 0L) {
            // For example, a report whose hasDescription returns true passes true for the
            // thumbnail; a pass with neither bit set leaves both views untouched.
            ViewBindingAdapters.setVisibleState(this.thumbnail, hasDescription);
            TextViewBindingAdapter.setText(this.title, name);
        }
    }
}

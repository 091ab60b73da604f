/*
 * Binds a ScoreReportModel to a score row. setScoreReport and setVariable store the model, set bit
 * 0x1 and request a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock, reads the score text and the error flag, and uses the error flag to pick
 * the unit color. It then writes the title visibility, the value visibility and text, and the unit
 * color in one block. The root layout is only held privately for clearing its tag and receives no
 * data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

/**
 * Binds a single score: title shown on error, value shown otherwise, unit colored by error state.
 */
public class RowSingleScoreReportBindingImpl extends RowSingleScoreReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No extra id-mapped views; all 4 bound views are found by tag.
        sViewsWithIds = null;
    }
    /**
     * The superclass has no field for slot 0, so this class keeps the root itself in order to
     * clear its tag.
     */
    private final ConstraintLayout rootLayout;
    // Dirty bits: 0x1 scoreReport, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public RowSingleScoreReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by tag: 0 is the root, 1 the value, 2 the title and 3 the unit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowSingleScoreReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a stored report or an invalidateAll has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 114 is the BR id for scoreReport; other ids return false.
        if (114 == variableId) {
            // A null passes the cast and is stored, which gives the no-error display on the next
            // pass.
            setScoreReport((ScoreReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setScoreReport(ScoreReportModel scoreReport) {
        this.scoreReport = scoreReport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // scoreReport is already written, so listeners notified here read the new model.
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so setters during this pass queue a new rebind.
            mDirtyFlags = 0;
        }
        String scoreReportScoreText = null;
        ScoreReportModel scoreReport = this.scoreReport;
        boolean scoreReportError = false;
        boolean scoreReportNotError = false;
        int unitTextColor = 0;

        // Flags of 0x1 from setScoreReport give 0x1 & 0x3 = 0x1, so the report is read again.
        // Flags of 0 leave every view as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null report counts as no error: value shown with null text, default unit color.
            if (scoreReport != null) {
                scoreReportScoreText = scoreReport.getScoreText();
                scoreReportError = scoreReport.isError();
            }
            // 0x8 and 0x4 are local bits above the stored range and are not read again here.
            dirtyFlags |= scoreReportError ? 0x8L : 0x4L;
            scoreReportNotError = !scoreReportError;
            // An isError of true selects single_score_error_text. A false flag or a null report
            // selects single_score_default_text.
            unitTextColor = ViewDataBinding.getColorFromResource(unitView, scoreReportError ? R.color.single_score_error_text : R.color.single_score_default_text);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Title and value visibility are always opposite, so exactly one is shown.
            ViewBindingAdapters.setVisibleState(this.titleView, scoreReportError);
            // The title gets only its visibility on this pass; its text is never bound.
            ViewBindingAdapters.setVisibleState(this.valueView, scoreReportNotError);
            // The text is written even when the error state hides the value view.
            TextViewBindingAdapter.setText(this.valueView, scoreReportScoreText);
            // The color was resolved against unitView's resources in the block above.
            this.unitView.setTextColor(unitTextColor);
        }
    }

}

/*
 * Renders a ScoreReportModel into a MaterialCardView. In the error case it shows the score text
 * view and colors the date with the error color; otherwise it shows the percent text view with the
 * model's score text and the default color. setScoreReport stores the model, sets dirty bit 0x1
 * and requests a rebind. executeBindings then takes and clears the dirty bits under the lock and
 * writes the views. invalidateAll sets bit 0x2, which executeBindings treats the same as a model
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;
import binding2.ViewBindingAdapters;

public class ScoreReportBindingImpl extends ScoreReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-index map for this
     * layout.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = null;
    }
    @NonNull
    private final MaterialCardView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work until the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ScoreReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from root into the array the private constructor reads:
        // index 0 is the card and indexes 1 to 3 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ScoreReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate each view, now that the views are held in
        // fields.
        this.scoreTextView.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.percentTextView.setTag(null);
        this.fromDateTextView.setTag(null);
        setRootTag(root);
        // Schedules a first bind while the model is still null, so the card starts in its
        // non-error state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask that executeBindings tests, so every view is rewritten
            // even when no model has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 114 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (114 == variableId) {
            setScoreReport((ScoreReportModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScoreReport(@Nullable ScoreReportModel ScoreReport) {
        this.scoreReport = ScoreReport;
        synchronized (this) {
            // Setting the bit under the same lock that executeBindings uses means a change made
            // during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are registered and
        // no change is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step makes setters that run afterward
            // mark a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean scoreReportIsError = false;
        boolean scoreReportIsError1 = false;
        String scoreReportScoreText = null;
        int fromDateTextViewTextColor = 0;
        ScoreReportModel scoreReport = this.scoreReport;

        // Example: with a null model the reads are skipped and isError stays false, so the percent
        // view is shown with null text, the score view is hidden and the date uses the default
        // color.
        if ((dirtyFlags & 0x3L) != 0) {
            if (scoreReport != null) {
                // read scoreReport.isError()
                scoreReportIsError = scoreReport.isError();
                // read scoreReport.getScoreText()
                scoreReportScoreText = scoreReport.getScoreText();
            }

            // read !scoreReport.isError()
            scoreReportIsError1 = !scoreReportIsError;
            if ((dirtyFlags & 0x3L) != 0) {
                if (scoreReportIsError) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Resolves the chosen color resource through the date view.
            fromDateTextViewTextColor = getColorFromResource(this.fromDateTextView,
                    scoreReportIsError ? R.color.single_score_error_text : R.color.single_score_default_text);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two calls receive opposite flags, so the score and percent views always end in
            // opposite states.
            ViewBindingAdapters.setVisibleState(this.scoreTextView, scoreReportIsError);
            ViewBindingAdapters.setVisibleState(this.percentTextView, scoreReportIsError1);
            TextViewBindingAdapter.setText(this.percentTextView, scoreReportScoreText);
            this.fromDateTextView.setTextColor(fromDateTextViewTextColor);
        }
    }
}

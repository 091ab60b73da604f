/*
 * Abstract base for a single-score row. It stores the title, value and unit views passed in by the
 * subclass constructor. It also holds the bindable report model, which the subclass's
 * setScoreReport writes and getScoreReport returns unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

/**
 * Base binding for a score report layout with title, value and unit text views.
 */
public abstract class RowSingleScoreReportBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView unitView;

    /**
     * Set through setScoreReport; the subclass decides when views refresh.
     */
    @Bindable
    protected ScoreReportModel scoreReport;

    /**
     * The three views are stored as given and never reassigned.
     */
    protected RowSingleScoreReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleView, TextView valueView, TextView unitView
    ) {
        // _localFieldCount is forwarded unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    /**
     * Accepts null. In the subclass, a null report is displayed as no error.
     */
    public abstract void setScoreReport(@Nullable ScoreReportModel scoreReport);

  /**
   * Returns the last report stored, or null before any has been set.
   */
  public ScoreReportModel getScoreReport() {
    return scoreReport;
  }
}

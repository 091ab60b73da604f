/*
 * Abstract data-binding base for a score report row. It holds three text views and the bindable
 * report model. A concrete subclass supplies setScoreReport, which decides how the model reaches
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

public abstract class ScoreReportBinding extends ViewDataBinding {
  // views
  public final TextView scoreTextView;
  public final TextView percentTextView;
  public final TextView fromDateTextView;
  // variables
  @Bindable
  protected ScoreReportModel scoreReport;

  protected ScoreReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView scoreTextView,
      TextView percentTextView, TextView fromDateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreTextView = scoreTextView;
    this.percentTextView = percentTextView;
    this.fromDateTextView = fromDateTextView;
  }
  /**
   * Declared abstract, so storing the model and scheduling the rebind are left to the concrete
   * binding.
   */
  public abstract void setScoreReport(ScoreReportModel scoreReport);

  public ScoreReportModel getScoreReport() {
    // Returns whatever the subclass last stored, or null if no report has been set.
    return scoreReport;
  }
}

/*
 * Holds seven text views in a fixed constructor order and one bindable score. Subclasses implement
 * setLatestScoreModel, and getLatestScoreModel returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;

/**
 * Binding base of the latest score rows (row_chart_pa and row_chart_pa_horizontal): the score
 * model switches between the value texts and the error text; the adapter fills the texts.
 */
public abstract class LatestScoreBindingBase extends ViewDataBinding {
  public final TextView arrowTextView;

  public final TextView dateTextView;

  public final TextView errorTextView;

  public final TextView fromDateTextView;

  public final TextView percentTextView;

  public final TextView scoreTextView;

  public final TextView titleTextView;

  /**
   * Null until the setter runs; the getter returns it as it is.
   */
  @Bindable
  protected LatestScoreModel latestScore;

  /**
   * The order is arrow, date, error, from-date, percent, score, title. A subclass that passes its
   * slots in another order wires the wrong views, so LatestScoreHorizontalBinding's slot list must
   * follow this order.
   */
  protected LatestScoreBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrowTextView, TextView dateTextView, TextView errorTextView,
      TextView fromDateTextView, TextView percentTextView, TextView scoreTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowTextView = arrowTextView;
    this.dateTextView = dateTextView;
    this.errorTextView = errorTextView;
    this.fromDateTextView = fromDateTextView;
    this.percentTextView = percentTextView;
    this.scoreTextView = scoreTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setLatestScoreModel(@Nullable LatestScoreModel latestScore);

  @Nullable
  public LatestScoreModel getLatestScoreModel() {
    return latestScore;
  }
}

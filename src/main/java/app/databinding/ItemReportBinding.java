/*
 * Abstract binding base for a report card. It keeps four views and a bindable report, and a
 * subclass implements setReport to store the model that getReport returns. The constructor still
 * takes container and iconContainer, so a subclass must pass all six views in the order shown.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

/**
 * Binding base for a report card; only icon, card, thumbnail and title are kept as fields.
 */
public abstract class ItemReportBinding extends ViewDataBinding {
  @NonNull
  public final IconView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Null until setReport runs. getReport carries no Nullable annotation, unlike the getters of the
   * other bases, but it can still return null.
   */
  @Bindable
  protected ReportModel mReport;

  /**
   * container and iconContainer are received but not stored, so callers cannot reach them through
   * this binding.
   */
  protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView icon, CardView card, AppCompatImageView thumbnail, TextView title,
      LinearLayout container, RelativeLayout iconContainer) {
    // The base constructor runs first, and only then are the four kept views assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setReport(@Nullable ReportModel report);

  public ReportModel getReport() {
    return mReport;
  }
}

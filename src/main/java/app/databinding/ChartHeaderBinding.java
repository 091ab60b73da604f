/*
 * Takes the header views from a concrete binding's constructor and keeps each one as a public
 * final field, so chart code can reach the texts and the arrow directly without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of the chart header (header_layout_time_series): title, value, the placeholder
 * subtitle and the percentage description. The chart views fill the texts themselves.
 */
public abstract class ChartHeaderBinding extends ViewDataBinding {
  public final TextView description1;

  /**
   * Typed as a plain View, so any view type can serve as the divider.
   */
  public final View divider;

  public final TextView subtitle;

  public final LinearLayout container;

  public final ImageView navigationArrow;

  public final TextView title;

  public final TextView value;

  protected ChartHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description1, View divider, TextView subtitle, LinearLayout container,
      ImageView navigationArrow, TextView title, TextView value) {
    // The base setup runs before the fields are assigned; the local field count comes from the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.description1 = description1;
    this.divider = divider;
    this.subtitle = subtitle;
    this.container = container;
    this.navigationArrow = navigationArrow;
    this.title = title;
    this.value = value;
  }
}

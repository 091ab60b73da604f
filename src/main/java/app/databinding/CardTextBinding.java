/*
 * Abstract base for a card with a title and subtitle. Subclasses pass the inflated views to the
 * constructor, which keeps the title, subtitle and container layout as public final fields for
 * callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardTextBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout container;

  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, MaterialCardView cardView, TextView subtitle, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }
}

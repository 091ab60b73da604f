/*
 * Takes the nine mapped views of the score header from a concrete binding's constructor and keeps
 * each one as a public final field. Callers reach these views without any view lookups. No field
 * here is ever reassigned after construction.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of the score header (header_layout_pa_score): title, score and the change with its
 * descriptions. The layout binds no variables; the chart binders fill the texts.
 */
public abstract class ChangeItemBindingBase extends ViewDataBinding {
  public final TextView change;

  public final TextView changeDescription;

  /**
   * Typed as a plain View, so the layout may use any view type as the divider.
   */
  public final View divider;

  public final ConstraintLayout container;

  public final TextView score;

  public final TextView subtitle;

  public final TextView targetDescription;

  public final TextView title;

  public final TextView tvClearHeader;

  protected ChangeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView change, TextView changeDescription, View divider, ConstraintLayout container,
      TextView score, TextView subtitle, TextView targetDescription, TextView title,
      TextView tvClearHeader) {
    // The base setup runs first, before any view field is assigned; the local field count comes
    // from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.changeDescription = changeDescription;
    this.divider = divider;
    this.container = container;
    this.score = score;
    this.subtitle = subtitle;
    this.targetDescription = targetDescription;
    this.title = title;
    this.tvClearHeader = tvClearHeader;
  }
}

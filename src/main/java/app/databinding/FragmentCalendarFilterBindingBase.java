/*
 * Abstract data-binding base that forwards the component, root view and observed-field count to
 * ViewDataBinding and keeps one ConstraintLayout reference for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class FragmentCalendarFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Only the layout is kept; the other views passed in are not stored, so callers cannot reach
   * them through this binding.
   */
  protected FragmentCalendarFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addText, TextView chipProgress, ConstraintLayout layout,
      TextView errorText, RecyclerView addChip, TextView errorView, ConstraintLayout list) {
    super(_bindingComponent, _root, _localFieldCount);
    // The sixth positional argument is the one stored. The tenth, list, is also a
    // ConstraintLayout, so swapping the two in a subclass call would still compile and store the
    // wrong layout.
    this.layout = layout;
  }
}

/*
 * Abstract base binding that exposes a layout's title text view and its constraint container to
 * subclasses, with no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Both views are stored as passed, and the local field count goes to the base binding unchanged.
   */
  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.layout = layout;
  }
}

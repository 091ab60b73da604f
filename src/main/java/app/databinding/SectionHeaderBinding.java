/*
 * Abstract data-binding base for a section header layout that keeps only its root ConstraintLayout
 * as a field and exposes a bindable ColorScheme through getViewModel, which returns null until a
 * subclass writes mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class SectionHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @Bindable
  protected ColorScheme mViewModel;

  protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root,
      TextView title,
      TextView subtitle,
      TextView action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}

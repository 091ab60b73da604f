/*
 * Declares the binding for a titled section that holds a RecyclerView, keeping the root layout,
 * list and title text as fields and exposing the bindable colour scheme model through a getter
 * only.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  @Bindable
  protected ColorScheme model;

  /**
   * The spacing view is accepted with the other views but not kept as a field.
   */
  protected RecyclerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View spacing, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public ColorScheme getModel() {
    return model;
  }
}

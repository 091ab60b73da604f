/*
 * Abstract binding for a refreshable list that exposes its container and swipe refresher. It holds
 * a bindable DocumentViewModel that can be read through getModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reportui.DocumentViewModel;

public abstract class EventListBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwipeRefreshLayout refresher;

  /**
   * No setter is declared here, so this stays null unless a subclass assigns it.
   */
  @Bindable
  protected DocumentViewModel model;

  protected EventListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView list, SwipeRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.refresher = refresher;
  }

  public DocumentViewModel getModel() {
    return model;
  }
}

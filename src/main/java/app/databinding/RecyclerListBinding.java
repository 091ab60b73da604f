/*
 * Abstract data-binding base for a constraint-layout screen built around a recycler view. It
 * exposes the root layout and the list for a generated subclass to fill in.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  // views
  public final ConstraintLayout rootLayout;
  public final RecyclerView itemList;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ProgressView progressBar, RecyclerView itemList,
      TextView message) {
    // _localFieldCount tells the base class how many observable slots the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.itemList = itemList;
  }
}

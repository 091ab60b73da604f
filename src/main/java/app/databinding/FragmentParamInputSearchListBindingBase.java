/*
 * Gives a list parameter screen typed access to its seven views and to a ListParamSearchViewModel.
 * The views are final, so they cannot be replaced after construction. getViewModel only reads
 * mViewModel, which this class never assigns, so it returns whatever the subclass setter stored,
 * or null before any.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * This is the abstract base for the list parameter screen. Every view is passed in already
 * resolved. Only the view model setter is left to the subclass.
 */
public abstract class FragmentParamInputSearchListBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ParamsSearchView searchView;

  @NonNull
  public final FloatingActionButton addButton;

  @Bindable
  protected ListParamSearchViewModel mViewModel;

  /**
   * The views must be passed in the same order as the parameters. The fields are final and set
   * only here.
   */
  protected FragmentParamInputSearchListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ProgressView progress, TextView title, RecyclerView list,
      TextView emptyText, ParamsSearchView searchView, FloatingActionButton addButton) {
    // The superclass is given the root and the observed field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.title = title;
    this.list = list;
    this.emptyText = emptyText;
    this.searchView = searchView;
    this.addButton = addButton;
  }

  /**
   * Declared abstract, so each layout's binding decides which views the model drives; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable ListParamSearchViewModel viewModel);

  /**
   * Plain read with no lock and no rebind.
   */
  public ListParamSearchViewModel getViewModel() {
    return mViewModel;
  }
}

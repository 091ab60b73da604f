/*
 * Declares the views and bindable values of a document filter screen: an apply button, a title, a
 * filter list and an included search toolbar binding. A subclass implements the two setters that
 * store the filter list model and the color scheme. The getters return whatever those setters last
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueListViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class DocumentFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final ParamsSearchToolbarBinding toolbar;

  @Bindable
  protected FilterValueListViewModel mFilter;

  @Bindable
  protected ColorScheme mViewModel;

  /**
   * _localFieldCount is passed straight to the base binding; the four views are stored as given
   * and never replaced afterwards.
   */
  protected DocumentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, TextView titleText, RecyclerView filterList,
      ParamsSearchToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.titleText = titleText;
    this.filterList = filterList;
    this.toolbar = toolbar;
  }

  /**
   * Takes null; an implementation is expected to store the value into mFilter, the field that
   * getFilter reads back.
   */
  public abstract void setFilter(@Nullable FilterValueListViewModel filter);

  public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public FilterValueListViewModel getFilter() {
    return mFilter;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}

/*
 * Abstract binding for a filter sheet row that exposes the root layout and two text views. It
 * holds three bindable variables: a filters model, a title and a colour scheme. Subclasses
 * implement the setters, which store into the protected fields that the getters return.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;

public abstract class FiltersSheetBinding extends ViewDataBinding {

  protected FiltersSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View line, AppCompatImageView expandIcon, TextView titleView,
      TextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final TextView bodyView;

  /**
   * The getters read these fields directly, so each returns null until a subclass setter has
   * stored a value.
   */
  @Bindable
  protected FiltersModel mFilters;

  public abstract void setFilters(FiltersModel Filters);

  @Bindable
  protected String mTitle;

  public abstract void setTitle(String Title);

  @Bindable
  protected ColorScheme mItem;

  public abstract void setItem(ColorScheme Item);

  public FiltersModel getFilters() {
    return mFilters;
  }

  public String getTitle() {
    return mTitle;
  }

  public ColorScheme getItem() {
    return mItem;
  }
}

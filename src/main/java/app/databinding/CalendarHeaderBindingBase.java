/*
 * Holds the four views of a calendar header and one bindable ColorScheme. The views are final and
 * set once in the constructor. A subclass's setParamItem stores the scheme in mViewModel, and
 * getParamItem returns that same field, so the accessor names differ from the field they share.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of layout_custom_title_material_calendar: the calendar title row, coloured by the
 * theme set as paramItem.
 */
public abstract class CalendarHeaderBindingBase extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final TextView headerSelectedDate;

  public final TextView headerTitle;

  public final TextView headerYear;

  @Bindable
  protected ColorScheme mViewModel;

  protected CalendarHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, TextView headerSelectedDate, TextView headerTitle, TextView headerYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerSelectedDate = headerSelectedDate;
    this.headerTitle = headerTitle;
    this.headerYear = headerYear;
  }

  public abstract void setParamItem(@Nullable ColorScheme paramItem);

  @Nullable
  public ColorScheme getParamItem() {
    return mViewModel;
  }
}

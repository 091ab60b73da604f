/*
 * Abstract binding for a calendar screen. It exposes the calendar, drawer, list, refresher, action
 * button, title text and two included bindings as public final fields. It also holds two bindable
 * variables, a DocumentViewModel presenter and a ColorScheme model, whose setters subclasses must
 * implement, while the getters here only return the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.theme.ColorScheme;
import app.reportui.DocumentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCalendarView calendar;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LayoutNewUpdateMessageBinding toolbarContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ToolbarSimpleBinding banner;

  @NonNull
  public final TextView title;

  @Bindable
  protected DocumentViewModel presenter;

  @Bindable
  protected ColorScheme model;

  /**
   * Views arrive already mapped and cast by the subclass, and each field is assigned once here.
   */
  protected CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView offlineBanner, FrameLayout root, MaterialCalendarView calendar,
      CoordinatorLayout coordinator, DrawerLayout drawer, FrameLayout frameLayout,
      LayoutNewUpdateMessageBinding toolbarContainer, ConstraintLayout content, RecyclerView list,
      SwipeRefreshLayout refresher, FloatingActionButton fab, ToolbarSimpleBinding banner,
      TextView loadingSpinnerFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.calendar = calendar;
    this.drawer = drawer;
    this.toolbarContainer = toolbarContainer;
    this.content = content;
    this.list = list;
    this.refresher = refresher;
    this.fab = fab;
    this.banner = banner;
    this.title = loadingSpinnerFrameLayout;
  }

  public abstract void setPresenter(@Nullable DocumentViewModel presenter);

  public abstract void setModel(@Nullable ColorScheme model);

  /**
   * Returns the protected field as it stands, which is null until something assigns it.
   */
  public DocumentViewModel getPresenter() {
    return presenter;
  }

  /**
   * Like getPresenter, this gives null until the model field is assigned.
   */
  public ColorScheme getModel() {
    return model;
  }
}

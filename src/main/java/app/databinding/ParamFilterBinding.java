/*
 * Base binding for a filter row layout that keeps its title, subtitle, count and action text views
 * and its content layout as public fields. It declares two bindable variables, a
 * FilterHostViewModel and a ColorScheme, whose setters a subclass implements; the getters return
 * the fields directly and give null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterHostViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class ParamFilterBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleView;

    public final TextView countView;

    public final TextView actionView;

    @Bindable
    protected FilterHostViewModel filter;

    @Bindable
    protected ColorScheme item;

    /**
     * Passes the root view and observable-field count to ViewDataBinding and stores five of the
     * received views as public fields.
     */
    protected ParamFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, ConstraintLayout contentLayout, TextView subtitleView,
        TextView countView, FrameLayout frameView, TextView actionView,
        ConstraintLayout componentRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.actionView = actionView;
    }

    public abstract void setFilter(FilterHostViewModel filter);

    public abstract void setItem(ColorScheme item);

  public FilterHostViewModel getFilter() {
    return filter;
  }

  public ColorScheme getItem() {
    return item;
  }
}

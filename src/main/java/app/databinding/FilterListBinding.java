/*
 * Abstract data-binding holder for a filter screen that exposes the overlay, an included
 * RecyclerSectionBinding as the filter panel, the container, a mode switcher, an empty-state text
 * and the result list as public final fields, plus an observable ColorScheme template. Subclasses
 * implement setTemplate, and getTemplate returns the stored value, which is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class FilterListBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme template;

  public final View overlay;

  public final RecyclerSectionBinding filterPanel;

  public final ConstraintLayout container;

  public final FilterModeSwitcher modeSwitcher;

  public final TextView emptyText;

  public final RecyclerView list;

  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, RecyclerSectionBinding filterPanel, ConstraintLayout container,
      FilterModeSwitcher modeSwitcher, TextView emptyText, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.filterPanel = filterPanel;
    this.container = container;
    this.modeSwitcher = modeSwitcher;
    this.emptyText = emptyText;
    this.list = list;
  }

  public abstract void setTemplate(ColorScheme template);

  /**
   * Reads the field directly and does not run pending bindings first.
   */
  public ColorScheme getTemplate() {
    return template;
  }
}

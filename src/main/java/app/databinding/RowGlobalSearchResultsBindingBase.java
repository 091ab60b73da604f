/*
 * Abstract holder for a results list screen: a RecyclerView and an included header binding, both
 * set once in the constructor, plus two bindable properties, title and color scheme. The getters
 * return the protected fields directly, so they reflect what a subclass's setters last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

/**
 * Base binding for a list screen with an included header and a RecyclerView, bound to a title and
 * a color scheme.
 */
public abstract class RowGlobalSearchResultsBindingBase extends ViewDataBinding {

    /**
     * An included layout binding, so header views are reached through this object.
     */
    public final HeaderBinding headerView;
    public final RecyclerView recyclerView;
    @Bindable
    protected ColorScheme mColorScheme;
    @Bindable
    protected String mTitle;

    /**
     * The parameter order, list before header, differs from the field declarations, so subclasses
     * must pass the views in this order.
     */
    protected RowGlobalSearchResultsBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , HeaderBinding headerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }
    public abstract void setTitle(String Title);
    public abstract void setColorScheme(ColorScheme ColorScheme);

  public ColorScheme getColorScheme() {
    return mColorScheme;
  }

  public String getTitle() {
    return mTitle;
  }
}

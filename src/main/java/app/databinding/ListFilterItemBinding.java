/*
 * Abstract binding for a list filter row. It holds the root layout and the title and value text
 * views, plus two bindable values, the ListFilter and a ColorScheme selection, which subclasses
 * set through setFilter and setSelection. getFilter returns the filter, and getFilterSelection and
 * getSelection both return the same mSelection field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListFilterItemBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter mFilter;
    @Bindable
    protected app.theme.ColorScheme mSelection;

    protected ListFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.view.View selector
        , androidx.appcompat.widget.AppCompatImageView check
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView valueText
    ) {
        // The superclass is set up first, then the three kept views are assigned to their final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    public abstract void setFilter(com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter filter);

    public abstract void setSelection(app.theme.ColorScheme selection);

  public com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter getFilter() {
    return mFilter;
  }

  public app.theme.ColorScheme getFilterSelection() {
    return mSelection;
  }

  public app.theme.ColorScheme getSelection() {
    return mSelection;
  }
}

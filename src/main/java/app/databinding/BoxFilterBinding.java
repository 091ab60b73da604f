/*
 * Abstract data-binding holder for a filter row with title, subtitle, value, two text inputs, an
 * error view and a hint view, plus two bindable variables: a BoxFilter and a ColorScheme. The
 * constructor receives the views that a concrete subclass has located and keeps some of them in
 * public final fields. Assigning the variables is left to the subclass through the abstract
 * setters, and the getters read back whatever it stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import app.theme.ColorScheme;

public abstract class BoxFilterBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView subtitleView;
    public final View divider;
    public final TextView titleView;
    public final TextView valueView;
    public final EditText searchBoxMin;
    public final EditText searchBoxMax;
    public final TextView errorView;
    public final TextView hintView;
    @Bindable
    protected ColorScheme mColorScheme;
    @Bindable
    protected BoxFilter mBoxFilter;

    protected BoxFilterBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout parentLayout
        , ConstraintLayout container
        , View spacer
        , TextView subtitleView
        , View divider
        , TextView titleView
        , TextView valueView
        , TextView firstLabel
        , TextView secondLabel
        , EditText inputField
        , EditText secondInputField
        , TextView errorView
        , TextView hintView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.titleView = titleView;
        this.valueView = valueView;
        // Parameter names differ from the fields: the first input field becomes searchBoxMin and
        // the second becomes searchBoxMax, so swapping arguments would swap the minimum and
        // maximum boxes.
        this.searchBoxMin = inputField;
        this.searchBoxMax = secondInputField;
        this.errorView = errorView;
        this.hintView = hintView;
    }
    /**
     * Abstract, so storing the filter into mBoxFilter and refreshing the views depend entirely on
     * the concrete subclass.
     */
    public abstract void setBoxFilter(BoxFilter BoxFilter);
    public abstract void setColorScheme(ColorScheme ColorScheme);

  /**
   * Returns the field as it stands, with no copy or default, so it is null until something assigns
   * it.
   */
  public ColorScheme getColorScheme() {
    return mColorScheme;
  }

  public BoxFilter getBoxFilter() {
    return mBoxFilter;
  }
}

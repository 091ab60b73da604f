/*
 * Abstract holder for a duration filter row. It keeps typed references to the root layout, title,
 * subtitle and divider, and to three text views for the start, end and value. It also has two
 * bindable inputs: the filter and a color scheme view model. The getters return whatever those
 * protected fields hold, and assigning them is left to the setters of a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;

public abstract class DurationFilterBinding extends ViewDataBinding {

    // region PROPERTIES
    ////////////////////////////////////////////////////////////////////////////////

    @Bindable
    protected DurationFilter filter;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView valueText;
    @Bindable
    protected ColorScheme viewModel;

    // endregion

    // region METHODS
    ////////////////////////////////////////////////////////////////////////////////

    protected DurationFilterBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout _root2,
            View _divider,
            ConstraintLayout _debugInfo,
            TextView _title,
            TextView _subtitle,
            View _divider2,
            TextView _startText,
            TextView _endText,
            TextView _valueText
    ) {
        super(
            _bindingComponent,
            _root,
            _localFieldCount
        );

        // root holds the ConstraintLayout argument, which is separate from the root view handed to
        // ViewDataBinding.
        this.root = _root2;
        this.title = _title;
        this.subtitle = _subtitle;
        this.divider = _divider2;
        this.startText = _startText;
        this.endText = _endText;
        this.valueText = _valueText;
    }

    public abstract void setFilter(@Nullable DurationFilter filter);

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

    // endregion

  public DurationFilter getFilter() {
    // The field defaults to null, so this returns null until something assigns it.
    return filter;
  }

  public ColorScheme getViewModel() {
    return viewModel;
  }
}

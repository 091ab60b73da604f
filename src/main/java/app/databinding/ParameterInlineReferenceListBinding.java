package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.injection.ParameterActionListener;
import app.injection3.ReferenceListListener;
import app.theme.ColorScheme;

/**
 * List layout and parameter inline list/reference binder
 */
public abstract class ParameterInlineReferenceListBinding extends ViewDataBinding {

    /** Included button bar */
    public final ButtonBarBinding emptyState;

    /** Parameter-associated data list */
    public final RecyclerView recyclerView;

    /** Parameter field label data */
    public final TextView label;

    /** Parameter hint/placeholder message */
    public final TextView hint;

    /** Parameter field description or info */
    public final ParameterInputDescriptionView description;

    /** Separation line */
    public final View divider;

    /** Parameter state indicator */
    public final ImageView icon;

    /** Parameter input value indicator */
    public final TextView value;

    /** Parameter content or status caption */
    public final TextView subtitle;

    /** Parameter separation line */
    public final View separator;

    /** Parameter data search view */
    public final ParamsSearchView searchView;

    /** Parameter field top-level container */
    public final ConstraintLayout root;

    /** Included footer button bar */
    public final ButtonBarBinding footer;

    /** List recycler view */
    public final RecyclerView list;

    /** Layout panel */
    public final LinearLayout panel;

    /** Content instructions or status */
    public final TextView caption;

    /** Generated constructor reference */
    protected ParameterInlineReferenceListBinding(Object component, View root, int index,
                                                  ButtonBarBinding empty, RecyclerView content,
                                                  TextView head, TextView mark,
                                                  ParameterInputDescriptionView clarification,
                                                  View bound, ImageView pointer, TextView placeholder,
                                                  TextView tail, View edge, ParamsSearchView seek,
                                                  ConstraintLayout container, ButtonBarBinding footer,
                                                  RecyclerView view, LinearLayout bar, TextView status
    ) {
        // The base class receives the root view; the field named root below holds a separate
        // ConstraintLayout.
        super(component, root, index);

        // There are two ButtonBarBinding fields, emptyState and footer, and two RecyclerView
        // fields, recyclerView and list; each is matched by its position in the argument list.
        emptyState = empty;
        recyclerView = content;

        label = head;
        hint = mark;
        description = clarification;

        divider = bound;
        icon = pointer;

        value = placeholder;
        subtitle = tail;
        separator = edge;

        searchView = seek;
        // The parameter named root is the view passed to super, so the field is assigned from the
        // container argument instead.
        this.root = container;

        this.footer = footer;
        list = view;
        panel = bar;
        caption = status;

    }

    /**
     * Parameter state container inflation
     * @param inflater the layout inflater instance
     * @param parent the parent view
     * @param attach whether to attach at inflation
     * @return the generated parameter state binding
     */
    @NonNull
    public static ParameterInlineReferenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {

        // Uses the process-wide default binding component, so callers never have to supply one.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());

    }

    /**
     * Parameter state container inflation
     * @param inflater the layout inflater instance
     * @param parent the parent view
     * @param attach whether to attach at inflation
     * @param component optional inflation data binding component
     * @return the generated parameter state binding
     */
    @Deprecated
    @NonNull
    public static ParameterInlineReferenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        // The binding variables start out unset until their setters run, so getters return null at
        // this point.
        return inflateInternal(inflater, R.layout.item_parameter_inline_reference_list, parent, attach, component);
    }

    /**
     * Owned parameter state
     */
    @Bindable
    protected ParameterActionListener paramState;

    /**
     * Bound parameter field input definition
     */
    @Bindable
    protected Input input;

    /**
     * Parameter selected state
     */
    @Bindable
    protected Boolean selected;

    /**
     * Bound color view model
     */
    @Bindable
    protected ColorScheme viewModel;

    /**
     * Bound mandatory state
     */
    @Bindable
    protected Boolean mandatory;

    /**
     * Bound read only state
     */
    @Bindable
    protected Boolean readOnly;

    /**
     * Bound maximum item content count
     */
    @Bindable
    protected Integer maxCount;

    /**
     * Bound visibility state
     */
    @Bindable
    protected Boolean visible;

    /**
     * Bound enabled state
     */
    @Bindable
    protected Boolean enabled;

    /**
     * Bound expansion state
     */
    @Bindable
    protected Boolean expanded;

    /**
     * Bound reference list listener
     */
    @Bindable
    protected ReferenceListListener filter;

    /**
     * Bound searchable state
     */
    @Bindable
    protected Boolean searchable;

    /**
     * Bound loading state
     */
    @Bindable
    protected Boolean loading;

    /**
     * Bound empty state
     */
    @Bindable
    protected Boolean empty;

    /**
     * Assign or remove the associated parameter state and controller
     * @param handle parameter state models and data controller
     */
    public abstract void setParamState(@Nullable ParameterActionListener handle);

    /**
     * Get the associated parameter state and data controller
     * @return the parameter state and data controller
     */
    @Nullable
    public ParameterActionListener getParamState() {
        // Returns null until a state is assigned or after it is removed.
        return paramState;
    }

    /**
     * Parameter input definition
     * @return bound parameter input definition, if any
     */
    @Nullable
    public Input getInput() {
        return input;
    }

    /**
     * Parameter field selected state
     * @param state selector to bind
     */
    public abstract void setChecked(@Nullable Boolean state);

    /**
     * Parameter field selected property
     * @return parameter field selected state
     */
    @Nullable
    public Boolean getSelected() {
        // Boxed value: null means no selection state has been bound, which differs from false.
        return selected;
    }

    /**
     * Assign a new mandatory state to the inflated input item layout
     * @param state new mandatory state, if not null
     */
    public abstract void setMandatory(@Nullable Boolean state);

    /**
     * Assign a new read only state to the inflated input item layout
     * @param state new read only state, if not null
     */
    public abstract void setReadOnly(@Nullable Boolean state);

    /**
     * Assign a new visibility state to the inflated input item layout
     * @param state new visibility state, if not null
     */
    public abstract void setVisible(@Nullable Boolean state);

    /**
     * Assign a new parameter input definition to the inflated input item layout
     * @param state new input definition, if not null
     */
    public abstract void setInput(@Nullable Input state);

    /**
     * Assign a new enabled state to the inflated input item layout
     * @param state new enabled state, if not null
     */
    public abstract void setEnabled(@Nullable Boolean state);

    /**
     * Assign a new expansion state to the inflated input item layout
     * @param state new expanded state, if not null
     */
    public abstract void setExpanded(@Nullable Boolean state);

    /**
     * Assign a new searchable state to the inflated input item layout
     * @param state new searchable state, if not null
     */
    public abstract void setSearchable(@Nullable Boolean state);

    /**
     * Assign a new maximum item content count to the inflated input item layout
     * @param count new max count, if not null
     */
    public abstract void setMaxCount(@Nullable Integer count);

    /**
     * Assign a new reference list listener to the inflated item layout
     * @param binding new listener, if not null
     */
    public abstract void setFilter(@Nullable ReferenceListListener binding);

    /**
     * Assign a new loading state to the inflated input item layout
     * @param state new loading state, if not null
     */
    public abstract void setLoading(@Nullable Boolean state);

    /**
     * Assign a new empty state to the inflated input item layout
     * @param state new empty state, if not null
     */
    public abstract void setEmpty(@Nullable Boolean state);

    /**
     * Set the displayed and bound color view model
     * @param item color theme model
     */
    public abstract void setViewModel(ColorScheme item);

    /**
     * Bound color view model
     * @return the bound color view model, if any
     */
    @Nullable
    public ColorScheme getViewModel() {
        // Returns null until setViewModel has been called.
        return viewModel;
    }

  public Boolean getMandatory() {
    return mandatory;
  }

  public Boolean getReadOnly() {
    return readOnly;
  }

  public Integer getMaxCount() {
    return maxCount;
  }

  public Boolean getVisible() {
    return visible;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Boolean getExpanded() {
    return expanded;
  }

  public ReferenceListListener getFilter() {
    return filter;
  }

  public Boolean getSearchable() {
    return searchable;
  }

  public Boolean getLoading() {
    return loading;
  }
}

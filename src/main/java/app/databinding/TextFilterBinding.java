package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;

import app.theme.ColorScheme;

/**
 * Text filter layout and properties binder
 */
public abstract class TextFilterBinding extends ViewDataBinding {

    /** Filter top level container */
    public final ConstraintLayout root;

    /** Filter title holder */
    public final TextView title;

    /** Text entry field */
    public final EditText input;

    /** Bound text filter */
    @Bindable
    protected TextFilter filter;

    /** Bound filter input text */
    @Bindable
    protected String text;

    /** Bound view model */
    @Bindable
    protected ColorScheme viewModel;

    /**
     * Generated constructor
     */
    protected TextFilterBinding(Object component, View root, int index,
                                ConstraintLayout container, View sep, TextView header,
                                EditText content, ConstraintLayout cont) {
        // The base class receives the inflated root; the root field is the container argument.
        super(component, root, index);

        // The parameter named root is the one passed to super, so the field takes the container
        // argument.
        this.root = container;

        // Only the container, header and entry field are kept; the other views are not stored.
        title = header;
        input = content;
    }

    /**
     * Assign the model element instance to display and bind
     * @param element New element instance to assign
     */
    public abstract void setFilter(TextFilter element);

    /**
     * Assign the color theme instance to display and bind
     * @param element New element instance to assign
     */
    public abstract void setViewModel(ColorScheme element);

    /**
     * Assign the textual entry content
     * @param text Text content to assign
     */
    public abstract void setText(String text);

  public TextFilter getFilter() {
    return filter;
  }

  public String getText() {
    return text;
  }

  public ColorScheme getViewModel() {
    return viewModel;
  }
}

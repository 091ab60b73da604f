/*
 * Declares the views of the parameter search toolbar (an image button, search view, title and
 * toolbar) and the ColorScheme it is bound to. The subclass passes the mapped views to the
 * constructor and implements setViewModel, and getViewModel returns the last stored scheme or
 * null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

/**
 * Search tool bar layout definitions
 */
public abstract class ParamsSearchToolbarBinding extends ViewDataBinding {

    /** Toolbar image button */
    public final AppCompatImageButton button;

    /** Data search view */
    public final ParamsSearchView searchView;

    /** Toolbar title */
    public final TextView title;

    /** Tool bar */
    public final Toolbar toolbar;

    /** Bound view model instance */
    @Bindable
    protected ColorScheme viewModel;

    /**
     * Generated constructor
     */
    protected ParamsSearchToolbarBinding(Object component, View root, int index,
                                    View layout, AppCompatImageButton cancel, ParamsSearchView seek,
                                    TextView header, Toolbar tool, ConstraintLayout container) {
        // Base set-up comes before the view fields are assigned.
        super(component, root, index);

        // The image button comes from the argument named cancel.
        button = cancel;
        // Parameter names differ from field names (seek, header and tool fill searchView, title
        // and toolbar), so callers must rely on argument order.
        searchView = seek;
        title = header;
        // The layout and container arguments are not kept as fields.
        toolbar = tool;

    }

    /**
     * Assign the color theme instance to display and bind
     * @param element New element instance to assign
     */
    public abstract void setViewModel(ColorScheme element);

  /**
   * Returns null until the subclass setter stores a scheme.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}

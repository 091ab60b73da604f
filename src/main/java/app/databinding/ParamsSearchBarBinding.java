/*
 * Abstract base binding for a parameter search bar. It keeps final references to the icon, title,
 * container, close button, search view and empty text. It also holds a bindable color scheme,
 * which a subclass setter fills and getParams returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamsSearchBarBinding extends ViewDataBinding {

    //region Variables
    //--------------------------------------------------------------------------------------------
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final TextView title;
    public final AppCompatImageButton closeButton;
    public final ParamsSearchView searchView;
    public final TextView emptyText;

    /**
     * Marked bindable, so the subclass setter can announce changes with notifyPropertyChanged.
     */
    @Bindable
    protected ColorScheme params;
    //endregion

    protected ParamsSearchBarBinding(Object bindingComponent, View root,
            int localFieldCount,
            AppCompatImageView icon,
            TextView title,
            LinearLayout container,
            FrameLayout parameter_search_container,
            AppCompatImageButton closeButton,
            ParamsSearchView searchView,
            TextView emptyText,
            ConstraintLayout bar) {

        // Passes the layout root and the observable field count to the base class before the view
        // fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.closeButton = closeButton;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    //region View Model
    //--------------------------------------------------------------------------------------------
    public abstract void setParams(@Nullable ColorScheme params);
    //endregion

  public ColorScheme getParams() {
    return params;
  }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

import app.theme.ColorScheme;

/**
 * Header bar layout binder
 */
public abstract class UserHomeBinding extends ViewDataBinding {

    /** Included header bar binding */
    public final ActionButtonWithBadgeLayoutBindingBase includeBar;

    /** Container layout */
    public final ConstraintLayout container;

    /** Avatar image view */
    public final AppCompatImageView avatar;

    /** Menu image view */
    public final AppCompatImageView menu;

    /** Logo image view */
    public final NowImageView logo;

    /** Tool bar */
    public final Toolbar toolbar;

    /** Toolbar title holder */
    public final TextView title;

    /** Displayed user */
    @Bindable
    protected UserModel user;

    /** Displayed view model */
    @Bindable
    protected ColorScheme viewModel;

    /** Bound homepage model */
    @Bindable
    protected AlpViewModel homepage;

    /**
     * Generated constructor
     */
    protected UserHomeBinding(Object component, View root, int index,
                              ActionButtonWithBadgeLayoutBindingBase binding, ConstraintLayout layout,
                              LinearLayout bar, AppCompatImageView photo, AppCompatImageView action,
                              NowImageView image, Toolbar toolbar, TextView holder) {
        // Hands the binding component, root view and index to the data binding base before any
        // view field is assigned.
        super(component, root, index);

        // The included header bar keeps its own generated binding and is exposed as is, not
        // flattened into this class.
        includeBar = binding;

        // The constructor argument names differ from the field names, so match each view by its
        // type and position in the argument list.
        container = layout;
        avatar = photo;
        menu = action;
        logo = image;

        // The parameter has the same name as the field, so the field must be qualified with this.
        this.toolbar = toolbar;
        title = holder;

    }

    /**
     * Set the displayed and bound color view model
     * @param item color theme model
     */
    public abstract void setViewModel(ColorScheme item);

    /**
     * Set the displayed user to the specified User instance
     * @param item user to set
     */
    public abstract void setUser(UserModel item);

    /**
     * Set the bound homepage model
     * @param item home page model to set
     */
    public abstract void setHomepage(AlpViewModel item);

  public UserModel getUser() {
    return user;
  }

  public ColorScheme getViewModel() {
    return viewModel;
  }

  public AlpViewModel getHomepage() {
    return homepage;
  }
}

/*
 * Abstract binding for a layout with a root container and a text view. It holds a bindable
 * color-scheme view model that subclasses assign and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ContentBinding extends ViewDataBinding {

    @Bindable
    protected ColorScheme mViewModel;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
        ,View empty, ConstraintLayout rootContainer, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
    }

    public final ConstraintLayout rootContainer;

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}

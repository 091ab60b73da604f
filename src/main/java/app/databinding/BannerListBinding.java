/*
 * Holds direct references to a list view and a message text view for one inflated layout, plus a
 * bindable color scheme that subclasses set and the getter reads back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class BannerListBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme screenViewModel;

    public final RecyclerView list;

    public final TextView message;

    protected BannerListBinding(Object bindingComponent, View root, int localFieldCount,
            BannerMessageView include, RecyclerView list, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.message = message;
    }

    public abstract void setScreenViewModel(ColorScheme screenViewModel);

  public ColorScheme getScreenViewModel() {
    return screenViewModel;
  }
}

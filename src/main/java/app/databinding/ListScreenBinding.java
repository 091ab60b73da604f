/*
 * Holds direct references to a coordinator layout, floating action button, icon image and list
 * view for one inflated layout, plus two bindable view models that concrete subclasses set and the
 * getters read back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.theme.ColorScheme;
import app.errors.ListViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme screenViewModel;

    /**
     * Like screenViewModel, this stays null until a subclass implementation of setListViewModel
     * assigns it, so getListViewModel returns null before then.
     */
    @Bindable
    protected ListViewModel listViewModel;

    public final CoordinatorLayout coordinator;

    public final FloatingActionButton fab;

    public final ImageView icon;

    public final RecyclerView list;

    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator,
            FloatingActionButton fab, ImageView icon, RecyclerView list) {
        // Each view argument is stored as given, with no null check, after ViewDataBinding
        // receives localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.fab = fab;
        this.icon = icon;
        this.list = list;
    }

    public abstract void setScreenViewModel(ColorScheme screenViewModel);

    public abstract void setListViewModel(ListViewModel listViewModel);

  public ColorScheme getScreenViewModel() {
    return screenViewModel;
  }

  public ListViewModel getListViewModel() {
    return listViewModel;
  }
}

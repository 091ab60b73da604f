/*
 * Abstract base binding for a searchable parameter list screen. It holds final references to the
 * recycler, empty text, search view, select-all box, add button, count text and toolbar. It also
 * holds two bindable variables, the list view model and the color scheme. Subclasses implement the
 * setters, and the getters return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ListParamViewModel;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamsListBinding extends ViewDataBinding {
    
    //region Variables
    //--------------------------------------------------------------------------------------------
    @Nullable public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final TextView emptyText;
    public final ParamsSearchView searchView;
    public final CheckBox selectAll;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final TextView countText;
    public final Toolbar toolbar;

    @Bindable
    protected ListParamViewModel listViewModel;

    @Bindable
    protected ColorScheme params;
    //endregion

    protected ParamsListBinding(Object bindingComponent, View root,
            int localFieldCount,
            ConstraintLayout content,
            ConstraintLayout paramsList,
            View statusbarPadding,
            RecyclerView recycler,
            TextView emptyText,
            ParamsSearchView searchView,
            CheckBox selectAll,
            FloatingActionButton addButton,
            TextView countText,
            Toolbar toolbar) {

        // localFieldCount is the number of observable fields that the subclass registers with the
        // base class.
        super(bindingComponent, root, localFieldCount);

        this.root = paramsList;
        this.recycler = recycler;
        this.emptyText = emptyText;
        this.searchView = searchView;
        this.selectAll = selectAll;
        this.addButton = addButton;
        this.countText = countText;
        this.toolbar = toolbar;
    }

    //region View Model
    //--------------------------------------------------------------------------------------------
    public abstract void setListViewModel(@Nullable ListParamViewModel listViewModel);

    public abstract void setParams(@Nullable ColorScheme params);
    //endregion

  public ListParamViewModel getListViewModel() {
    return listViewModel;
  }

  public ColorScheme getParams() {
    return params;
  }
}

/*
 * Abstract base binding for a list layout. It keeps final references to a container, a nested
 * recycler view and an empty-state text, and declares a bindable section-list state that
 * subclasses set. getListState returns that stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.velvirex.ItemSectionsViewModel;

import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class NestedListBinding extends ViewDataBinding {

    //region Variables
    //--------------------------------------------------------------------------------------------
    public final LinearLayout container;
    public final NestedRecyclerView recycler;
    public final TextView emptyText;

    /**
     * Marked bindable, so a subclass setter can report updates through notifyPropertyChanged.
     */
    @Bindable
    protected ItemSectionsViewModel listState;
    //endregion

    protected NestedListBinding(Object bindingComponent, View root,
            int localFieldCount,
            LinearLayout container,
            NestedRecyclerView recycler,
            TextView emptyText) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    //region View Model
    //--------------------------------------------------------------------------------------------
    public abstract void setListState(@Nullable ItemSectionsViewModel listViewModel);
    //endregion

  public ItemSectionsViewModel getListState() {
    return listState;
  }
}

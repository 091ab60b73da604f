/*
 * Holds the three views of a cell layout (a container, a nested list and a title) and the bindable
 * cell view model; subclasses implement setCell.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.mobilesky.ui.documents.templates.cells.TemplateViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CellBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NestedRecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    /**
     * Marked bindable so the layout's expressions can read the cell; subclasses are expected to
     * write it from setCell.
     */
    @Bindable
    protected TemplateViewModel cell_;

    protected CellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, NestedRecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setCell(@Nullable TemplateViewModel cell);

  /**
   * getCell_ and getCell both return cell_, so either can be used to read the current cell.
   */
  public TemplateViewModel getCell_() {
    return cell_;
  }

  public TemplateViewModel getCell() {
    return cell_;
  }
}

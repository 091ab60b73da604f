/*
 * Base binding for a chart section, bound to a charts section model and an expanded flag. It holds
 * a container, a chart list, a title and a subtitle. Only the section has an abstract setter;
 * expanded is read here only through its getter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

public abstract class BaseChartSectionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView chartList;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @Bindable
    protected ChartsSectionModel section;
    /**
     * Boxed Boolean, so getExpanded can return null when nothing has been stored.
     */
    @Bindable
    protected Boolean expanded;

    /**
     * Views are assigned in the order the subclass passes them and stay fixed for the binding's
     * lifetime.
     */
    protected BaseChartSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, RecyclerView chartList, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.chartList = chartList;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setSection(@Nullable ChartsSectionModel section);

  public ChartsSectionModel getSection() {
    return section;
  }

  public Boolean getExpanded() {
    return expanded;
  }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.performance.TransactionDetailLabels;
import com.zennetec.mobilesky.ui.core.views.TimelineView;

/**
 * Binding for a timeline with its list of entries.
 */
public abstract class TimelineBinding extends ViewDataBinding {

    /**
     * recyclerView variable.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * timelineView variable.
     */
    @NonNull
    public final TimelineView timelineView;

    /**
     * activeIndex variable.
     */
    @Bindable
    protected int activeIndex;

    /**
     * item variable.
     */
    @Bindable
    protected TransactionDetailLabels item;

    /**
     * lineColor variable.
     */
    @Bindable
    protected int lineColor;

    /**
     * itemCount variable.
     */
    @Bindable
    protected int itemCount;

    /**
     * Constructor with all dependencies.
     *
     * @param component component.
     * @param root root {@link View}.
     * @param localFieldCount localFieldCount.
     * @param header header.
     * @param status status.
     * @param recyclerView recycler view.
     * @param timelineView timeline view.
     *
     * @see View
     * @see LinearLayout
     * @see RecyclerView
     * @see TimelineView
     */
    protected TimelineBinding(Object component, View root,
                              int localFieldCount, View header, LinearLayout status, RecyclerView recyclerView, TimelineView timelineView) {
        // header and status are taken in but not stored; only the list and the timeline view are
        // kept as fields.
        super(component, root, localFieldCount);
        // Subclasses implement the setters for activeIndex, item, lineColor and itemCount; these
        // fields are declared only here.
        this.recyclerView = recyclerView;
        this.timelineView = timelineView;
    }

    /**
     * Sets a active index.
     *
     * @param activeIndex active index.
     */
    public abstract void setActiveIndex(int activeIndex);

    /**
     * Sets a item count.
     *
     * @param itemCount item count.
     */
    public abstract void setItemCount(int itemCount);

    /**
     * Sets a item.
     *
     * @param item item.
     *
     * @see TransactionDetailLabels
     */
    public abstract void setItem(TransactionDetailLabels item);

    /**
     * Sets a line color.
     *
     * @param lineColor line color.
     */
    public abstract void setLineColor(int lineColor);

  public int getActiveIndex() {
    return activeIndex;
  }

  public TransactionDetailLabels getItem() {
    return item;
  }

  public int getLineColor() {
    return lineColor;
  }

  public int getItemCount() {
    return itemCount;
  }
}

/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and hands each
 * row to a subclass to fill. onCreateViewHolder inflates the layout id given to the constructor
 * and wraps the binding in a holder. onBindViewHolder passes the item at that position, with the
 * holder's binding, to bindItem. The items list is shared with subclasses and is replaced as a
 * whole by setItems, which redraws every row.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<B>> {

    private int layoutId;
    protected List<T> items = new ArrayList<>();

    BaseBindingAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(T item, B binding);

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        bindItem(items.get(position), holder.binding);
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the layout parameters resolve.
        B binding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, false);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (null != list) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }


    static public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private B binding;

        BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

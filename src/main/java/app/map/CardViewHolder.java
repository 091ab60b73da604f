/*
 * Base view holder for map cards, typed by its data binding: the binding's root becomes the item
 * view, and subclasses fill that view in bind().
 */
package app.map;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

public abstract class CardViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected T binding;

    CardViewHolder(T dataBinding) {
        super(dataBinding.getRoot());
        this.binding = dataBinding;
    }

    protected abstract void bind(@NonNull ListTemplateItem item);
}

package app.map;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;

import app.diff.CardDiffCallback;

/**
 * Base adapter for the cards of the map. Each adapter extends
 * this class and implements the bind methods.
 */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    /**
     * Callbacks for actions on a card
     */
    public interface CardActionListener {
        /**
         * Callbacks from the cards. Every call site except the SGV dispatch checks for a null
         * listener first.
         */
        void onNavigateClicked(ListTemplateItem item);
        void onCallClicked(ListTemplateItem item);
        void onActionClicked(ListTemplateItem item, ActionModel actionModel);
        void onButtonsLoaded(List<ActionButtonModel> buttons);
        void onCardClicked(ListTemplateItem item);
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    // mapping of template fields to card fields
    protected MapTemplateModel.ViewMappings viewMappings;
    // mapping of views that the sgv contains
    protected List<ItemView> itemViews = new ArrayList<>();
    // template items shown as cards
    protected List<ListTemplateItem> items = new ArrayList<>();
    protected CardActionListener actionListener;
    protected OnPositionSelectedListener selectionListener;

    /**
     * Starts at 0, so the first card counts as selected until setSelectedPosition is called. -1
     * means nothing is selected.
     */
    protected int selectedPosition;
    // fixed width that the card will render
    protected int fixedWidth = -1;

    /**
     * Only the first default item is reported, and only when a listener is set. Nothing changes
     * selection if none is marked default.
     */
    protected void selectDefaultItem(){
        for (int i = 0; i < items.size(); i++) {
            ListTemplateItem item = items.get(i);
            if (item.isDefault()) {
                if (selectionListener != null) {
                    selectionListener.onPositionSelected(i);
                    return;
                }
            }
        }
    }

    /**
     * Returns the item views of the sgv; a view type is the position in this list.
     * @return the item views
     */
    public List<ItemView> getItemViews() {
        // Returns the live list; changes made by callers affect view types.
        return itemViews;
    }

    /**
     * Gets the view mappings of the template.
     */
    public MapTemplateModel.ViewMappings getViewMappings() {
        // May be null until updateItems has run on an adapter that stores mappings.
        return viewMappings;
    }

    /**
     * Replaces the card items, binds the item views and view mappings
     * and selects the default item.
     */
    public void updateItems(List<ListTemplateItem> newItems, List<ItemView> itemViews, MapTemplateModel.ViewMappings viewMappings) {

        // calculate the diff between the old and the new items
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardDiffCallback(items, newItems));

        // Set the new data for the adapter
        items.clear();
        // newItems must not be null, or addAll throws.
        items.addAll(newItems);

        // bind the item views to the necessary dependencies
        bindItemViews(itemViews);
        // bind the template sgv view fields to the necessary dependencies
        bindViewMappings(viewMappings);

        // Updates are dispatched only after the views and mappings are bound, so new holders can
        // find their view type.
        diffResult.dispatchUpdatesTo(this);

        // Runs after dispatch so the listener sees the new positions.
        selectDefaultItem();
    }

    /**
     * Binds the view mappings
     * @param viewMappings the mapping definition of the template
     */
    protected abstract void bindViewMappings(MapTemplateModel.ViewMappings viewMappings);

    /**
     * Binds the item views to this adapter
     */
    protected abstract void bindItemViews(List<ItemView> sgvViews);

    public void setSelectionListener(OnPositionSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

   /**
    * The argument is a dimension resource id. It is converted to pixels and truncated, e.g. 300.7
    * becomes 300.
    */
   public void setFixedWidthFromDimen(Context context, int fixedWidth) {
        this.fixedWidth = (int)context.getResources().getDimension(fixedWidth);
    }

    public void setSelectedPosition(int adapterPosition) {
        // Clears the old indicator with a false payload; skipped when nothing was selected or the
        // position is the same.
        if(this.selectedPosition != -1 && this.selectedPosition!= adapterPosition){
            notifyItemChanged(selectedPosition, false);
        }
        this.selectedPosition = adapterPosition;
        // Out-of-range positions, -1 included, are stored but not notified.
        if(selectedPosition >= 0 && selectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition, true);
        }
    }

    public List<ListTemplateItem> getItems() {
        return items;
    }

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

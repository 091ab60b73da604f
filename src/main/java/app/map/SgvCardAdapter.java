/*
 * Shows map cards whose content is an SGV view chosen per item. bindItemViews records each item
 * view's id against its index, getItemViewType looks up an item's viewId there, and
 * onCreateViewHolder builds the SGV container from the item view at that index. A full bind
 * decorates the container and wires SGV and card clicks; a payload bind only toggles the selection
 * container.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseSgvItemBinding;
import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;
import app.sgv2.SgvViewBuilder;

import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.ColorScheme;

import kotlin.Unit;

public class SgvCardAdapter extends BaseCardAdapter {

    /**
     * Maps an item view id to its index in the list passed to bindItemViews; for duplicate ids the
     * later index wins. Example: ids a, b, a map to a=2, b=1.
     */
    private Map<String, Integer> viewTypeIds = new HashMap<>();
    ColorScheme themeProvider;

    public SgvCardAdapter(ColorScheme themeProvider) {
        this.themeProvider = themeProvider;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ListTemplateItem item = items.get(position);
        Integer val = viewTypeIds.get(item.getViewId());
        // An item whose viewId is not in the map falls back to view type 0.
        return val != null ? val : 0;
    }

    @Override
    protected void bindItemViews(List<ItemView> sgvViews) {
        // Null or empty input leaves the stored views and the map as they were.
        if (sgvViews == null || sgvViews.isEmpty()) {
            // there are no views to map so early quit
            return;
        }

        for (int i = 0; i < sgvViews.size(); ++i) {
            ItemView itemView = sgvViews.get(i);
            // Views are appended to the base list rather than replacing it; the map stores i, the
            // index within sgvViews, which onCreateViewHolder uses to index getItemViews().
            getItemViews().add(itemView);
            // saves the position of the item for this view type
            viewTypeIds.put(itemView.getId(), i);
        }
    }

    @Override
    protected void bindViewMappings(MapTemplateModel.ViewMappings viewMappings) {
        // we don't do anything for view mappings
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

        ListTemplateItem item = items.get(position);
        // Null entries are skipped without a bind.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // The Boolean sent by setSelectedPosition shows or hides container2 and redraws the
            // card, leaving the SGV content as it is.
            boolean isSelected = (boolean) payloads.get(0);
            ((SgvViewHolder)holder).binding.container2.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            ((SgvViewHolder)holder).binding.card.invalidate();
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseSgvItemBinding sgvItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                               R.layout.item_map_card_sgv,
                                                               parent,
                                                               false);
        // create the SGVContainerView that holds the sgv view. A viewType is just the position of the view item.
        SGVModel model = getItemViews().get(viewType).getRootView();
        // The viewType is used as an index into getItemViews(), so it must be below that list's
        // size; each holder gets its own container built from that view's root model.
        SGVContainerView containerView = SGVFactory.createViewWithLayoutType(parent.getContext(), model, SGVFactory.LayoutParamType.MATCH_BOTH);
        sgvItemBinding.container.addView(containerView);

        SgvViewHolder viewHolder = new SgvViewHolder(sgvItemBinding);
        // bind() works on this container, so it is attached before the holder is returned and thus
        // before any bind can run.
        viewHolder.attachMapView(containerView);

        return viewHolder;
    }

    /**
     * View Holder class for a card
     */
    class SgvViewHolder extends CardViewHolder<BaseSgvItemBinding>
    {
        private SGVContainerView mapView;

        SgvViewHolder(BaseSgvItemBinding sgvItemBinding) {
            super(sgvItemBinding);

            // As with the fixed cards, a positive fixedWidth read at creation overrides the card
            // width.
            if (fixedWidth > 0) {
                binding.card.getLayoutParams().width = fixedWidth;
            }
        }

        void attachMapView(SGVContainerView containerView){
            this.mapView = containerView;
        }

        private Unit onActionSelected(ListTemplateItem item, ActionModel actionModel, SGVItem sgvItem)
        {
            actionListener.onActionClicked(item, actionModel);
            // Returns Unit.INSTANCE so the method can serve as the result of the two-argument
            // callback given to ActionDispatcher.
            return Unit.INSTANCE;
        }


        private void onSgvItemClicked(ListTemplateItem item, SgvViewBuilder viewBuilder, List<ActionButtonModel> sgvItemList) {

            // A new dispatcher per click receives the item and its button list; a chosen action
            // goes to onActionClicked and the loaded buttons go to onButtonsLoaded.
            ActionDispatcher aDispacher = new ActionDispatcher();
            aDispacher.dispatchAction(item, sgvItemList, (actionModel, sgvItem) -> onActionSelected(item, actionModel, sgvItem),
                    actionListener::onButtonsLoaded);
        }


        private void onCardClicked(ListTemplateItem item, View v){
            if (actionListener != null) {
                actionListener.onCardClicked(item);
            }
        }


        @Override
        protected void bind(ListTemplateItem item) {
            binding.setItem(item);

            // apply decorations to the template. decorations is theme and height/width of view
            mapView.applyDecoration(item, (ThemeDecorationMapper.Companion.fromColors(themeProvider)));

            boolean isSelected = getAdapterPosition() == selectedPosition;
            binding.container2.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // The lambda captures this item, so each bind installs a listener for the item now
            // shown.
            mapView.setOnSGVIewClickListener( (sgvViewBuilder, sgvItems) ->  {
                onSgvItemClicked(item, sgvViewBuilder, sgvItems);
            });

            binding.card.setOnClickListener((v) -> onCardClicked(item, v));
        }
    }
}

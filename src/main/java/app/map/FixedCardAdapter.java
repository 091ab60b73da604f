/*
 * Shows map cards in one fixed layout, building each card's content from the item and the template
 * view mappings stored by bindViewMappings. Colors are resolved once from the Context when the
 * adapter is created. A full bind fills the card, the selection indicator, the call button, the
 * location label and the navigate button; a bind with payloads only toggles the selection
 * indicator. Click handlers forward to the CardActionListener held by BaseCardAdapter, if one is
 * set.
 */
package app.map;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.CardModelBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.List;

import app.theme.ColorScheme;

public class FixedCardAdapter extends BaseCardAdapter {

    private ColorScheme themeProvider;

    private int primaryTextColor;
    private int emptyLabelColor;
    private int secondaryLabelColor;
    private int mableColor;


    FixedCardAdapter(Context context, ColorScheme themeProvider) {
        // The colors are looked up once here and shared by every card bind.
        this.emptyLabelColor = ContextCompat.getColor(context, R.color.text_empty_label);
        this.secondaryLabelColor = ContextCompat.getColor(context, R.color.text_secondary_label);
        this.primaryTextColor = ContextCompat.getColor(context, com.zennetec.nowchat.R.color.primary_text_color);
        this.mableColor = ContextCompat.getColor(context, R.color.mable);

        this.themeProvider = themeProvider;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * bind() needs these mappings to build a CardModel; while they are null, cards are bound
     * without a model.
     */
    @Override
    protected void bindViewMappings(MapTemplateModel.ViewMappings viewMappings) {
        // save the model so we can create the card model
        this.viewMappings = viewMappings;
    }

    /**
     * The layout is fixed, so the item view list is ignored and every card uses the default view
     * type.
     */
    @Override
    protected void bindItemViews(List<ItemView> sgvViews) {
        // we don't do anything for item views
    }

    /**
     * Full bind; null entries in items are skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        ListTemplateItem item = items.get(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Empty payloads mean an ordinary change, so the full bind runs.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // The payload expected here is the Boolean that setSelectedPosition sends: true for
            // the new selection, false for the old one. Only the first payload is read, and only
            // the indicator is updated and the card redrawn, without rebinding its content.
            boolean isSelected = (boolean) payloads.get(0);
            ((FixedCardViewHolder)holder).binding.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            ((FixedCardViewHolder)holder).binding.cardView.invalidate();
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every card inflates the same layout whatever the view type; attachToRoot is false
        // because RecyclerView adds the view itself.
        CardModelBinding cardModelBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                    R.layout.item_map_card_fixed,
                                                                    parent,
                                                                    false);
        return new FixedCardViewHolder(cardModelBinding);
    }

    /**
     * View Holder class for a card
     */
    class FixedCardViewHolder extends CardViewHolder<CardModelBinding>
    {
        FixedCardViewHolder(CardModelBinding cardModelBinding) {
            super(cardModelBinding);

            // fixedWidth is read when the holder is created: a positive value overrides the layout
            // width, and the default -1 keeps it. Holders created before setFixedWidthFromDimen
            // keep their old width.
            if (fixedWidth > 0) {
                binding.cardView.getLayoutParams().width = fixedWidth;
            }
        }

        /**
         * Each click handler does nothing while no CardActionListener is set.
         */
        private void onCardClicked(ListTemplateItem item, View v) {
            if (actionListener != null) {
                actionListener.onCardClicked(item);
            }
        }

        private void onCallClicked(ListTemplateItem item, View v) {
            if (actionListener != null) {
                actionListener.onCallClicked(item);
            }
        }

        private void onNavigateClicked(ListTemplateItem item, View v) {
            if (actionListener != null) {
                actionListener.onNavigateClicked(item);
            }
        }

        @Override
        protected void bind(ListTemplateItem item) {
            Context context = itemView.getContext();
            if (viewMappings != null) {
                // The model combines the item with the view mappings and the primary text and
                // mable colors.
                CardModel model = CardModel.from(item, viewMappings, context, primaryTextColor, mableColor);
                binding.setCardModel(model);
            }

            // show the selection indicator if this card is selected
            boolean isSelected = getAdapterPosition() == selectedPosition;
            // Selection is judged from the holder's adapter position at bind time; later changes
            // arrive as payload binds.
            binding.selectedIndicator.setVisibility(isSelected ? View.VISIBLE :  View.GONE);

            // apply a listener so you can click in the card
            binding.cardView.setOnClickListener((v) -> onCardClicked(item, v));

            // Three call button states: no phone hides the button; a phone with an empty number
            // shows a disabled icon; a phone with a number shows the phone icon, tinted when a
            // theme is present, with a click handler.
            if (item.getPhone() == null) {
                binding.callButton.setVisibility(View.GONE);
            } else {
                binding.callButton.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getPhone().getNumber())) {
                    binding.callButton.setImageResource(R.drawable.ic_phone);
                    binding.callButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

                    if (themeProvider != null) {
                        binding.callButton.setColorFilter(themeProvider.getTintColor(), PorterDuff.Mode.SRC_IN);
                    }
                    binding.callButton.setOnClickListener((v) -> onCallClicked(item, v));
                } else {
                    binding.callButton.setImageResource(R.drawable.ic_phone_call_disabled);
                    binding.callButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    // Holders are recycled, so the listener is cleared here; otherwise a previous
                    // card's call handler would stay on the disabled button.
                    binding.callButton.setOnClickListener(null);
                }
            }

            // Coordinates decide the label style: with them the label uses the secondary color and
            // no icon; without them, or with no location at all, it uses the empty color and an
            // error icon on its left.
            if (item.getLocation() != null && item.getLocation().getCoordinates() != null) {
                // coordinates are valid
                binding.locationLabel.setTextColor(secondaryLabelColor);
                // All four drawables are cleared so a recycled label drops an error icon left over
                // from an earlier card.
                binding.locationLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else {
                // no coordinates, use the empty label color
                binding.locationLabel.setTextColor(emptyLabelColor);
                binding.locationLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_outline_primary_accent, 0, 0, 0);
            }


            // Navigation needs an address or coordinates, while the label above needs coordinates.
            // Example: address set and coordinates null gives an error-styled label but an enabled
            // navigate button.
            Location location = item.getLocation();
            // handle navigate button
            if (location == null || (location.getAddress() == null &&
                                     location.getCoordinates() == null)) {
                binding.navigateButton.setImageResource(R.drawable.ic_navigation_disabled);
                binding.navigateButton.setOnClickListener(null);
                binding.navigateButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                binding.navigateButton.setImageResource(R.drawable.ic_navigation_transparent);
                binding.navigateButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                binding.navigateButton.setOnClickListener((v) -> onNavigateClicked(item, v));
            }
        }
    }
}

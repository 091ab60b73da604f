/*
 * Shows a card section as one horizontal row of cards drawn by a CardsAdapter. The constructor
 * builds the row and its adapter once per holder, and each bind reuses both. bind passes the
 * section to the data binding, applies the offline flag, and replaces the adapter's cards.
 */
package app.homepage.sections;

import com.zennetec.mobilesky.utils.BindingViewHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;

import app.databinding.AlpSectionBinding;
import app.theme.ColorScheme;

import app.alp.ActionListener;
import app.alp.CardsAdapter;

/**
 * The ViewHolder for card sections, backed by a {@link CardsAdapter}.
 */
public class CardSectionViewHolder extends OfflineViewHolder<AlpSectionBinding> {
    /**
     * The adapter that displays the cards.
     */
    private CardsAdapter adapter;

    CardSectionViewHolder(AlpSectionBinding binding, ActionListener callback, OfflineModeController connectivityState, LifecycleOwner owner, ColorScheme navigator) {
        super(binding);
        // Horizontal and not reversed, so the cards form one row in layout order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // The adapter is made once per holder, so a recycled holder keeps it and only its items
        // change on bind.
        adapter = new CardsAdapter(connectivityState, owner, navigator);
        adapter.setActionListener(callback);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Binds the data from {@param section} to the card views in the RecyclerView.
     */
    public void bind(AlpCardSectionModel section, boolean offline) {
        binding.setSection(section);
        // The same offline flag sets the expanded state and the offline click handling in the next
        // line, so the two stay in step.
        binding.setExpanded(offline);
        enableOfflineClicks(offline);
        adapter.setItems(section.getItemView(), section.getCards());
    }
}

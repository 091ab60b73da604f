package app.homepage.sections;

import com.zennetec.mobilesky.utils.BindingViewHolder;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.FlexibleDividerDecoration;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;
import com.zennetec.sdk.rest.models.clp.sections.SectionScrollingType;

import app.databinding.AlpItemSectionBinding;
import app.performance.PerformanceTraceLogger;
import app.support.PageLoadTracker;
import app.theme.ColorScheme;

import java.util.Objects;

import app.alp.ActionListener;
import app.alp.QuickActionsSheet;

import app.carousel.CarouselSnapHelper;

/**
 * The {@link RecyclerView.ViewHolder} for all {@link AlpItemSectionModel} styles (including {@link SectionOrientation#HORIZONTAL} and
 * {@link SectionOrientation#VERTICAL} versions).
 */
public class ItemSectionViewHolder extends OfflineViewHolder<AlpItemSectionBinding> {
    /**
     * The adapter that holds all of the item views displayed by this {@link RecyclerView.ViewHolder}.
     */
    private app.alp.SectionAdapter adapter;
    /**
     * Whether the UI for the current section is displayed vertically like a list, or horizontally as a scrolling carousel.
     */
    private boolean horizontal = true;
    /**
     * The {@link GridLayoutManager} that manages how the items fit into the view.
     */
    private GridLayoutManager layoutManager;
    /**
     * Applies the section's scrolling type to the list.
     */
    private final CarouselSnapHelper snapHelper = new CarouselSnapHelper(1);
    /**
     * Divider decoration used for single-column vertical lists.
     */
    private FlexibleDividerDecoration itemDecoration = null;
    /**
     * Receives the 'See All' redirection of the section.
     */
    private ActionListener callback;
    /**
     * Color scheme passed to the adapter and the binding.
     */
    private ColorScheme navigator;

    /**
     * The main construct for the {@code ItemSectionViewHolder}.
     *
     * @param binding The inflated XML data binding used for the item's UI.
     * @param orientation The {@link SectionOrientation} of the {@link AlpItemSectionModel} for the {@code binding UI}.
     * @param callback The {@link ActionListener} to pass Click and Resource actions to the presenting UI Controller.
     * @param listener The {@link QuickActionsSheet.ButtonsListener} passed to the adapter.
     * @param navigator The {@link ColorScheme} passed to the adapter and the binding.
     * @param featureFlags The {@link PerformanceTraceLogger} passed to the adapter.
     * @param connectivityState The {@link OfflineModeController} passed to the adapter.
     * @param lifecycleOwner The {@link LifecycleOwner} passed to the adapter.
     */
    public ItemSectionViewHolder(AlpItemSectionBinding binding, SectionOrientation orientation, ActionListener callback, QuickActionsSheet.ButtonsListener listener, ColorScheme navigator, PerformanceTraceLogger featureFlags, OfflineModeController connectivityState, LifecycleOwner lifecycleOwner) {
        super(binding);
        this.callback = callback;
        this.navigator = navigator;
        adapter = new app.alp.SectionAdapter(connectivityState, featureFlags, lifecycleOwner);
        adapter.setClickListener(callback);
        adapter.setMediaListener(listener);
        adapter.setAnalytics(navigator);
        horizontal = orientation == SectionOrientation.HORIZONTAL;
        layoutManager = new GridLayoutManager(getContext(), 1, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                PageLoadTracker.INSTANCE.onScrolled();
            }
        });
    }

    /**
     * Manages the {@link ItemSectionViewHolder} item's UI padding for the {@link RecyclerView}.
     *
     * @param columnsCount The number of list columns being bound.
     * @param resources    The {@link Resources} used for the dividers and padding.
     */
    private void updatePadding(int columnsCount, Resources resources) {
        if (columnsCount > 1) {
            if (itemDecoration != null) {
                final float gutterMinus1 = resources.getDimension(R.dimen.margin_5x);
                final float gutter = resources.getDimension(R.dimen.margin_3x);
                final float bottomGutter = resources.getDimension(com.zennetec.velvirex.R.dimen.margin_6x);
                binding.list.removeItemDecoration(itemDecoration);
                itemDecoration = null;
                binding.list.setPadding((int) gutterMinus1, 0, (int) gutter, (int) bottomGutter);
            }
        } else {
            if (itemDecoration != null) {
                binding.list.removeItemDecoration(itemDecoration);
            }
            Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_alp_list_section_divider, null);
            // Throws NullPointerException if the divider drawable cannot be loaded.
            itemDecoration = new FlexibleDividerDecoration(Objects.requireNonNull(drawable), RecyclerView.VERTICAL);
            itemDecoration.setSkipLastItem(true);
            binding.list.addItemDecoration(itemDecoration);
            binding.list.setPadding(0, 0, 0, 0);
        }
    }

    public void bind(final AlpItemSectionModel section, boolean displayOfflineEntries, boolean offline) {
        boolean emptySection = section.isEmpty();
        binding.setSection(section);
        // Offline mode applies when offline and either details are shown or the section is not
        // available offline.
        boolean availableOffline = offline && (displayOfflineEntries || !section.isAvailableOffline());
        binding.setExpanded(availableOffline);
        enableOfflineClicks(availableOffline);

        Resources resources = getContext().getResources();
        int orientation = resources.getConfiguration().orientation;
        boolean isWideScreen = (orientation == Configuration.ORIENTATION_LANDSCAPE || KeyboardAndScreenUtils.isLargeScreen(getContext()));

        // Any scrolling type other than FREE attaches snapping; FREE detaches it so a recycled
        // holder does not keep the previous section's snapping.
        if (section.getScrollingType() != SectionScrollingType.FREE) {
            snapHelper.setScrollingType(section.getScrollingType());
            snapHelper.attachToRecyclerView(binding.list);
        } else {
            snapHelper.attachToRecyclerView(null);
        }
        binding.setViewModel(navigator);
        final int columnsCount;
        int itemCount = section.getItems().size();

        // The header only opens See All while online; offline holders keep whatever listener was
        // set before.
        if (!availableOffline) {
            binding.toolbar.getRoot().setOnClickListener(v -> onSeeAllClicked(section, v));
        }

        if (horizontal) {
            // The span is capped by the item count, for example a column count of 3 with 2 items
            // gives 2 columns; for horizontal lists the row count is used.
            columnsCount = Math.min(section.getRowCount(), itemCount);
        } else if (isWideScreen) {
            columnsCount = Math.min(section.getWideScreenColumnCount(), itemCount);
        } else {
            columnsCount = Math.min(section.getColumnCount(), itemCount);
        }
        // An empty section gives 0, which is not a valid span count, so the layout keeps its
        // previous span.
        if (columnsCount > 0) {
            layoutManager.setSpanCount(columnsCount);
            if (!horizontal) {
                adapter.setCompact(columnsCount > 1);
            }
        }
        // Resetting the adapter when the item views change forces the list to create fresh item
        // views instead of reusing incompatible ones.
        if (!adapter.getItemViews().isEmpty()) {
            if (section.getItemViews() != adapter.getItemViews()) {
                binding.list.setAdapter(null);
                binding.list.setAdapter(adapter);
            }
        }
        adapter.updateSection(section);

        // Padding and dividers apply only to vertical lists.
        if (!horizontal) {
            updatePadding(columnsCount, resources);
        }
    }

    /**
     * Handles behavior related to when a user taps the 'See All...' button in the {@link AlpItemSectionModel}.
     *
     * @param section {@link AlpItemSectionModel} that contains the information for
     *                the {@link ActionListener} callback.
     * @param view    The clicked view.
     */
    private void onSeeAllClicked(AlpItemSectionModel section, View view) {
        if (callback != null) {
            callback.onRedirect(section.getSeeAllRedirection());
        }
    }
}

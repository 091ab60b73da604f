/*
 * Shows a section's cards in a RecyclerView, each card drawn by an SGVContainerView built from one
 * of the section's item view templates. updateSection brings in data: a change of templates,
 * orientation or card size resets everything, and otherwise only the card list is diffed. Each
 * item's viewId selects the template index that serves as its view type, and onCreateViewHolder
 * sizes the row from orientation, compact mode and card size. ItemViewHolder.bind applies theme
 * decoration, click handling and the offline-modified outline, and every value emitted by the
 * offline state LiveData redraws all rows.
 */
package app.alp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.CardSize;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.diff.CardDiffCallback;
import app.params.PerformanceTrace;
import app.performance.PerformanceTraceLogger;
import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;
import app.sgv2.SgvViewBuilder;
import app.support.ResourceColors;
import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ItemViewHolder> {
    /**
     * Card data in display order; adapter position n is items.get(n).
     */
    private final List<AlpItemModel> items = new ArrayList<>();
    /**
     * Templates from the last structural update; a template's index here is the view type that
     * onCreateViewHolder turns back into a template.
     */
    private final List<ItemView> itemViews = new ArrayList<>();
    /**
     * Template id to index in itemViews, rebuilt together with itemViews; with duplicate ids the
     * later index wins, e.g. ids [a, b, a] leave a mapped to 2.
     */
    private final Map<String, Integer> viewTypes = new HashMap<>();
    /**
     * Colour scheme handed to every bind to build the card decoration.
     */
    private ColorScheme analytics;
    /**
     * Read only when layouts are chosen in onCreateViewHolder, and setCompact does not notify, so
     * existing rows keep their old layout until they are recreated.
     */
    private boolean compact = false;
    /**
     * Null until the first updateSection, which layoutResId and onCreateViewHolder treat as
     * horizontal.
     */
    private SectionOrientation orientation;
    private CardSize cardSize;
    private ActionListener clickListener;
    private QuickActionsSheet.ButtonsListener mediaListener;
    private final PerformanceTraceLogger tracker;

    /**
     * The offline state is observed for the owner's lifecycle, so the LiveData drops this observer
     * when the owner is destroyed.
     */
    public SectionAdapter(OfflineModeController offlineModeController,
                          PerformanceTraceLogger tracker, LifecycleOwner owner) {
        this.tracker = tracker;
        LiveData<Boolean> transparentSurfaceLiveData =
                offlineModeController.getOfflineState();
        transparentSurfaceLiveData.observe(owner, this::onRefreshChanged);
    }

    /**
     * The vertical row is used only for vertical, non-compact sections; horizontal, compact and
     * not-yet-set orientations all get the horizontal row.
     */
    private int layoutResId() {
        return orientation == SectionOrientation.VERTICAL && !compact
                ? R.layout.row_homepage_item_vertical
                : R.layout.row_homepage_item_horizontal;
    }

    /**
     * The emitted value is ignored; a full rebind makes each visible holder run bind again and
     * refresh its outline from its item.
     */
    private void onRefreshChanged(Boolean isRefreshing) {
        notifyDataSetChanged();
    }

    public List<ItemView> getItemViews() {
        return itemViews;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Listeners and colours are read at bind time, so setting them later affects only rows
        // bound afterwards.
        holder.bind(items.get(position), this.clickListener, this.mediaListener, this.analytics);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index into itemViews; an item whose viewId matched no template arrives
        // here as 0 and is drawn with the first template.
        SGVModel viewModel = itemViews.get(viewType).getRootView();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutResId(), parent, false);

        // Vertical cards stretch to the width only, while horizontal or unset orientation fills
        // both dimensions of the row.
        SGVFactory.LayoutParamType layoutType = orientation == SectionOrientation.VERTICAL
                ? SGVFactory.LayoutParamType.MATCH_WIDTH
                : SGVFactory.LayoutParamType.MATCH_BOTH;
        SGVContainerView sharedSGVRenderer = SGVFactory.createViewWithLayoutType(
                parent.getContext(), viewModel, layoutType);
        FrameLayout layout = (FrameLayout) view;

        // Horizontal rows with both dimensions given get a fixed size converted from dp to pixels;
        // cardSize must be non-null here, and in compact mode, since its getters are called.
        if (orientation == SectionOrientation.HORIZONTAL
                && cardSize.getHeight() != null
                && cardSize.getWidth() != null) {
            layout.getLayoutParams().height = (int)
                    ResourceColors.dpToPx(cardSize.getHeight());
            layout.getLayoutParams().width = (int)
                    ResourceColors.dpToPx(cardSize.getWidth());
        } else if (compact) {
            layout.getLayoutParams().height = cardSize.getHeight() != null
                    ? (int) ResourceColors.dpToPx(cardSize.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Index 0 puts the renderer first in the FrameLayout, so it is drawn beneath any views the
        // row layout already holds, such as the offline cloud.
        layout.addView(sharedSGVRenderer, 0);

        return new ItemViewHolder(view, sharedSGVRenderer, tracker);
    }

    public void setClickListener(ActionListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Without templates no view type can be resolved, so no rows are shown even if items
        // exist.
        return itemViews.isEmpty() ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String viewId = items.get(position).getViewId();
        Integer viewType = viewTypes.get(viewId);
        // An unknown or null viewId falls back to type 0, the first template.
        return viewType != null ? viewType : 0;
    }

    /**
     * Structural changes rebuild all rows, while card-only changes go through DiffUtil so
     * unchanged rows are kept.
     */
    public void updateSection(AlpItemSectionModel section) {
        List<ItemView> newItemViews = section.getItemViews();
        List<AlpItemModel> newItems = section.getItems();
        SectionOrientation newOrientation = section.getOrientation();
        CardSize newCardSize = section.getCardSize();

        // cardSize is compared by reference, so a new CardSize object with equal values still
        // takes the full-reset path.
        if (!Objects.equals(itemViews, newItemViews) ||
                newOrientation != orientation || newCardSize != cardSize) {
            itemViews.clear();
            viewTypes.clear();
            // Template i becomes view type i, e.g. templates with ids [x, y] map x to 0 and y to
            // 1.
            for (int i = 0; i < newItemViews.size(); i++) {
                ItemView view = newItemViews.get(i);
                itemViews.add(view);
                viewTypes.put(view.getId(), i);
            }
            orientation = newOrientation;
            cardSize = newCardSize;
            items.clear();
            items.addAll(newItems);
            // Existing holders may have been built from templates that now carry other indices, so
            // all of them are discarded.
            notifyDataSetChanged();
        } else {
            // The diff is fully computed while items still holds the old list, before it is
            // replaced.
            DiffUtil.DiffResult cardsDiffResult = DiffUtil.calculateDiff(
                    new CardDiffCallback(items, newItems));
            items.clear();
            items.addAll(newItems);
            // Updates are dispatched only after items holds the new list, so rebinds triggered by
            // the dispatch read the new cards.
            cardsDiffResult.dispatchUpdatesTo(this);
        }
        // Ends the ALP open trace after each update, on both paths.
        tracker.stopTrace(PerformanceTrace.OpenALP.INSTANCE);
    }

    public void setMediaListener(QuickActionsSheet.ButtonsListener listener) {
        mediaListener = listener;
    }

    public void setAnalytics(ColorScheme analytics) {
        this.analytics = analytics;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private SGVContainerView renderer;
        private CornerOfflineCloudView offlineCloud;
        private PerformanceTraceLogger itemTracker;
        /**
         * Outline width in pixels, read once from resources and applied while the item is modified
         * offline.
         */
        private int strokeWidth;

        ItemViewHolder(View itemView, SGVContainerView renderer,
                       PerformanceTraceLogger tracker) {
            super(itemView);
            this.renderer = renderer;
            // May be null when the row layout has no such view; updateOfflineState checks for
            // that.
            this.offlineCloud = itemView.findViewById(R.id.cornerOfflineCloud);
            strokeWidth = itemView.getContext().getResources().getDimensionPixelSize(
                    R.dimen.offline_modified_card_outline_size);
            itemTracker = tracker;
        }

        /**
         * Hands the SGV element's gestures and both listeners to a new ActionDispatcher on each
         * tap.
         */
        private static void dispatchSelection(ActionListener clickListener,
                                              QuickActionsSheet.ButtonsListener mediaListener,
                                              SgvViewBuilder element, List gestures) {
            new ActionDispatcher().dispatchWithCallback(gestures, clickListener, mediaListener);
        }

        /**
         * Does nothing without a listener; otherwise reports the item's action with the value of
         * its first text cell, or null if it has none.
         */
        private void onCardClick(ActionListener clickListener, AlpItemModel item, View view) {
            if (clickListener == null) return;
            clickListener.onActionInvoked(
                    item.getActionModel(), findTextValue(item.getCells()));
        }

        private void updateOfflineState(boolean isModifiedOffline) {
            // A stroke width of 0 removes the outline; rows that are not MaterialCardView get no
            // outline at all.
            if (itemView instanceof MaterialCardView) {
                ((MaterialCardView) itemView).setStrokeWidth(
                        isModifiedOffline ? strokeWidth : 0);
            }
            if (offlineCloud != null) {
                offlineCloud.setVisibility(
                        isModifiedOffline ? View.VISIBLE : View.GONE);
            }
        }

        public void bind(AlpItemModel item, ActionListener clickListener,
                         QuickActionsSheet.ButtonsListener mediaListener, ColorScheme analytics) {
            boolean hasVideo = false;
            // Looks for the first non-null media cell holding a video and stops there.
            for (Cell cell : item.getCells()) {
                if (cell == null) {
                    continue;
                }
                if (cell.getType() == CellType.MEDIA && ((MediaCell) cell).getMedia() != null &&
                        ((MediaCell) cell).getMedia().getType() == MediaModel.Type.VIDEO) {
                    hasVideo = true;
                    break;
                }
            }

            // The video trace spans decoration and listener wiring, and is started and stopped
            // only for cards that hold a video.
            if (hasVideo) {
                itemTracker.logTrace(PerformanceTrace.VideoMediaCell.INSTANCE);
            }
            renderer.applyDecoration(item, ThemeDecorationMapper.Companion.fromColors(analytics));
            // The lambda captures this bind's listeners, so a recycled holder never uses those of
            // an earlier bind.
            renderer.setOnSGVIewClickListener(
                    (element, viewGestures) ->
                            dispatchSelection(clickListener, mediaListener, element, viewGestures));
            updateOfflineState(item.isModifiedOffline());
            // Replaced on every bind, so a recycled holder reports its current item, not the one
            // it showed before.
            itemView.setOnClickListener(view -> onCardClick(clickListener, item, view));

            if (hasVideo) {
                itemTracker.stopTrace(PerformanceTrace.VideoMediaCell.INSTANCE);
            }
        }

        /**
         * Null cells fail the instanceof test and are skipped; returns null when no text cell
         * exists.
         */
        public String findTextValue(List<Cell> cells) {
            for (Cell cell : cells) {
                if (cell instanceof TextCell) {
                    return ((TextCell) cell).getValue();
                }
            }
            return null;
        }
    }
}

package app.homepage.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.clp.chart.ReportType;
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;

import app.databinding.AlpItemSectionBinding;
import app.databinding.AlpSectionBinding;
import app.databinding.BaseChartSectionBinding;
import app.databinding.CardGridBinding;
import app.databinding.CarouselSectionBinding;
import app.databinding.MediaSectionBinding;

import app.navigation.NavigationSectionViewHolder;
import app.performance.PerformanceTraceLogger;
import app.params.PerformanceTrace;
import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.List;

import app.alp.ActionListener;
import app.alp.QuickActionsSheet;
import app.alp.ListHost;
import app.alp.ScrollStateHolder;

import app.diff.CardDiffCallback;

/**
 * A {@link RecyclerView.Adapter} that creates and binds the {@link RecyclerView.ViewHolder}s for each type of {@link AlpSectionModel}.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The {@link List} of individual {@link AlpSectionModel}s to hold.
     */
    private final List<AlpSectionModel> sections = new ArrayList<>();
    /**
     * The key for this set of homepage sections.
     */
    private String sectionKey;
    /**
     * Keeps the state of the holders' nested lists.
     */
    private final ScrollStateHolder stateManager = new ScrollStateHolder();
    /**
     * Callback for forwarding user navigation events.
     */
    private ActionListener callback;
    /**
     * Whether the offline details of the sections are hidden.
     */
    private boolean hidden;
    /**
     * When set, loading sections are bound with their own view instead of the loading placeholder.
     */
    private boolean loadingDisplayed;
    /**
     * Listener for clicks on buttons in the {@link app.alp.QuickActionsSheet}.
     */
    private QuickActionsSheet.ButtonsListener listener;
    /**
     * State management for determining if the app is in offline mode.
     */
    private final OfflineModeController connectivityState;
    /**
     * Passed to the navigation section holders.
     */
    private final OfflineImageLoader viewState;
    /**
     * Analytics tracker passed to the carousel holders.
     */
    private final AnalyticsTracker2 analytics;
    /**
     * Color scheme passed to the card, media and item section holders.
     */
    private final ColorScheme navigator;
    /**
     * Passed to the chart section holders.
     */
    private final ChartAccessibilityPrefs imageLoader;
    /**
     * Document access passed to the chart section holders.
     */
    private final DocumentRepository documentRepository;
    /**
     * Logger used to stop the shimmer performance traces.
     */
    private final PerformanceTraceLogger featureFlags;
    /**
     * The android {@link Context} this adapter is linked to; Used for determining which layout should be used for the chart sections.
     */
    private final Context context;
    /**
     * Used to observe the offline state and passed to the section holders.
     */
    private final LifecycleOwner lifecycleOwner;
    /**
     * Whether or not the carousels are loading data.
     */
    private final LiveData<Boolean> loading;

    /**
     * Constructor that is used to create Section containers with chart sections and other various HomePage sections.
     *
     * @param sectionKey          The {@link String} key for the current section of the Homepage being displayed.
     * @param connectivityState   The {@link OfflineModeController} used to determine whether the app is in offline mode.
     * @param viewState           The {@link OfflineImageLoader} passed to the navigation sections.
     * @param navigator           The {@link ColorScheme} passed to the card, media and item sections.
     * @param context             The {@link Context} that will contain this Adapter.
     * @param featureFlags        The {@link PerformanceTraceLogger} used to stop the shimmer traces.
     * @param analytics           The {@link AnalyticsTracker2} passed to the carousel sections.
     * @param imageLoader         Passed to the chart sections.
     * @param documentRepository  The {@link DocumentRepository} passed to the chart sections.
     * @param lifecycleOwner      The parent {@link LifecycleOwner} for the adapter and any operations that take place that need to be a part of a lifecycle (such as carousels).
     * @param loading             The {@link LiveData} for whether or not the sections are being loaded from the server.
     */
    public SectionAdapter(
            String sectionKey, OfflineModeController connectivityState,
            OfflineImageLoader viewState, ColorScheme navigator, Context context,
            PerformanceTraceLogger featureFlags, AnalyticsTracker2 analytics,
            ChartAccessibilityPrefs imageLoader, DocumentRepository documentRepository,
            LifecycleOwner lifecycleOwner, LiveData<Boolean> loading) {
        this.sectionKey = sectionKey;
        this.connectivityState = connectivityState;
        this.viewState = viewState;
        this.navigator = navigator;
        this.context = context;
        this.featureFlags = featureFlags;
        this.analytics = analytics;
        this.imageLoader = imageLoader;
        this.documentRepository = documentRepository;
        this.lifecycleOwner = lifecycleOwner;
        this.loading = loading;
        // The observer is bound to lifecycleOwner, so it only fires while that owner is at least
        // started and is removed when it is destroyed; any offline change rebinds every section
        // because the offline flags are read at bind time.
        connectivityState.getOfflineState().observe(lifecycleOwner, this::onDataChanged);
    }

    /**
     * Rebinds all sections whenever the offline state changes.
     */
    private void onDataChanged(Boolean offline) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both traces are stopped on every call, since RecyclerView asks for the count whenever it
        // lays out; repeated stops must therefore be harmless for the logger.
        featureFlags.stopTrace(PerformanceTrace.AppLaunchToShimmerGone.INSTANCE);
        featureFlags.stopTrace(PerformanceTrace.UserLoginToShimmerGone.INSTANCE);
        return sections.size();
    }

    /**
     * Determines which type of Homepage view should hold the {@link AlpSectionModel} at the index {@param position}.
     *
     * @param position The index of the item to determine the view type for.
     *
     * @return The {@link ViewType} value for the section, or -1 when there is none.
     */
    @Override
    public int getItemViewType(int position) {
        // Guards against RecyclerView.NO_POSITION and stale positions; -1 is not a known view
        // type, so onCreateViewHolder would throw if it were ever used to create a holder.
        if (position == RecyclerView.NO_POSITION || position >= sections.size()) {
            return -1;
        }

        AlpSectionModel model = sections.get(position);
        boolean loading;

        switch (model.getType()) {
            case CARD:
                return ViewType.VIEW_ALP_CARD_SECTION;
            case CONTENT:
                AlpCarouselSectionModel carouselSectionModel = (AlpCarouselSectionModel) model;
                loading = carouselSectionModel.isLoading();
                // A loading carousel shows the shared placeholder unless loadingDisplayed is set,
                // in which case the carousel holder itself is bound while still loading.
                if (loading && !loadingDisplayed) {
                    return ViewType.LOADING_SECTION;
                }
                return (carouselSectionModel.isSectionHeightBig()) ? ViewType.VIEW_CAROUSEL_SECTION_BIG : ViewType.VIEW_CAROUSEL_SECTION;
            case CHART:
                loading = model.isLoading();
                // Offline charts never show the placeholder, because they will not finish loading
                // until the app is back online.
                if (loading && !connectivityState.isOfflineValue() && !loadingDisplayed) {
                    return ViewType.LOADING_SECTION;
                } else {
                    return chartViewType((ChartsSectionModel) model);
                }
            case MEDIA:
                return ViewType.VIEW_ALP_MEDIA_SECTION;
            // ICON and NAVIGATION models must both be AlpNavigationSectionModel, or this cast
            // throws ClassCastException.
            case ICON:
            case NAVIGATION:
                AlpNavigationSectionModel navigationSectionModel = (AlpNavigationSectionModel) model;
                if (navigationSectionModel.getOrientation() == SectionOrientation.HORIZONTAL) {
                    switch (navigationSectionModel.getDisplayType()) {
                        case ICON:
                            return ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION;
                        case IMAGE:
                            return ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION;
                        case BASIC:
                            return ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION;
                        default:
                            break;
                    }
                } else {
                    if (navigationSectionModel.isTiles()) {
                        switch (navigationSectionModel.getDisplayType()) {
                            case ICON:
                                return ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION_TILE;
                            case IMAGE:
                                return ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION_TILE;
                            case BASIC:
                                return ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION_TILE;
                            default:
                                break;
                        }
                    } else {
                        // This is the default vertical list mode
                        switch (navigationSectionModel.getDisplayType()) {
                            case ICON:
                                return ViewType.VIEW_ALP_V_ICON_LIST_SECTION_NAVIGATION;
                            case IMAGE:
                                return ViewType.VIEW_ALP_V_IMAGE_LIST_SECTION_NAVIGATION;
                            case BASIC:
                                return ViewType.VIEW_ALP_V_BASIC_LIST_SECTION_NAVIGATION;
                            default:
                                break;
                        }
                    }
                }
                // Any other display type falls through to the item section handling
            case ITEM:
                AlpItemSectionModel itemSectionModel = (AlpItemSectionModel) model;
                loading = itemSectionModel.isLoading();
                if (loading && !loadingDisplayed) {
                    return ViewType.LOADING_SECTION;
                }
                return (itemSectionModel.getOrientation() == SectionOrientation.VERTICAL) ? ViewType.VIEW_ALP_V_LIST_SECTION : ViewType.VIEW_ALP_H_LIST_SECTION;

        }
        // Section types with no case here get -1, which onCreateViewHolder rejects with
        // IllegalArgumentException.
        return -1;
    }

    /**
     * This creates all available ViewHolder types for Homepage sections (including loading ViewHolders).
     *
     * @param parent   The {@link ViewGroup} to base the ViewHolder UI on.
     * @param viewType The type of {@link RecyclerView.ViewHolder} to create.
     *
     * @return A new {@link RecyclerView.ViewHolder} for the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ViewType.VIEW_ALP_H_LIST_SECTION:
            case ViewType.VIEW_ALP_V_LIST_SECTION:
                boolean horizontal = viewType == ViewType.VIEW_ALP_H_LIST_SECTION;
                // Vertical and horizontal item sections share one layout; the orientation is fixed
                // per holder here, which is why they need two view types.
                holder = new ItemSectionViewHolder((AlpItemSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_section, parent, false), horizontal ? SectionOrientation.HORIZONTAL : SectionOrientation.VERTICAL, callback, listener, navigator, featureFlags, connectivityState, lifecycleOwner);
                break;
            case ViewType.VIEW_ALP_V_BASIC_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_V_ICON_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_V_IMAGE_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION:
                holder = new NavigationSectionViewHolder((AlpSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_homepage_section, parent, false), callback, connectivityState, viewState, lifecycleOwner);
                break;
            case ViewType.VIEW_ALP_CARD_SECTION:
                holder = new CardSectionViewHolder((AlpSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_homepage_section, parent, false), callback, connectivityState, lifecycleOwner, navigator);
                break;
            case ViewType.VIEW_ALP_MEDIA_SECTION:
                holder = new MediaSectionViewHolder((MediaSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_media_section, parent, false), callback, navigator);
                break;
            case ViewType.VIEW_HOMEPAGE_CHART_SMALL:
                holder = new ChartSectionViewHolder((BaseChartSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_chart_section, parent, false), false, callback, documentRepository, imageLoader, featureFlags);
                break;
            case ViewType.VIEW_HOMEPAGE_CHART_BIG:
                holder = new ChartSectionViewHolder((BaseChartSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_chart_section, parent, false), true, callback, documentRepository, imageLoader, featureFlags);
                break;
            case ViewType.VIEW_HOMEPAGE_SCROLL_CHART_SMALL:
                holder = new ScrollChartViewHolder((BaseChartSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_chart_section, parent, false), callback, documentRepository, imageLoader, featureFlags);
                break;
            case ViewType.VIEW_CAROUSEL_SECTION:
            case ViewType.VIEW_CAROUSEL_SECTION_BIG:
                holder = new CarouselViewHolder((CarouselSectionBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_carousel_section, parent, false), callback, sectionKey, featureFlags, analytics, lifecycleOwner, loading);
                break;
            case ViewType.LOADING_SECTION:
                holder = new LoadingSectionViewHolder((CardGridBinding) DataBindingUtil.inflate(inflater, R.layout.row_alp_list_section_loading, parent, false));
                break;
            default:
                // Reached for -1 and any value not listed in ViewType.
                throw new IllegalArgumentException("Unknown viewType received.");
        }

        // Holders with nested lists are registered so their scroll positions can be kept across
        // recycling.
        if (holder instanceof ListHost) {
            stateManager.attach((ListHost) holder);
        }

        return holder;
    }

    /**
     * Order matters: on tablets a TimeSeries chart is always big, even when its orientation is
     * horizontal; otherwise horizontal charts scroll sideways before the report type is checked.
     */
    private int chartViewType(ChartsSectionModel chartSectionModel) {
        if (KeyboardAndScreenUtils.isTablet(context) && chartSectionModel.getChartReportType() == ReportType.TimeSeries) {
            return ViewType.VIEW_HOMEPAGE_CHART_BIG;
        }
        if (chartSectionModel.getOrientation() == ChartsSectionModel.Orientation.HORIZONTAL) {
            return ViewType.VIEW_HOMEPAGE_SCROLL_CHART_SMALL;
        }
        switch (chartSectionModel.getChartReportType()) {
            case TimeSeries:
            case Bar:
            case Pie:
                return ViewType.VIEW_HOMEPAGE_CHART_BIG;
            default:
                return ViewType.VIEW_HOMEPAGE_CHART_SMALL;
        }
    }

    /**
     * Binds each {@link AlpSectionModel} to the correct {@link RecyclerView.ViewHolder}.
     *
     * @param holder   The {@link RecyclerView.ViewHolder} to bind the current {@link AlpSectionModel} to in this pass through the sections array.
     * @param position The index in the sections array of the current item being bound to the {@link RecyclerView.ViewHolder}.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlpSectionModel model = sections.get(position);
        // Offline details are shown only while offline and not hidden by setHidden.
        boolean showDetails = connectivityState.isOfflineValue() && !hidden;
        // The view type is computed again rather than read from the holder, so it must match the
        // one the holder was created for; changing loadingDisplayed or a model's loading flag
        // without notifying the adapter would make these casts fail.
        switch (getItemViewType(position)) {
            case ViewType.VIEW_ALP_CARD_SECTION:
                ((CardSectionViewHolder) holder).bind((AlpCardSectionModel) model, showDetails);
                break;
            case ViewType.VIEW_ALP_MEDIA_SECTION:
                ((MediaSectionViewHolder) holder).bindSection((AlpMediaSectionModel) model, showDetails, connectivityState.isOfflineValue());
                break;
            case ViewType.VIEW_CAROUSEL_SECTION:
            case ViewType.VIEW_CAROUSEL_SECTION_BIG:
                ((CarouselViewHolder) holder).bindCarousel((AlpCarouselSectionModel) model);
                break;
            case ViewType.VIEW_HOMEPAGE_CHART_SMALL:
            case ViewType.VIEW_HOMEPAGE_CHART_BIG:
                ((ChartSectionViewHolder) holder).bind((ChartsSectionModel) model);
                break;
            case ViewType.VIEW_HOMEPAGE_SCROLL_CHART_SMALL:
                ((ScrollChartViewHolder) holder).bind((ChartsSectionModel) model);
                break;
            case ViewType.VIEW_ALP_V_LIST_SECTION:
            case ViewType.VIEW_ALP_H_LIST_SECTION:
                ((ItemSectionViewHolder) holder).bind((AlpItemSectionModel) model, showDetails, connectivityState.isOfflineValue());
                break;
            // The placeholder keeps animating until the holder is detached from the window.
            case ViewType.LOADING_SECTION:
                ((LoadingSectionViewHolder) holder).startAnimation();
                break;
            case ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION_TILE:
            case ViewType.VIEW_ALP_V_BASIC_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_V_ICON_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_V_IMAGE_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION:
            case ViewType.VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION:
                ((NavigationSectionViewHolder) holder).bind((AlpNavigationSectionModel) model, showDetails);
                break;
        }
        // Runs after binding so the restored position applies to the new section's items.
        if (holder instanceof ListHost) {
            stateManager.restoreScrollPosition((ListHost) holder);
        }
    }

    /**
     * Replaces the current {@link List} of {@link AlpSectionModel}s with the newly parsed HomePage data.
     *
     * @param newSections The new list of {@link AlpSectionModel}s.
     */
    public void updateSections(List<AlpSectionModel> newSections) {
        // The diff is calculated against the old list before it is replaced, and dispatched only
        // after the swap, so the update callbacks see the new contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardDiffCallback(sections, newSections));
        sections.clear();
        sections.addAll(newSections);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Saves the state into this adapter's ScrollStateHolder.
     */
    public void saveState(Bundle state) {
        stateManager.saveState(state);
    }

    /**
     * Restores the stored state into all of the visible views.
     */
    public void restoreState(Bundle state) {
        stateManager.restoreState(state);
    }

    /**
     * Set the {@link ActionListener} callback for forwarding and handling user navigation events.
     */
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * Set whether the offline details are hidden; rebinds all sections when the value changes.
     */
    public void setHidden(boolean hidden) {
        // Skips the full rebind when the value does not change.
        if (hidden != this.hidden) {
            this.hidden = hidden;
            notifyDataSetChanged();
        }
    }

    /**
     * Set whether loading sections are bound with their own view instead of the loading placeholder.
     */
    public void setLoadingDisplayed(boolean loadingShown) {
        this.loadingDisplayed = loadingShown;
    }

    /**
     * Set the {@link QuickActionsSheet.ButtonsListener} passed to the item section holders.
     */
    public void setListener(QuickActionsSheet.ButtonsListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the loading animation when a loading holder is detached from the window.
     *
     * @param holder The {@link RecyclerView.ViewHolder} being detached.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Ending the infinite animator here stops it from running for off-screen rows.
        if (holder.getItemViewType() == ViewType.LOADING_SECTION) {
            ((LoadingSectionViewHolder) holder).stopAnimation();
        }
    }

    /**
     * Gets the spacing category used to separate the section at {@param position} from the sections around it.
     *
     * @param position The position of the section in the current list.
     *
     * @return 13 when the section is wrapped into the bottom, 14 when a carousel follows it, 15 otherwise.
     */
    public int getSectionSpacing(int position) {
        // Out-of-range positions, including NO_POSITION, get the same value as a wrapped section.
        if (position == RecyclerView.NO_POSITION || position >= sections.size()) {
            return 13;
        }

        AlpSectionModel model = sections.get(position);
        if (isCarouselItem(position)) {
            AlpCarouselSectionModel carousel = (AlpCarouselSectionModel) model;
            // A carousel with more than one item or an over-style display always gets 13, before
            // the following section is checked.
            if (carousel.getItems().size() > 1 || carousel.isDisplayTypeOver()) {
                return 13;
            }
        }

        // position + 1 may be past the end; getItemViewType returns -1 then, so this is false for
        // the last section.
        if (isCarouselItem(position + 1)) {
            return 14;
        }

        if (model instanceof AlpMediaSectionModel) {
            AlpMediaSectionModel mediaSectionModel = (AlpMediaSectionModel) model;
            if (mediaSectionModel.isAdditionalDataHidden()) {
                return 13;
            }
        }

        return 15;
    }

    public boolean isCarouselItem(int position) {
        // Because && binds tighter than ||, the BIG check is outside the size guard;
        // getItemViewType still returns -1 for out-of-range positions.
        return position <= sections.size()
            && getItemViewType(position) == ViewType.VIEW_CAROUSEL_SECTION ||
            getItemViewType(position) == ViewType.VIEW_CAROUSEL_SECTION_BIG;
    }

    /**
     * The view type values of the individual {@link AlpSectionModel}s in the Homepage.
     */
    static class ViewType {
        static final int VIEW_ALP_CARD_SECTION = 1;
        static final int VIEW_ALP_MEDIA_SECTION = 7;
        static final int VIEW_HOMEPAGE_CHART_SMALL = 8;
        static final int VIEW_HOMEPAGE_CHART_BIG = 9;
        static final int VIEW_HOMEPAGE_SCROLL_CHART_SMALL = 10;
        static final int VIEW_CAROUSEL_SECTION = 11;
        static final int VIEW_CAROUSEL_SECTION_BIG = 12;
        static final int VIEW_ALP_V_LIST_SECTION = 4;
        static final int VIEW_ALP_H_LIST_SECTION = 5;
        static final int LOADING_SECTION = 6;
        static final int VIEW_ALP_V_ICON_LIST_SECTION_NAVIGATION = 17;
        static final int VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION = 19;
        static final int VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION = 16;
        static final int VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION = 22;
        static final int VIEW_ALP_V_IMAGE_LIST_SECTION_NAVIGATION = 20;
        static final int VIEW_ALP_H_BASIC_LIST_SECTION_NAVIGATION_TILE = 24;
        static final int VIEW_ALP_V_BASIC_LIST_SECTION_NAVIGATION = 23;
        static final int VIEW_ALP_H_IMAGE_LIST_SECTION_NAVIGATION_TILE = 21;
        static final int VIEW_ALP_H_ICON_LIST_SECTION_NAVIGATION_TILE = 18;
    }
}

/*
 * Keeps the state of a dynamic tab bar, where each tab is paired with its own DestinationStack,
 * and answers questions about which tab and stack are selected. A change to the client's tab bar
 * model runs loadTabs, which computes a TabUpdateResult on the computation scheduler and hands it
 * to onTabsLoaded on the main thread. onTabsLoaded stores the result in tabState, builds a
 * TabGroup for observers, dispatches navigation models and updates the selected index. tabState,
 * selectedIndex and selectedTabModel are shared by every public method, so selection, reselection
 * and stack lookups all read what the latest load stored. A null tab bar model resets all of this
 * state instead.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.HexColorUtils;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import logging.Logger;

import app.theme.ColorScheme;

import navigation2.Screen;
import navigation2.TabNavigationModel;

import app.core.DocumentSink;
import app.core.ProviderHolder;

import app.floorlist.EmptyFlag;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Provider;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DynamicMenuController {

    private Context context;
    private Provider<AnalyticsManager> analyticsProvider;
    private Provider<ColorScheme> themeProvider;
    private DocumentSink navigationDispatcher;

    /**
     * Selected tab position. It starts at -1 so that no tab counts as selected until a load or
     * selectTab sets it, and getSelectedStack and getSelectedTab treat -1 as out of range and
     * return null.
     */
    private EmptyFlag selectedIndex = new EmptyFlag(-1);
    /**
     * The TabGroup last posted to observers. onTabsLoaded compares each new group against its
     * value to skip tab bars that have not changed.
     */
    private MutableLiveData<TabGroup> tabs = new MutableLiveData<>();
    /**
     * Model of the tab the user last chose. It is passed into computeTabUpdate on each reload and
     * is used to push that tab's destination into the More tab's stack.
     */
    private TabModel selectedTabModel = null;
    private TabListUpdater tabRepository = new TabListUpdater();
    /**
     * Latest computed tab list. It starts as EMPTY rather than null, so size and index checks work
     * before the first load.
     */
    private TabListUpdater.TabUpdateResult tabState = TabListUpdater.Companion.getEMPTY();
    /**
     * Holds load and selection subscriptions so that reset can cancel any that are still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public DynamicMenuController(
            Context context,
            ClientRepository clientRepository,
            Provider<AnalyticsManager> analyticsProvider,
            Provider<ColorScheme> themeProvider,
            OfflineModeController offlineModeController,
            DocumentSink navigationDispatcher
    ) {

        this.context = context;
        this.analyticsProvider = analyticsProvider;
        this.themeProvider = themeProvider;
        this.navigationDispatcher = navigationDispatcher;

        // Monitor clients tab bar object changes and reload tabs as required
        clientRepository.getTabBarLiveData()
                .observeForever(this::onTabBarModelChanged);

        // Any non-null offline state, online or offline, clears the stacks of all unselected tabs
        // through refreshOtherTabs.
        offlineModeController.getOfflineState()
                .observeForever(this::onTabsReadyChanged);
    }

    // Track analytics for a particular tab
    private void trackTabAnalytics(int tabIndex) {
        // The caller must pass an index that is valid in both getTabModels and getTabs, otherwise
        // the lookup throws. Only a tab backed by an AlpTabModel has an effect: an AlpScreen
        // carrying the alp's id is pushed to the navigation dispatcher.
        TabModel tabModel = tabState.getTabModels().get(tabIndex);
        ProviderHolder destinationState = tabState.getTabs().get(tabIndex).getSecond();

        if (tabModel instanceof AlpTabModel) {
            AlpTabModel alpTabModel = (AlpTabModel) tabModel;
            String alpSysId = alpTabModel.getAlp().getId();
            navigationDispatcher.push(new Screen.AlpScreen(alpSysId));
        }
    }

    private void dispatchTabState(TabListUpdater.TabUpdateResult tabState) {
        // The whole tab state is turned into one set of navigation models and handed to the
        // dispatcher in a single call.
        Set<TabNavigationModel> models = TabNavigationModel.TabNavigationModelFactory.createModels(tabState);
        navigationDispatcher.dispatch(models);
    }

    private void loadTabs(@NonNull TabBarModel tabBarModel) {
        // The state is computed off the main thread and delivered on it, so onTabsLoaded and the
        // LiveData it updates run on the UI thread. The disposable is kept so that reset can
        // cancel a load that is still in flight.
        Disposable disposable = Single.fromCallable(() -> {
            return loadTabBarState(tabBarModel);
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabState -> {
                    onTabsLoaded(tabBarModel, tabState);
                });
        disposables.add(disposable);
    }

    /**
     * If necessary, push an alp destination fragment screen.
     */
    private void pushDestinationIfNeeded(TabModel selectedTabModel, @NonNull TabListUpdater.TabUpdateResult tabState) {
        // The selected tab counts as being in the More menu when its analytics id is among the ids
        // of the hidden tab models. A null selection never matches.
        boolean isSelectedTabInMoreMenu = selectedTabModel != null
                && tabState.toAnalyticsIds(tabState.getMoreHiddenTabModels()).contains(selectedTabModel.getAnalyticsSysId());
        // Index 4 holds the More tab
        if (isSelectedTabInMoreMenu && tabState.getSelectedIndex() == 4) {
            // The destination is pushed only when the tab is hidden and the More slot is selected.
            // The selected model's destination then goes onto the More tab's stack, so it appears
            // in that tab's content.
            kotlin.Pair<Tab, DestinationStack> moreMenuPair = tabState.getTabs().get(tabState.getSelectedIndex());
            DestinationScreen alpDestination = DestinationScreen.create(selectedTabModel);
            moreMenuPair.getSecond().push(alpDestination);
        }
    }

    private void trackSelectedTab() {
        // Records an app open for the selected tab. It is skipped when no tab is selected or when
        // the analytics provider yields null.
        Tab selectedTab = getSelectedTab();
        AnalyticsManager analyticManager = analyticsProvider.get();
        if (selectedTab != null && analyticManager != null) {
            analyticManager.trackAppOpen(selectedTab.getAnalyticsId(), selectedTab.getTitle());
        }
    }

    private void reset() {
        // Returns every field to its starting state after a null tab bar model. disposables.clear
        // cancels pending work but leaves the container usable for later loads.
        selectedTabModel = null;
        tabRepository.clear();
        tabState = TabListUpdater.Companion.getEMPTY();
        selectedIndex = new EmptyFlag(-1);
        tabs = new MutableLiveData<>();
        disposables.clear();
    }

    private TabGroup buildTabBarState(TabBarModel tabBarModel) {
        // The bar color is parsed from the model's hex string. The theme's default color is used
        // when that string cannot be parsed.
        final int color = HexColorUtils.parseColorOrDefault(tabBarModel.getColor(), themeProvider.get().getDefaultColor());
        return new TabGroup(color);
    }

    private TabListUpdater.TabUpdateResult loadTabState(TabBarModel tabBarModel) {
        // The existing More tab pair is carried over only when tabs exist and some models are
        // hidden, and it is then read from slot 4. Passing in the old models, the new models and
        // the selected model lets the updater derive the new state from the previous one.
        kotlin.Pair<Tab, DestinationStack> moreMenuPair = null;
        if (!tabState.getTabs().isEmpty() &&
                !tabState.getMoreHiddenTabModels().isEmpty()) {
            // Index 4 holds the More tab
            moreMenuPair = tabState.getTabs().get(4);
        }
        return tabRepository.computeTabUpdate(context,
                tabState.getTabModels(),
                tabBarModel.getTabs(),
                selectedTabModel,
                moreMenuPair);
    }

    private LiveData<NavigationEntry> getTabContentLiveData(Integer tabIndex) {
        // An out-of-range index, including -1, gets a fresh LiveData that never emits, so
        // switchMap observers see no value instead of an exception. A valid index returns that tab
        // stack's own top-entry LiveData.
        MutableLiveData<NavigationEntry> livedata = new MutableLiveData<>();
        boolean isValidIndex = tabIndex >= 0 && tabIndex < tabState.getTabs().size();
        if (!isValidIndex) {
            return livedata;
        }
        kotlin.Pair<Tab, DestinationStack> tabPair = tabState.getTabs().get(tabIndex);
        DestinationStack destinationStack = tabPair.getSecond();
        return destinationStack.getTopEntry();
    }

    // region Event Handlers

    private void onTabBarModelChanged(@Nullable TabBarModel tabBarModel) {
        // A null model means there is no tab bar, so the controller resets instead of loading.
        if (tabBarModel != null) {
            loadTabs(tabBarModel);
        } else {
            reset();
        }
    }

    private void onTabsReadyChanged(Boolean isOnline) {
        // Null means the offline state is not yet known. Either real value triggers the refresh.
        if (isOnline == null) {
            return;
        }
        refreshOtherTabs();
    }

    // endregion

    private TabListUpdater.TabUpdateResult loadTabBarState(TabBarModel tabBarModel) {
        return loadTabState(tabBarModel);
    }

    @NonNull
    private static TabGroup addTabToState(TabGroup tabGroup, kotlin.Pair<Tab, DestinationStack> tabPair) {
        // Accumulator for the reduce in onTabsLoaded. It adds only the Tab half of each pair and
        // modifies the group it is given.
        tabGroup.getTabs().add(tabPair.getFirst());
        return tabGroup;
    }

    private void onTabsLoaded(TabBarModel tabBarModel, TabListUpdater.TabUpdateResult tabState) {
        // This is read before tabState is replaced, so the first load that produces tabs can be
        // detected.
        boolean tabWasEmpty = this.tabState.getTabs().isEmpty();
        this.tabState = tabState;
        // The reduce starts from a TabGroup that carries only the color and appends each Tab in
        // list order. blockingGet returns at once because the source is an in-memory list with no
        // scheduler.
        TabGroup newState = Observable.fromIterable(tabState.getTabs())
                .reduce(buildTabBarState(tabBarModel), (tabBarState, tabPair) -> addTabToState(tabBarState, tabPair))
                .blockingGet();
        // Observers, the dispatcher, the selected index, analytics and the More push are all
        // updated only when no group has been posted yet or the new group differs by
        // TabGroup.equals.
        if (tabs.getValue() == null || !newState.equals(tabs.getValue())) {
            tabs.postValue(newState);
            dispatchTabState(this.tabState);
            selectedIndex.postValue(this.tabState.getSelectedIndex());
            trackTabAnalytics(this.tabState.getSelectedIndex());
            pushDestinationIfNeeded(selectedTabModel, this.tabState);
        }
        // On the first load that yields tabs, the selected model is seeded from the on-sight
        // models at the selected index. For example, a selected index of 0 picks the first visible
        // tab's model.
        if (tabWasEmpty && !this.tabState.getTabs().isEmpty()) {
            selectedTabModel = this.tabState.getOnSightTabModels().get(this.tabState.getSelectedIndex());
        }
    }

    private static boolean matchesAnalyticsId(String tabAnalyticsId, TabModel m) {
        return Objects.equals(m.getAnalyticsSysId(), tabAnalyticsId);
    }

    public void reselectTab(int index) {
        // Index 4 holds the More tab
        if (index == 4 &&
                !tabState.getMoreHiddenTabModels().isEmpty()) {
            // Reselecting the More slot while it hides tabs drops the selected model, so no hidden
            // tab stays tracked as selected.
            selectedTabModel = null;
        }
        if (tabState.getTabs().size() > index) {
            // Reselection clears the tab's stack down to its root entry and reports the tab again.
            // An index past the end of the list only logs a warning.
            tabState.getTabs().get(index).getSecond().clearToRoot();
            trackTabAnalytics(index);
        } else {
            Logger.warn("Reselect tab trying to access index out of bounds");
        }
    }

    public void refreshOtherTabs() {
        // Every tab except the selected one is cleared to its root and reported. When
        // selectedIndex is -1, all tabs are cleared.
        int selectedIndex = this.selectedIndex.getIndex();

        for (int i = 0; i < tabState.getTabs().size(); i++) {
            if (i != selectedIndex) { // Skip clearing the currently selected tab
                tabState.getTabs().get(i).getSecond().clearToRoot();
                trackTabAnalytics(i);
            }
        }
    }

    public void selectTab(int newIndex) {
        int originalIndex = selectedIndex.getIndex();

        // Set selected model for onSight
        if (tabs.getValue() != null && newIndex >= 0 && newIndex < getTabs().getValue().getTabs().size()) {
            // The tab at newIndex is matched back to its model by analytics id. take(1) keeps the
            // first match, and when nothing matches selectedTabModel is left unchanged.
            String selectedTabAnalyticsId = tabs.getValue().getTabs().get(newIndex).getAnalyticsId();
            Disposable disposable = Observable.fromIterable(this.tabState.getTabModels())
                    .filter(m -> matchesAnalyticsId(selectedTabAnalyticsId, m))
                    .take(1L)
                    .subscribe(this::setSelectedTabModel);

            disposables.add(disposable);
        }

        // Choosing the index that is already selected skips the index update and analytics, while
        // the model lookup above still runs. setValue must be called on the main thread.
        if (newIndex != originalIndex) {
            selectedIndex.setValue(newIndex);
            trackTabAnalytics(newIndex);
            trackSelectedTab();
        }
    }

    public void setSelectedTabModel(TabModel tabModel) {
        selectedTabModel = tabModel;
    }

    public Set<String> getAllTabIds() {
        Set<String> tabIds = new HashSet<>();

        // Union of the entry ids from every tab's stack; any duplicate ids collapse into one.
        for (kotlin.Pair<Tab, DestinationStack> pair : this.tabState.getTabs()) {
            tabIds.addAll(pair.getSecond().getEntryIds());
        }

        return tabIds;
    }

    /**
     * Method to get the DestinationStack for the currently selected tab index.
     *
     * @return DestinationStack for the selected tab.
     */
    public DestinationStack getSelectedStack() {
        // Null when no tab is selected or when the index lies beyond the current tab list, for
        // example after a reload that shrinks it.
        int index = selectedIndex.getIndex();
        if (index < 0 || index >= tabState.getTabs().size()) {
            return null;
        }
        return tabState.getTabs().get(index).getSecond();
    }

    public LiveData<NavigationEntry> getSelectedStackLiveData() {
        // Each change of selectedIndex switches the returned LiveData to the top entry of the
        // newly selected tab.
        return Transformations.switchMap(selectedIndex, this::getTabContentLiveData);
    }

    /**
     * Method to get the tab model currently selected.
     *
     * @return Selected `Tab`.
     */
    public Tab getSelectedTab() {
        // Reads the posted TabGroup rather than tabState, so it can lag behind tabState until a
        // postValue is delivered.
        int selectedIndex = this.selectedIndex.getIndex();
        TabGroup tabGroup = this.tabs.getValue();
        if (tabGroup == null || tabGroup.getTabs().isEmpty() ||
                selectedIndex < 0 || selectedIndex >= tabGroup.getTabs().size()) {
            return null;
        }
        return tabGroup.getTabs().get(selectedIndex);
    }

    public DestinationStack getRootStack() {
        if (tabState.getTabs().isEmpty()) {
            return null;
        }
        return tabState.getTabs().get(0).getSecond();
    }

    public DestinationStack findStackByTabId(String id) {
        // Only the root entry id of each stack is compared, not entries pushed above it. A null or
        // empty id returns null without searching.
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (kotlin.Pair<Tab, DestinationStack> pair : tabState.getTabs()) {
            DestinationStack stack = pair.getSecond();
            if (stack.hasRootId(id)) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Index selected for current tab
     */
    public EmptyFlag getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Full state of all tabs.
     * If you want a specific stack of fragments for a given tab, use the public members of this class.
     */
    public LiveData<TabGroup> getTabs() {
        return tabs;
    }

    /**
     * Returns the root navigation entry of the selected tab
     */
    public NavigationEntry getCurrentEntry() {
        // Returns the root entry of the selected tab's stack, not its top entry, and null when no
        // tab is selected.
        DestinationStack stack = getSelectedStack();
        if (stack == null) {
            return null;
        }
        return stack.getRoot();
    }
}

/*
 * Holds view state for the tab bar screen and passes navigation requests on to a
 * DynamicMenuController. shouldShow combines the debug drawer flag with the offline state and is
 * true only when the drawer is on and the app is not offline. Badge visibility comes from the
 * focus and keyboard flags through BadgeVisibilityLiveData. Other read-only LiveData map the
 * tracker's last performance trace to a title, a duration and an in-progress flag. As a
 * FragmentStackManagerProvider, it returns providers that look up the navigator each time get is
 * called.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.performance.ProgressState;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import app.floorlist.BadgeVisibilityLiveData;
import app.floorlist.EmptyFlag;

import app.activity.FragmentStackManagerProvider;

import app.performance.DebugDrawer;
import app.performance.PerformanceTrace;
import app.performance.PerformanceTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MoreTabsViewModel extends ViewModel implements FragmentStackManagerProvider {
  /**
   * Holds no value until one of its two sources emits, and MediatorLiveData observes those sources
   * only while shouldShow itself has an active observer.
   */
  private MediatorLiveData<Boolean> shouldShow = new MediatorLiveData<>();
  private MutableLiveData<Boolean> isFocused = new MutableLiveData<>();
  private MutableLiveData<Boolean> isKeyboardOpen = new MutableLiveData<>();
  private BadgeVisibilityLiveData<Boolean, Boolean, Integer> badgeVisibility;

  private DynamicMenuController navigationStore;
  private PerformanceTracker tabBarData;
  /**
   * Seeded from the current offline value, so a debug drawer emission that arrives before any
   * offline emission still uses the real offline state.
   */
  private boolean isHidden;
  private boolean visible;
  private Resources resources;

  MoreTabsViewModel(
      DynamicMenuController tabController,
      DebugDrawer debugDrawer,
      PerformanceTracker tabBarData,
      OfflineModeController offlineModeController,
      Resources resources) {
    this.badgeVisibility =
        new BadgeVisibilityLiveData<>(
            isFocused,
            isKeyboardOpen,
            false,
            false,
            0,
            (focused, keyboardOpen) -> computeBadgeVisibility(focused, keyboardOpen));
    this.navigationStore = tabController;
    this.tabBarData = tabBarData;
    this.isHidden = offlineModeController.isOfflineValue();
    this.resources = resources;
    shouldShow.addSource(debugDrawer.getDebugDrawerOnLiveData(), this::onVisibilityChanged);
    shouldShow.addSource(offlineModeController.getOfflineState(), this::onHiddenStateChanged);
  }

  private DestinationStack getNavigator() {
    return navigationStore.getSelectedStack();
  }

  private DestinationStack getNavigatorFor(String tabId) {
    return navigationStore.findStackByTabId(tabId);
  }

  private static Boolean isTabGroupNull(TabGroup tabGroup) {
    return tabGroup == null;
  }

  private static String getTraceTitle(PerformanceTrace trace) {
    if (trace == null) {
      return "--";
    }
    return trace.getDisplayName();
  }

  /**
   * Gives "--" for a missing trace or a null duration; otherwise the milliseconds are formatted
   * with a string resource.
   */
  private String formatTraceDuration(PerformanceTrace trace) {
    if (trace == null) {
      return "--";
    }
    Long millis = trace.getDurationMillis();
    return millis != null
            ? resources.getString(R.string.debug_drawer_time_duration_milliseconds, millis)
            : "--";
  }

  private static Boolean isTraceInProgress(PerformanceTrace trace) {
    if (trace == null) {
      return false;
    }
    return trace.getState() == ProgressState.IN_PROGRESS;
  }

  private void onVisibilityChanged(Boolean visible) {
    this.visible = visible;
    this.updateShouldShow();
  }

  private void onHiddenStateChanged(Boolean hidden) {
    this.isHidden = hidden;
    this.updateShouldShow();
  }

  private void updateShouldShow() {
    // Example: drawer on and online gives true; drawer on and offline gives false; drawer off
    // gives false either way. setValue requires the main thread, where mediator callbacks run.
    this.shouldShow.setValue(visible && !isHidden);
  }

  private Integer computeBadgeVisibility(boolean focused, boolean keyboardOpen) {
    // The badge is removed from layout, not just hidden, while the field is focused or the
    // keyboard is open.
    if (focused || keyboardOpen) {
      return View.GONE;
    }
    return View.VISIBLE;
  }

  @Nullable
  public PerformanceTrace getCurrentTrace() {
    return tabBarData.getLastTrace();
  }

  @NonNull
  EmptyFlag getTabLoadTracker() {
    return navigationStore.getSelectedIndex();
  }

  @Nullable
  TabGroup getTabGroup() {
    return navigationStore.getTabs().getValue();
  }

  @NonNull
  LiveData<TabGroup> getTabGroupLiveData() {
    return navigationStore.getTabs();
  }

  @NonNull
  public LiveData<Integer> getBadgeVisibility() {
    return badgeVisibility;
  }

  @NonNull
  List<Tab> getTabs() {
    // Returns the group's own list rather than a copy, or a new empty list when no group is loaded
    // yet.
    return getTabGroupLiveData().getValue() == null
            ? new ArrayList<>()
            : getTabGroupLiveData().getValue().getTabs();
  }

  @NonNull
  public LiveData<Boolean> getShouldShow() {
    return shouldShow;
  }

  @NonNull
  public LiveData<Boolean> getTraceInProgress() {
    // Each call wraps the tracker's LiveData in a new mapped LiveData, so separate calls give
    // separate streams; a null trace maps to false.
    return Transformations.map(
        tabBarData.getLastTraceLiveData(),
        trace -> {
          return isTraceInProgress(trace);
        });
  }

  public void selectTab(TabModel tabModel) {
    navigationStore.setSelectedTabModel(tabModel);
  }

  void reselectTab(int index) {
    navigationStore.reselectTab(index);
  }

  void leaveTab(int index) {
    // Passes the index to the controller's selectTab.
    navigationStore.selectTab(index);
  }

  @Override
  @NonNull
  public javax.inject.Provider<DestinationStack> getNavigatorProvider() {
    // The stack is looked up at each get call, so it reflects whichever stack is selected at that
    // moment.
    return () -> {
      return getNavigator();
    };
  }

  @Override
  @NonNull
  public javax.inject.Provider<DestinationStack> getNavigatorProviderFor(@NonNull String tabId) {
    return () -> {
      return getNavigatorFor(tabId);
    };
  }

  public void setFocused(boolean focused) {
    // postValue may be called from any thread; the value reaches observers later on the main
    // thread, and only the last of several quick posts is delivered.
    isFocused.postValue(focused);
  }

  /**
   * The keyboard counts as open when the gap below the visible frame exceeds 15% of screen height.
   * Example: screen height 2000 and r.bottom 1200 give 800 > 300, so it is open; r.bottom 1900
   * gives 100, so it is closed.
   */
  public void updateKeyboardState(@NonNull Rect r, int screenHeight) {
    int keyboardHeight = screenHeight - r.bottom;
    boolean isOpen = keyboardHeight > screenHeight * 0.15;
    isKeyboardOpen.postValue(isOpen);
  }

  @NonNull
  Set<String> getVisitedTabs() {
    return navigationStore.getAllTabIds();
  }

  @Nullable
  LiveData<NavigationEntry> getTabEvents() {
    return navigationStore.getSelectedStackLiveData();
  }

  @Nullable
  String getSelectedTabTitle() {
    Tab tab = navigationStore.getSelectedTab();
    if (tab != null) {
      return tab.getTitle();
    }
    return null;
  }

  @NonNull
  public LiveData<Boolean> isTabGroupMissing() {
    return Transformations.map(
        navigationStore.getTabs(),
        tabGroup -> {
          return isTabGroupNull(tabGroup);
        });
  }

  @NonNull
  public LiveData<String> getTraceTitleLive() {
    return Transformations.map(
        tabBarData.getLastTraceLiveData(),
        trace -> {
          return getTraceTitle(trace);
        });
  }

  @NonNull
  public LiveData<String> getTraceDurationLive() {
    return Transformations.map(
        tabBarData.getLastTraceLiveData(),
        trace -> {
          return formatTraceDuration(trace);
        });
  }
}

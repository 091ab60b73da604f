/*
 * onCreate binds the layout to MoreTabsViewModel and observes three streams from it. The tab group
 * rebuilds the bar's menu, the selected index moves its check, and navigation entries are shown by
 * FragmentNavigator in the tab container. User taps go back to the view model as menu item ids,
 * which equal tab indices, and updatingBar keeps the activity's own changes to the bar from being
 * sent back. Chat polling runs between onResume and onPause, the PIN lock is checked on every
 * onStart, and notification actions are taken from the first intent and from each new one.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.database.app.PushAction;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver;
import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowChatSdk;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;

import org.parceler.Parcels;

import java.util.List;

import javax.inject.Provider;

import analytics.AppseePreferencesPresenter;
import app.activity.FragmentStackManagerProvider;
import app.databinding.MainLayoutBindingBase;
import app.performance.PerformanceTraceLogger;
import app.push.ActionLauncher;
import app.screen.DestinationRouter;
import app.screen.ScreenFragmentFactory;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * The main screen after sign-in: the client's tabs in a bottom navigation bar, each tab with its
 * own stack of screens shown in the tab container. The stacks and the selected tab live in
 * DynamicMenuController (through MoreTabsViewModel); this activity draws the bar, shows the top
 * screen of the selected tab and runs the notification action it was opened with.
 */
public class TabsActivity extends DaggerAppCompatActivity implements FragmentStackManagerProvider {

    /**
     * handlePushAction reads and removes the action under this key; the same string is also passed
     * to ActionManager with the action.
     */
    private static final String PUSH_ACTION_EXTRA = "push_action_extra";
    /**
     * The More tab, when the client has more tabs than fit the bar, is the fifth item.
     */
    private static final int MORE_TAB_INDEX = 4;
    /**
     * onActivityResult consumes this request code itself, so screens that start activities through
     * this one must use other codes.
     */
    private static final int AUTH_PIN_CODE = 700;

    // region Injected
    Provider<AnalyticsTracker2> analyticsProvider;
    AppseePreferencesPresenter appseePreferencesPresenter;
    CacheManagementLifecycleObserver cacheManagementObserver;
    ScreenFragmentFactory screenFragmentFactory;
    FragmentNavigator fragmentNavigator;
    GeolocationInitializer geolocationInitializer;
    MobileUIRulesLifecycleObserver mobileUiRulesObserver;
    ActionLauncher notificationAppseeTracker;
    NotificationManagerCompat notificationManager;
    OfflineModeController connectivityMonitor;
    OfflineSnackbarLifecycleObserver offlineSnackbarObserver;
    OutboxViewModel outboxViewModel;
    PerformanceTraceLogger tracingHelper;
    PinManager pinManager;
    PushNotificationRepository notificationRepository;
    SecurityPolicy securityPolicyHolder;
    DestinationRouter destinationRouter;
    ColorScheme colorScheme;
    ThemedActivityHelper themeHelper;
    ViewModelProvider.Factory viewModelFactory;
    Provider<NowChatSdk> sdkProvider;
    WebViewCachePrimer webViewCachePrimer;
    // endregion Injected

    private MainLayoutBindingBase binding;
    /**
     * Taken from ViewModelProvider with this activity as owner, so the same view model and its tab
     * stacks outlive a configuration change.
     */
    private MoreTabsViewModel viewModel;
    /**
     * Set while the bar is redrawn or its selection follows the controller, so those changes are
     * not taken as the user picking a tab.
     */
    private boolean updatingBar;
    /**
     * The chat's unread message count last seen (-1 until the first count after the screen shows
     * again: what the user left the chat with), and the snackbar that shows it.
     */
    private int chatUnreadCount = -1;
    @Nullable
    private Snackbar chatUnreadSnackbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, TabsActivity.class);
    }

    /**
     * CLEAR_TASK with NEW_TASK ends every activity in the task, so this screen becomes its root
     * and back from a tab's root screen leaves the app; NEW_TASK also allows starting from a
     * non-activity context.
     */
    public static void start(Context context) {
        Intent intent = createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicyHolder.applyToWindow(getWindow());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_bar);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MoreTabsViewModel.class);
        binding.setViewModel(viewModel);

        // Item ids equal tab indices (see onTabGroupChanged), so the id sent to the view model is
        // the tab's position.
        binding.bottomNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);
        binding.bottomNavigation.setOnItemReselectedListener(item -> {
            if (!updatingBar) {
                viewModel.reselectTab(item.getItemId());
            }
        });

        viewModel.getTabGroupLiveData().observe(this, this::onTabGroupChanged);
        viewModel.getTabLoadTracker().observe(this, this::onSelectedIndexChanged);
        LiveData<NavigationEntry> tabEvents = viewModel.getTabEvents();
        // getTabEvents may return null, and then no entries are shown from here.
        if (tabEvents != null) {
            tabEvents.observe(this, this::showEntry);
        }

        // The debug drawer's card (shown while the drawer is on) opens the recorded traces.
        binding.debugMiniDrawerHistory.setOnClickListener(v -> DebugDrawerHistoryActivity.start(this));

        // The web view cache is primed once the homepage has loaded.
        webViewCachePrimer.observeLoadingComplete(this);
        // savedInstanceState is null only on a fresh start, so a rotation or a restored process
        // does not open the consent screen again.
        if (savedInstanceState == null) {
            // Once per sign-in: the analytics consent screen, when the instance asks for it.
            appseePreferencesPresenter.openPreferences(this);
        }
        // The intent that started the activity is handled here; later ones arrive through
        // onNewIntent.
        handlePushAction(getIntent());
        // The observer is added once for the activity's life; only polling is started and stopped
        // with resume and pause.
        UnreadMessageCountPoller chatPoller = chatPoller();
        if (chatPoller != null) {
            chatPoller.getUnreadMessageCountLiveData().observe(this, this::onChatUnreadCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat's unread messages are counted while this screen shows (the chat counts once
        // more when the user leaves it).
        UnreadMessageCountPoller chatPoller = chatPoller();
        if (chatPoller != null) {
            // For example, leaving with 2 unread and coming back to 3: the 3 is only recorded, and
            // a later 4 shows the snackbar.
            chatUnreadCount = -1;
            chatPoller.startPolling();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnreadMessageCountPoller chatPoller = chatPoller();
        if (chatPoller != null) {
            chatPoller.stopPolling();
        }
    }

    /**
     * Back from the background with the app locked, the PIN is asked before the tabs show again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (pinManager.isLocked()) {
            // The result comes back to onActivityResult under AUTH_PIN_CODE and is handled by
            // onPinResult.
            startActivityForResult(AuthPinActivity.createIntent(this, true), AUTH_PIN_CODE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        handlePushAction(intent);
    }

    /**
     * A tab's screen starts some screens through this activity (its actions' re-authentication):
     * their results go to the shown screen and the screens embedded in it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTH_PIN_CODE) {
            onPinResult(resultCode);
            return;
        }
        // Only the fragment in the tab container and the fragments below it get the result;
        // anything outside that container does not.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.tab_container);
        if (shown != null) {
            deliverResult(shown, requestCode, resultCode, data);
        }
    }

    /**
     * The right PIN unlocks; its reset forgets the PIN and signs out (the next sign-in asks for a
     * new one where the instance requires it); leaving the PIN screen leaves the app.
     */
    private void onPinResult(int resultCode) {
        // RESULT_FIRST_USER marks the reset case. RESULT_CANCELED, as after pressing back on the
        // PIN screen, and any other code close this activity.
        if (resultCode == RESULT_OK) {
            pinManager.unlock();
        } else if (resultCode == RESULT_FIRST_USER) {
            pinManager.clearPin();
            pinManager.unlock();
            ServiceNow.getInstance().reset();
        } else {
            finish();
        }
    }

    /**
     * Depth first: the fragment gets the result before its children, and each child before its own
     * children. For example, a shown screen with two embedded screens delivers the result three
     * times, once to each.
     */
    private static void deliverResult(Fragment fragment, int requestCode, int resultCode, @Nullable Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            deliverResult(child, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen on top of the selected tab first; the activity closes only from
        // a tab's root screen.
        DestinationStack stack = viewModel.getNavigatorProvider().get();
        // A null stack, or a pop that finds nothing to remove, falls through to the default back
        // handling.
        if (stack == null || !stack.pop()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is forwarded; the grant results are not passed on.
        geolocationInitializer.handlePermissionResult(requestCode);
    }

    // region Tab bar

    private void onTabGroupChanged(@Nullable TabGroup tabGroup) {
        // Set for the whole rebuild so any selection change it causes is not sent to the view
        // model as a tab change.
        updatingBar = true;
        Menu menu = binding.bottomNavigation.getMenu();
        menu.clear();
        if (tabGroup != null) {
            List<Tab> tabs = tabGroup.getTabs();
            for (int i = 0; i < tabs.size(); i++) {
                Tab tab = tabs.get(i);
                // The item id and order are both the tab's index, which is what leaveTab,
                // reselectTab and selectTab rely on. For example, the third tab gets id 2.
                MenuItem item = menu.add(Menu.NONE, i, i, tab.getTitle());
                // getIdentifier returns 0 for a name with no drawable, and such an item is shown
                // without an icon.
                int iconId = tab.getIcon() == null ? 0
                        : getResources().getIdentifier(tab.getIcon(), "drawable", getPackageName());
                if (iconId != 0) {
                    item.setIcon(iconId);
                }
            }
            applyBarColor(tabGroup.getIndex());
            // menu.clear dropped the checked state, so the index the tracker already holds is
            // checked again; an index outside the new tabs is skipped.
            int selected = viewModel.getTabLoadTracker().getIndex();
            if (selected >= 0 && selected < tabs.size()) {
                menu.getItem(selected).setChecked(true);
            }
        }
        updatingBar = false;
    }

    /**
     * The selected item takes the tab bar's color; the others stay gray.
     */
    private void applyBarColor(int color) {
        // A ColorStateList takes the first row whose states match; the empty row matches
        // everything, so it must stay last or the checked color would never apply.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{color, Color.GRAY});
        binding.bottomNavigation.setItemIconTintList(colors);
        binding.bottomNavigation.setItemTextColor(colors);
    }

    private void onSelectedIndexChanged(@Nullable Integer index) {
        Menu menu = binding.bottomNavigation.getMenu();
        // Null, or an index beyond the current menu (as before the tab group has arrived), is
        // ignored.
        if (index == null || index < 0 || index >= menu.size()) {
            return;
        }
        updatingBar = true;
        menu.getItem(index).setChecked(true);
        updatingBar = false;
    }

    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (!updatingBar) {
            viewModel.leaveTab(item.getItemId());
        }
        // Returning true lets the bar show the item as selected.
        return true;
    }

    private void showEntry(@Nullable NavigationEntry entry) {
        // Entries arriving while the activity finishes are dropped, so no fragment change starts
        // on a closing screen.
        if (entry == null || isFinishing()) {
            return;
        }
        fragmentNavigator.navigate(entry, this, viewModel.getVisitedTabs(), R.id.tab_container);
    }

    private void selectTab(int index) {
        if (index >= 0 && index < binding.bottomNavigation.getMenu().size()) {
            // Not guarded by updatingBar, so this goes through onNavigationItemSelected like a
            // user tap and reaches leaveTab.
            binding.bottomNavigation.setSelectedItemId(index);
        }
    }

    /**
     * Opens the favorites tab, or the More tab when favorites are not in the bar.
     */
    public void selectFavoritesOrMore() {
        // For example, with tabs Home, Favorites and Tasks, the favorites tab at index 1 is
        // opened. With six tabs and none of type FAVORITES, the tab at index 4 is opened; with
        // four such tabs, nothing changes.
        List<Tab> tabs = viewModel.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (TabType.FAVORITES.name().equals(tabs.get(i).getItemType())) {
                selectTab(i);
                return;
            }
        }
        if (tabs.size() > MORE_TAB_INDEX) {
            selectTab(MORE_TAB_INDEX);
        }
    }

    /**
     * A tab picked in the More list becomes the selected tab model.
     */
    public void onTabModelUpdated(TabModel tabModel) {
        viewModel.selectTab(tabModel);
    }

    /**
     * True while the client's tabs are not loaded yet.
     */
    public LiveData<Boolean> getNavigationVisibility() {
        return viewModel.isTabGroupMissing();
    }

    @Override
    @NonNull
    public Provider<DestinationStack> getNavigatorProvider() {
        return viewModel.getNavigatorProvider();
    }

    @Override
    @NonNull
    public Provider<DestinationStack> getNavigatorProviderFor(@NonNull String tabId) {
        return viewModel.getNavigatorProviderFor(tabId);
    }

    // endregion Tab bar

    // region Chat

    @Nullable
    private UnreadMessageCountPoller chatPoller() {
        NowChatSdk chat = sdkProvider.get();
        // The SDK provider may give null, and then chat polling and the unread snackbar are off.
        return chat != null ? chat.getUnreadMessageCountPoller() : null;
    }

    /**
     * A message arrived in the chat while the user was away from it: the count shows with the way
     * back to the chat, until the messages are read.
     */
    private void onChatUnreadCount(@Nullable Integer count) {
        // A null count counts as 0. For example, after a count of 2, a count of 3 shows an
        // indefinite snackbar with 3 and an action that opens the chat, and a count of 0 dismisses
        // it. Each increase makes a new snackbar.
        int unread = count != null ? count : 0;
        if (chatUnreadCount >= 0 && unread > chatUnreadCount) {
            chatUnreadSnackbar = Snackbar.make(binding.snackbarContainer,
                    getResources().getQuantityString(R.plurals.chat_unread_messages, unread, unread),
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.alert_open, v -> ChatActivity.start(this));
            chatUnreadSnackbar.show();
        } else if (unread == 0 && chatUnreadSnackbar != null) {
            chatUnreadSnackbar.dismiss();
        }
        chatUnreadCount = unread;
    }

    // endregion Chat

    // region Notification actions

    /**
     * A notification action (call, link, mail, chat) tapped in the shade opens this screen with
     * the action; it runs once, and the notification goes away.
     */
    private void handlePushAction(@Nullable Intent intent) {
        // A null intent or a missing extra ends here with nothing done.
        Parcelable extra = intent != null ? intent.getParcelableExtra(PUSH_ACTION_EXTRA) : null;
        if (extra == null) {
            return;
        }
        // Removed before the action runs, so a second call with the same intent finds no extra and
        // does nothing.
        intent.removeExtra(PUSH_ACTION_EXTRA);
        PushAction action = Parcels.unwrap(extra);
        // Only ActionModelAction is handled; any other unwrapped action is ignored and its
        // notification is left as it is.
        if (!(action instanceof ActionModelAction)) {
            return;
        }
        ActionModelAction actionModelAction = (ActionModelAction) action;
        // Without an action model nothing runs, but the notification is still cancelled and the
        // outcome is reported with success false.
        boolean success = actionModelAction.getActionModel() != null;
        if (success) {
            new ActionManager(this).executeAction(actionModelAction.getActionModel(), PUSH_ACTION_EXTRA,
                    null, null, null);
        }
        notificationRepository.cancelNotification(actionModelAction.getPushNotificationEntity());
        notificationAppseeTracker.trackNotificationActionSimple(action, success);
    }

    // endregion Notification actions
}

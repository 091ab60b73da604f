/*
 * Screen that lists stored push notifications and lets the user open one, delete one or clear them
 * all. onCreateView gets the view model, binds the layout and subscribes to notification lists and
 * messages. It then attaches the adapter with this fragment as the row listener, sets up the
 * toolbar and reports a screen view to analytics. Each list update goes to the adapter and
 * rebuilds the options menu. The clear-all item in that menu is visible only while the latest list
 * has items. Row taps and the clear-all confirmation are passed on to the view model.
 */
package ui.pushnotifications;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.FragmentStackManagerProvider;

import com.zennetec.mobilesky.database.app.PushNotificationEntity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import app.databinding.PushNotificationsListBinding;

import javax.inject.Inject;

import app.screen.DimensionUtils;

import javax.inject.Provider;

import app.theme.ColorScheme;

import java.util.List;

public class PushNotificationListFragment extends dagger.android.support.DaggerFragment
        implements PushNotificationActionListener {

    private PushNotificationsListBinding binding;

    private PushNotificationViewModel viewModel;

    /**
     * Latest list from the view model, kept only to decide whether clear-all is visible; null
     * until the first update arrives.
     */
    private List<PushNotificationEntity> notifications;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ColorScheme colorScheme;

    @Inject
    PushNotificationAdapter adapter;

    @Inject
    Provider<AnalyticsTracker2> analyticsProvider;

    public static PushNotificationListFragment newInstance() {
        return new PushNotificationListFragment();
    }

    /**
     * Returns the activity's navigation stack, or null when the activity does not implement the
     * provider interface; the view model then skips navigation.
     */
    private DestinationStack getDynamicMenu() {
        if (getActivity() instanceof FragmentStackManagerProvider) {
            return ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get();
        }
        return null;
    }

    private void setupToolbar() {
        // Without this, onCreateOptionsMenu is not called and the clear-all item never appears.
        setHasOptionsMenu(true);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
        DimensionUtils.applyTextPadding(binding.toolbarLayout.title);
        binding.toolbarLayout.title.setText(R.string.push_notification_list_title);
    }

    private void setupRecyclerView() {
        // The listener is set before the adapter is attached, because each row copies the listener
        // when it is created.
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_simple_line_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner ties both subscriptions to this view, so updates
        // stop when the view is destroyed.
        viewModel.getNotifications().observe(getViewLifecycleOwner(), this::onNotificationsChanged);
        viewModel.getMessages().observe(getViewLifecycleOwner(), this::showErrorMessage);
    }

    private void onNotificationsChanged(List<PushNotificationEntity> entities) {
        // The list is diffed by the adapter, and all bound rows are then redrawn in full.
        adapter.submitList(entities);
        adapter.notifyDataSetChanged();
        notifications = entities;
        // getActivity is null once the fragment is detached. Invalidating makes
        // onCreateOptionsMenu run again, so a list going from 3 items to 0 hides clear-all.
        if (null != getActivity()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void showErrorMessage(String errorMessage) {
        // Null messages are ignored, so only real text shows a snackbar.
        if (errorMessage != null) {
            SnackbarBuilder message = SnackbarBuilder.makeShortWithText(errorMessage);
            message.show(binding.getRoot());
        }
    }

    private static void onCancelClearAll(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onConfirmClearAll(DialogInterface dialog, int which) {
        viewModel.clearAll();
    }

    /**
     * Cancel only dismisses the dialog; OK asks the view model to delete every notification.
     */
    private void showClearAllDialog() {
        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        alert.setMessage(getString(R.string.clear_all_notifications_alert_message));
        alert.setButton(AlertDialog.BUTTON_NEGATIVE,
                getString(com.zennetec.nowchat.R.string.cancel),
                PushNotificationListFragment::onCancelClearAll);
        alert.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(com.zennetec.nowchat.R.string.ok),
                this::onConfirmClearAll);
        alert.show();
    }

    @Override
    public void onOpen(PushNotificationEntity pushNotification) {
        // When the activity gives no navigation stack, null is passed and the view model only
        // marks and cancels the notification.
        viewModel.openNotification(pushNotification, getDynamicMenu());
    }

    @Override
    public void onDelete(PushNotificationEntity pushNotification) {
        viewModel.deleteNotification(pushNotification);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_push_notifications_list_activity, menu);
        // The item is hidden before the first update or for an empty list; a list of 2 shows it.
        menu.findItem(R.id.clearAll).setVisible(notifications != null && !notifications.isEmpty());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment and built by the injected factory. It must
        // exist before the binding and the observers use it, so this runs first.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PushNotificationViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_notifications_list, container, false);
        binding.setViewModel(viewModel);
        binding.setThemeColors(colorScheme);
        binding.setLifecycleOwner(this);

        observeViewModel();
        setupRecyclerView();
        setupToolbar();

        // Screen tracking is skipped when the provider yields no tracker.
        AnalyticsTracker2 analytics = analyticsProvider.get();
        if (analytics != null) {
            analytics.trackScreen(AnalyticsTracker2.ScreenSource.PUSH_NOTIFICATIONS.getScreenString());
        }
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, its toolbar becomes the action bar again. Rows are
        // rebound, which also refreshes their relative times.
        if (!hidden) setupToolbar();
        if (!hidden) adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Other items go to the default handling; clear-all opens the confirmation dialog and
        // returns true to mark the selection handled.
        if (menuItem.getItemId() != R.id.clearAll) return super.onOptionsItemSelected(menuItem);
        showClearAllDialog();
        return true;
    }
}

/*
 * Screen that lists the user's applications, with pull to refresh and a toolbar action that
 * filters to favorites. Dagger fills the package-private fields before onCreate, which uses
 * viewModelFactory to get the view model. onCreateView binds the layout, builds the adapter with
 * this fragment as its listener, and observes the view model's items, errors and offline events.
 * Row taps and favorite toggles come back through the listener methods and go to the view model.
 */
package ui.applist;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.rest.models.application.ApplicationModel;

import dagger.android.support.DaggerFragment;

import app.activity.FragmentStackManagerProvider;
import app.activity.NotificationHelper;

import app.databinding.AppListFragmentBindingBase;

import app.result.StatusResult;
import app.result.ResultStatus;

import java.util.List;

public class ApplicationListFragment extends DaggerFragment
    implements ApplicationListAdapter.ApplicationListener {

  private ApplicationListViewModel viewModel;
  private AppListFragmentBindingBase binding;
  private ApplicationListAdapter adapter;
  private MenuItem favoriteMenuItem;

  ViewModelProvider.Factory viewModelFactory;

  ManagedLinkHandler managedLinkHandler;

  PinManager pinManager;

  OfflineModeController offlineChecker;

  AnalyticsManager analytics;

  NotificationHelper notificationHelper;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onApplicationClicked(ApplicationModel application) {
    // While offline, an application that does not support offline use is refused with a short
    // message naming it, and nothing else happens.
    if (offlineChecker.isOfflineValue() && !application.isOfflineSupported()) {
      SnackbarBuilder.makeShortWithText(getString(R.string.unavailable_offline, application.getName()))
          .show(binding.getRoot());
      return;
    }

    // log open Application
    if (analytics != null) {
      // A null analytics manager skips the event.
      analytics.sendAppOpen(application.getId(), application.getName());
    }

    // folder view
    viewModel.openApplication(application.getId(), getDynamicMenuHost());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onFavoriteChanged(ApplicationModel application, boolean isFavorite) {
    // Forwards to the view model, which hands the flag to the repository to store in the
    // background.
    viewModel.setFavorite(application.getId(), isFavorite);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // viewModelFactory must already be injected here. The instance is scoped to this fragment, so
    // it survives configuration changes.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ApplicationListViewModel.class);
    // Without this call, onCreateOptionsMenu is never invoked and the favorites action would not
    // appear.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // = = = add favorites filter = = =
    favoriteMenuItem = menu.add(Menu.NONE, R.id.favorite, 99, R.string.favorite);
    // The outline star is the starting icon; the observer below switches it to the solid star
    // while the filter is on.
    favoriteMenuItem.setIcon(R.drawable.ic_star_outline);
    favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    favoriteMenuItem.setIconTintList(ColorStateList.valueOf(Color.WHITE));

    // = = = set listener = = =
    viewModel.getFavoritesFilter().observe(this, this::updateFavoriteIcon);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_list, container, false);
    binding.setLifecycleOwner(this);
    binding.setListViewModel(viewModel);

    setupActionBar();
    setupRecyclerView();

    // A pull calls refresh, which may refuse and post an offline message instead of loading.
    binding.refreshLayout.setOnRefreshListener(viewModel::refresh);

    // These observers use the view's lifecycle owner, so they stop when the view is destroyed and
    // are not added twice when it is recreated.
    viewModel.getApplicationItems()
        .observe(getViewLifecycleOwner(), this::updateApplications);
    viewModel.getLoadingErrors().observe(getViewLifecycleOwner(), this::showError);
    viewModel.getShowOfflineMessage().observe(getViewLifecycleOwner(), this::onRefreshFinished);

    return binding.getRoot();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Reinstalls this fragment's toolbar as the activity's action bar each time the fragment
    // becomes visible again.
    if (!hidden) {
      setupActionBar();
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.favorite) {
      toggleFavoritesFilter();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void setupActionBar() {
    // = = = set tool bar = = =
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // getActivity is null when the fragment is not attached; in that case the toolbar is left
    // alone.
    if (activity != null) {
      activity.setSupportActionBar(binding.toolbar);
    }
  }

  private void setupRecyclerView() {
    binding.recyclerList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.recyclerList.setLayoutManager(layoutManager);

    adapter = new ApplicationListAdapter(offlineChecker);
    adapter.setListener(this);
    binding.recyclerList.setAdapter(adapter);

    // = = = add divider = = =
    DividerItemDecoration didec = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    didec.setDrawable(getResources().getDrawable(R.drawable.shape_simple_line_divider));
    binding.recyclerList.addItemDecoration(didec);
  }

  /**
   * @param favorite Whether the favorites filter is enabled.
   */
  private void updateFavoriteIcon(Boolean favorite) {
    // A null value counts as filter off, which gives the outline star.
    final int icon = favorite != null && favorite
        ? R.drawable.ic_star_solid
        : R.drawable.ic_star_outline;
    // favoriteMenuItem is assigned in onCreateOptionsMenu before this observer is registered, so
    // it is set by the time this runs.
    favoriteMenuItem.setIcon(icon);
  }

  private void updateApplications(List<ApplicationItem> applications) {
    adapter.setApplications(applications);
    boolean empty = applications == null || applications.isEmpty();
    // The empty state appears only when nothing is loading and the list is null or empty, so a
    // refresh in progress hides it.
    viewModel.showEmptyState.set(!viewModel.loading.get() && empty);
  }

  private void showError(StatusResult result) {
    // Only ERROR results produce an alert; null results and other statuses are ignored.
    if (result == null || result.getStatus() != ResultStatus.ERROR) {
      return;
    }

    String message = TextUtils.isEmpty(result.getMessage()) ?
        getString(R.string.err_loading_applications) :
        result.getMessage();
    AlertSnackbars.makeErrorAlert(message).show(binding.getRoot());
  }

  private void onRefreshFinished(Boolean show) {
    // Only a true event acts: it shows the no-connection notice and stops the spinner started by
    // the pull.
    if (show) {
      notificationHelper.showNoConnection(binding.getRoot());
      binding.refreshLayout.setRefreshing(false);
    }
  }

  /**
   * Toggles favorites filter.
   */
  private void toggleFavoritesFilter() {
    viewModel.toggleFavoritesFilter();
  }

  private DestinationStack getDynamicMenuHost() {
    // Returns null when the activity does not provide a navigator; in that case openApplication
    // pushes no folder screen.
    if (getActivity() instanceof FragmentStackManagerProvider) {
      return ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get();
    }

    return null;
  }
}

/*
 * Shows the list of environments. When the view is created it inflates the layout, wires the
 * adapter with this fragment as its action listener, sets up the add button and scroll listener,
 * and observes the view model's environments to push each non-null list into the adapter. A row
 * click goes to the host activity's EnvironmentListener unless cleartext traffic is blocked for
 * that URL, in which case a snackbar is shown instead. Add and edit open EditEnvironmentActivity,
 * and delete is reported to the host. onAttach requires the host to implement EnvironmentListener,
 * and the injected view model factory must be set before onCreate.
 */
package app.errors;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.ServiceNow;

import dagger.android.support.DaggerFragment;

import app.databinding.ListScreenBinding;

import app.theme.ColorScheme;

import app.support.NetworkSecurityUtils;

/**
 * Fragment with environments list, where end user can select specific one, has option to edit or
 * delete them. Communicates changes via callback listener to controller that initiates its.
 */
public class EnvironmentsListFragment extends DaggerFragment
    implements EnvironmentsAdapter.EnvironmentActionListener {

  /**
   * Host activity, set in onAttach; it receives selection and removal events.
   */
  private EnvironmentListener controller;

  ServiceNow sdkComponent;

  /**
   * Injected fields are package-private so the members injector can assign them directly.
   */
  ColorScheme colorScheme;

  private EnvironmentsAdapter adapter;

  ViewModelProvider.Factory viewModelFactory;

  private ListViewModel viewModel;

  private ListScreenBinding binding;

  /**
   * Creates instance of this class.
   */
  public static EnvironmentsListFragment newInstance() {
    return new EnvironmentsListFragment();
  }

  private void setupAddButton() {
    binding.fab.setOnClickListener(this::onAddClicked);
  }

  private void setupAdapter() {
    adapter = new EnvironmentsAdapter(colorScheme);
    adapter.setListener(this);
    binding.list.setAdapter(adapter);
  }

  private void onAddClicked(View view) {
    // A null environment opens the editor for a new entry.
    EditEnvironmentActivity.start(getActivity(), null);
  }

  private void onDataChanged(ServerPropertiesMapper servers) {
    // Null emissions are ignored and the adapter keeps its previous data.
    if (servers != null) {
      adapter.setEnvironments(servers);
    }
  }

  private void setupScrollListener() {
    // hide the icon once the list cannot scroll further down
    binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(1) is false at the bottom of the list, which hides the icon there.
        boolean hide = !binding.list.canScrollVertically(1);
        binding.icon.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
      }
    });
  }

  @Override
  public void onDeleteEnvironment(EnvironmentModel environment) {
    if (controller != null) {
      controller.onEnvironmentRemoved(environment);
    }

    // The add button is shown again after a delete, whether or not a host is attached.
    binding.fab.show();
  }

  @Override
  public void onEditEnvironment(EnvironmentModel environment) {
    EditEnvironmentActivity.start(getActivity(), environment);
  }

  @Override
  public void onEnvironmentClicked(EnvironmentModel environment) {
    // A blocked cleartext URL only shows the snackbar, and the host is not told of the selection.
    if (NetworkSecurityUtils.isCleartextBlocked(environment.getUrl())) {
      SnackbarBuilder.makeShortWithResId(R.string.err_insecure_url).show(binding.coordinator);
    } else if (controller != null) {
      controller.onEnvironmentSelected(environment, true);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof EnvironmentListener) {
      controller = (EnvironmentListener) context;
    } else {
      throw new ClassCastException(String.format(
          "%s fragment can be used only in activity that implements LoginController interface.",
          getClass().getSimpleName()));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is scoped to this fragment, so it is kept across configuration changes.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ListViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,
        R.layout.fragment_environments_list, container, false);
    binding.setScreenViewModel(colorScheme);
    binding.setListViewModel(viewModel);
    setupAdapter();
    setupAddButton();
    setupScrollListener();
    // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
    // each new view gets one observer.
    viewModel.getEnvironments().observe(getViewLifecycleOwner(), this::onDataChanged);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs each time the view is created; the URL argument is removed once used, so the editor
    // opens only once.
    openEditFromArguments();
  }

  private void openEditFromArguments() {
    if (getArguments() != null) {
      String url = getArguments().getString("instanceUrlKeyExtra");
      // Missing extras default to false and an empty string before being passed to the editor.
      boolean forceLocalLogin =
          getArguments().getBoolean("ForceLocalLoginKeyExtra", false);
      String forceSsoSysId = getArguments().getString("forceSsoIdKeyExtra", "");

      if (!TextUtils.isEmpty(url)) {
        getArguments().remove("instanceUrlKeyExtra");
        EditEnvironmentActivity.startEditor(getActivity(), null, url, forceLocalLogin, forceSsoSysId);
      }
    }
  }
}

package app.folders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import dagger.android.support.DaggerFragment;

import app.activity.FragmentStackManagerProvider;
import app.databinding.RecyclerBinding;
import app.theme.ColorScheme;

/**
 * Folders of one application with their reports; tapping a report opens its document.
 */
public class FoldersFragment extends DaggerFragment implements FoldersAdapter.ReportListener {
  private static final String ARG_APPLICATION_ID = "APPLICATION_ID";

  private FoldersViewModel viewModel;
  private RecyclerBinding binding;
  private FoldersAdapter adapter;

  ViewModelProvider.Factory viewModelFactory;

  ColorScheme themeColors;

  OfflineModeController offlineChecker;

  public static StaticDestinationScreen newInstance(String applicationId) {
    Bundle args = new Bundle();
    args.putString(ARG_APPLICATION_ID, applicationId);
    return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.FOLDERS, args);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this, viewModelFactory).get(FoldersViewModel.class);
    viewModel.setApplicationId(getArguments() != null ? getArguments().getString(ARG_APPLICATION_ID) : null);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folders, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setViewModel(themeColors);
    binding.setUiState(viewModel);

    setupActionBar();
    adapter = new FoldersAdapter(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);

    viewModel.getApplication().observe(getViewLifecycleOwner(), this::updateApplication);
    return binding.getRoot();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      setupActionBar();
    }
  }

  @Override
  public void onReportClicked(ReportModel report) {
    if (offlineChecker != null && offlineChecker.isOfflineValue() && !report.isOfflineSupported()) {
      SnackbarBuilder.makeShortWithText(getString(R.string.unavailable_offline, report.getName()))
          .show(binding.getRoot());
      return;
    }
    if (getActivity() instanceof FragmentStackManagerProvider) {
      ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get()
          .push(DestinationScreen.create(report.getDocumentMetadata(), null, null));
    }
  }

  private void setupActionBar() {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null && binding != null) {
      activity.setSupportActionBar(binding.actionBanner.toolbar);
    }
  }

  private void updateApplication(ApplicationModel application) {
    viewModel.onApplicationChanged(application);
    binding.actionBanner.title.setText(application != null ? application.getName() : null);
    adapter.setFolders(application != null ? application.getFolderModels() : null);
  }
}

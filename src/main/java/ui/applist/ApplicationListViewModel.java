package ui.applist;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.FavoriteApplicationEntity;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;
import app.folders.FoldersFragment;
import app.floorlist.BooleanLiveData;
import app.floorlist.EventLiveData;
import logging.Logger;
import app.result.StatusResult;
import io.reactivex.rxjava3.disposables.Disposable;
import app.support.NetworkSecurityUtils;

/**
 * Merges the application list, the stored favorites and the favorites filter into one list of
 * items.
 */
public class ApplicationListViewModel extends ViewModel {
  public ObservableBoolean loading = new ObservableBoolean();
  public ObservableBoolean showEmptyState = new ObservableBoolean();
  public BooleanLiveData favoritesFilter = new BooleanLiveData();

  private LiveData<List<ApplicationModel>> applications;
  private LiveData<List<FavoriteApplicationEntity>> favoriteApplications;
  private MutableLiveData<Boolean> hideApplicationsScreenImage = new MutableLiveData<>();
  private EventLiveData<Boolean> showOfflineMessage = new EventLiveData<>();
  private MediatorLiveData<List<ApplicationItem>> applicationItems = new MediatorLiveData<>();
  private ApplicationRepository repository;
  private OfflineModeController connectivity;
  private Provider<ServerPropertiesPreferences> propertiesProvider;
  private Disposable subscription;
  private Application application;

  /**
   * Application list view model.
   *
   * @param inRepository         Repository of applications.
   * @param inPropertiesProvider Server properties.
   * @param inConnectivity       Connectivity controller.
   * @param inApplication        Android application.
   */
  ApplicationListViewModel(ApplicationRepository inRepository,
                           Provider<ServerPropertiesPreferences> inPropertiesProvider,
                           OfflineModeController inConnectivity,
                           Application inApplication) {
    repository = inRepository;
    propertiesProvider = inPropertiesProvider;
    applications = repository.getApplicationsLiveData();
    favoriteApplications = repository.getDatabaseApplicationsLiveData();

    // Assign Server Properties
    if (propertiesProvider.get() != null) {
      // propertiesProvider.get() is called again for each use, so it may return a different
      // instance than the one that was null-checked.
      subscription = inPropertiesProvider.get().getChanges()
          .subscribe(this::onPropertiesUpdated, Logger::error);
      hideApplicationsScreenImage.setValue(propertiesProvider.get().isHideApplicationsScreenImage());
    }

    // Assign network connectivity
    connectivity = inConnectivity;
    application = inApplication;
    // observeForever is not tied to a lifecycle, so onCleared must remove this observer or the
    // view model leaks.
    connectivity.getOfflineState().observeForever(connectivityObserver);

    // Configure applicationItems
    applicationItems.addSource(applications, this::onApplicationsChanged);
    applicationItems.addSource(favoriteApplications, this::onFavoritesChanged);
    applicationItems.addSource(favoritesFilter, this::onFavoriteFilterChanged);
  }

  /**
   * Called on refresh complete.
   *
   * @param apps We don't use this result.
   */
  @SuppressWarnings("unused")
  private void onRefreshComplete(List apps) {
    loading.set(false);
  }

  /**
   * Merges applications with favorite states and filters.
   *
   * @return List of application items,
   */
  @NonNull
  private List<ApplicationItem> buildApplicationItems() {
    List<ApplicationItem> list = new ArrayList<>();

    if (applications.getValue() != null) {
      for (ApplicationModel application : applications.getValue()) {
        boolean favorite = isFavorite(application.getId());
        // With the filter on, non-favorites are skipped, and before favorites load every app is
        // treated as not a favorite.
        if (favoritesFilter.isEnabled() && !favorite) {
          continue;
        }

        list.add(new ApplicationItem(application, favorite));
      }
    }

    return list;
  }

  /**
   * Called when properties have changed.
   *
   * @param map Map of properties that changed.
   */
  private void onPropertiesUpdated(ServerPropertiesPreferences.PropertyChanges map) {
    List<ServerPropertiesPreferences.PreferenceKey> props = map.keys;
    Logger.debug("handlePropertiesUpdated, changed properties: %s", props);

    if (props.contains(ServerPropertiesPreferences.PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE)) {
      boolean hide = propertiesProvider.get() != null && propertiesProvider.get().isHideApplicationsScreenImage();
      Logger.debug("isHideApplicationsScreenImageLiveData properties changed to %s", hide);
      // postValue is used because the subscription may call back off the main thread.
      hideApplicationsScreenImage.postValue(hide);
    }
  }

  /**
   * Checks if application is favorite.
   *
   * @param applicationId ID of app to search.
   * @return True if favorite, false if not.
   */
  private boolean isFavorite(String applicationId) {
    // Linear search per app makes the build quadratic in the number of apps times the number of
    // favorites.
    if (favoriteApplications.getValue() != null) {
      for (FavoriteApplicationEntity favorite : favoriteApplications.getValue()) {
        if (TextUtils.equals(favorite.getApplicationId(), applicationId)) {
          return true;
        }
      }
    }

    return false;
  }

  // = = = Event handlers = = =

  private void onConnectivityChanged(Boolean isNetworkAvailable) {
    // Every connectivity change, in either direction, starts a refresh.
    refresh();
  }

  private void onApplicationsChanged(List applications) {
    applicationItems.postValue(buildApplicationItems());
  }

  private void onFavoritesChanged(List favorites) {
    applicationItems.postValue(buildApplicationItems());
  }

  private void onFavoriteFilterChanged(Boolean isEnabled) {
    applicationItems.postValue(buildApplicationItems());
  }

  /**
   * Must be initialized before the constructor registers it, and field initializers run before the
   * constructor body.
   */
  private Observer<Boolean> connectivityObserver = this::onConnectivityChanged;

  /**
   * Raised when user taps on application.
   *
   * @param applicationId  Selected application
   * @param dynamicMenuHost Destination stack to push the folder list onto.
   */
  public void openApplication(String applicationId, DestinationStack dynamicMenuHost) {
    // Opening is blocked unless isOfflineValue() is true or the legacy setting is on; the flag is
    // posted either way, so observers get false on success.
    boolean canOpen = connectivity.isOfflineValue() || NetworkSecurityUtils.isLegacyEnabled(application);

    // Display message if can't navigate offline
    showOfflineMessage.postValue(!canOpen);
    if (!canOpen || dynamicMenuHost == null) {
      return;
    }

    // launch folder list
    dynamicMenuHost.push(FoldersFragment.newInstance(applicationId));
  }

  /**
   * Refreshes list.
   */
  void refresh() {
    boolean canRefresh = connectivity.isOfflineValue() || NetworkSecurityUtils.isLegacyEnabled(application);

    // Display message if can't navigate offline
    showOfflineMessage.postValue(!canRefresh);
    if (!canRefresh) {
      return;
    }

    // Cause list to fade in, and loading to show.
    showEmptyState.set(false);
    loading.set(true);

    // Reload apps and properties
    repository.loadApplicationsAndProperties(this::onRefreshComplete);
  }

  /**
   * Toggle favorites filter.
   */
  void toggleFavoritesFilter() {
    favoritesFilter.setValue(!favoritesFilter.isEnabled());
  }

  /**
   * Sets favorite value.
   *
   * @param applicationId ID of application to favorite.
   * @param isFavorite    Flag to set.
   */
  void setFavorite(String applicationId, boolean isFavorite) {
    repository.setFlagInBackground(applicationId, isFavorite);
  }

  /**
   * @return List of applications.
   */
  LiveData<List<ApplicationItem>> getApplicationItems() {
    return applicationItems;
  }

  /**
   * Cleans up subscription.
   */
  @Override
  protected void onCleared() {
    connectivity.getOfflineState().removeObserver(connectivityObserver);

    if (subscription != null) {
      subscription.dispose();
      subscription = null;
    }
  }

  /**
   * hideApplicationsScreenImage property as LiveData.
   *
   * @return LiveData with true if the applications screen image should be hidden; otherwise false.
   */
  public LiveData<Boolean> getHideApplicationsScreenImage() {
    return hideApplicationsScreenImage;
  }

  /**
   * Gets loading errors.
   *
   * @return Loading error object.
   */
  LiveData<StatusResult> getLoadingErrors() {
    return repository.getStatusLiveData();
  }

  /**
   * @return LiveData object that user tried to use application offline.
   */
  public EventLiveData<Boolean> getShowOfflineMessage() {
    return showOfflineMessage;
  }

  /**
   * @return Favorites filter.
   */
  BooleanLiveData getFavoritesFilter() {
    return favoritesFilter;
  }
}

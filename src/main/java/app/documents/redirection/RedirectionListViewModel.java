/*
 * Adds no behaviour to DocumentViewModel; it gives RedirectionListFragment a distinct class to
 * request from ViewModelProvider, and its instances are built by RedirectionListViewModel_Factory.
 */
package app.documents.redirection;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.notify.SessionGateway;

import app.reportui.DocumentViewModel;

import javax.inject.Provider;

public final class RedirectionListViewModel extends DocumentViewModel {

    public RedirectionListViewModel(Application application, DocumentRepository documentRepository, ServiceNow sdkClient,
                                    OfflineModeController appConfig, ManagedLinkHandler utils, Provider<AnalyticsTracker2> analyticsProvider,
                                    Provider<ServerPropertiesPreferences> propertiesProvider, ChartReportRepository dispatchers,
                                    FavoritesManager executor, Provider<EmptyStateCache> dataStore, SessionGateway eventBus) {
        // All eleven dependencies go to the superclass unchanged and in the order received,
        // whatever the parameter names say.
        super(application, documentRepository, sdkClient, appConfig, utils, analyticsProvider, propertiesProvider, dispatchers, executor, dataStore, eventBus);
    }
}

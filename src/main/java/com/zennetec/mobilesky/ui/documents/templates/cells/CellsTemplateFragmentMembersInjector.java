/*
 * Static setters that each assign one dependency to the matching package-visible field of a
 * CellsTemplateFragment. They must run before onCreate, because requestInitialLoad reads
 * connectivityMonitor there and the view's lifecycle methods read several others. Nothing in the
 * fragment checks the injected objects themselves for null, except documentRepository and
 * restClient.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import activitystream.LinkSpanFactory;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.attachments.FooterController;
import dagger.MembersInjector;
import app.blackberry.NotificationPresenter;
import app.offline2.OfflineHtmlRewriter;
import javax.inject.Provider;
import app.ui.swipe.ScrollSwipeInterceptor;
import app.support.NetworkMonitor;
import app.theme.ColorScheme;

public abstract class CellsTemplateFragmentMembersInjector implements MembersInjector<CellsTemplateFragment> {
    /**
     * Only the provider is stored; each tracking path in the fragment checks whether get()
     * returned null.
     */
    public static void injectAnalyticsProvider(CellsTemplateFragment instance, Provider<AnalyticsTracker2> analyticsProvider) {
        instance.analyticsProvider = analyticsProvider;
    }

    public static void injectLinkSpanFactory(CellsTemplateFragment instance, LinkSpanFactory linkSpanFactory) {
        instance.linkSpanFactory = linkSpanFactory;
    }

    public static void injectConnectivityMonitor(CellsTemplateFragment instance, NetworkMonitor connectivityMonitor) {
        instance.connectivityMonitor = connectivityMonitor;
    }

    /**
     * onMediaClicked and onCellSelected skip visited-URL recording when this is null.
     */
    public static void injectDocumentRepository(CellsTemplateFragment instance, DocumentRepository documentRepository) {
        instance.documentRepository = documentRepository;
    }

    /**
     * Resolved once, when the fragment builds its adapter.
     */
    public static void injectCurrentDocumentId(CellsTemplateFragment instance, Provider<String> currentDocumentId) {
        instance.currentDocumentId = currentDocumentId;
    }

    public static void injectNotificationPresenter(CellsTemplateFragment instance, NotificationPresenter notificationPresenter) {
        instance.notificationPresenter = notificationPresenter;
    }

    public static void injectStorage(CellsTemplateFragment instance, FileStorage storage) {
        instance.storage = storage;
    }

    public static void injectFooterController(CellsTemplateFragment instance, FooterController footerController) {
        instance.footerController = footerController;
    }

    public static void injectIntentFactory(CellsTemplateFragment instance, IntentFactory intentFactory3) {
        instance.intentFactory3 = intentFactory3;
    }

    public static void injectLinkRouter(CellsTemplateFragment instance, LinkRouter linkRouter) {
        instance.linkRouter = linkRouter;
    }

    public static void injectManagedLinkHandler(CellsTemplateFragment instance, ManagedLinkHandler managedLinkHandler) {
        instance.managedLinkHandler = managedLinkHandler;
    }

    public static void injectLocaleHelper(CellsTemplateFragment instance, LocaleHelper localeHelper) {
        instance.localeHelper = localeHelper;
    }

    public static void injectHtmlRewriter(CellsTemplateFragment instance, OfflineHtmlRewriter htmlRewriter) {
        instance.htmlRewriter = htmlRewriter;
    }

    /**
     * loadPdfPreview throws IllegalStateException when this was never set.
     */
    public static void injectRestClient(CellsTemplateFragment instance, NowApiClient restclient) {
        instance.restClient = restclient;
    }

    /**
     * Read in onCreateView for the no-data label and handed to the adapter as its properties
     * provider.
     */
    public static void injectSettingsProvider(CellsTemplateFragment instance, Provider<ServerPropertiesPreferences> settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }

    public static void injectSdkClient(CellsTemplateFragment instance, ServiceNow sdkClient) {
        instance.sdkClient = sdkClient;
    }

    public static void injectRecyclerListener(CellsTemplateFragment instance, ScrollSwipeInterceptor recyclerListener) {
        instance.recyclerListener = recyclerListener;
    }

    public static void injectColorScheme(CellsTemplateFragment instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    /**
     * A plain injected string given to the adapter, separate from the DOCUMENT_CONTEXT argument.
     */
    public static void injectDocumentContext(CellsTemplateFragment instance, String documentContext) {
        instance.documentContext = documentContext;
    }
}

/*
 * Maps navigation destinations to the fragments that display them. createDestinationFragment is
 * the entry point: it switches on the destination kind and sends static screens to
 * createStaticFragment, documents to createDocumentFragment, ALPs to createAlpFragment and
 * redirections to createRedirectFragment. createDocumentFragmentWithFlags picks the document
 * fragment by template type. The injected repository supplies document metadata for redirects. The
 * offline controller decides whether a redirected document id replaces the original, and whether a
 * tab without offline support is swapped for a placeholder. Unmatched cases and missing input
 * return null, which callers must handle.
 */
package app.screen;

import androidx.fragment.app.Fragment;

import alerts.AlertsFragment;

import app.alp.AlpFragment;
import app.chart2.ChartTemplateFragment;
import app.deeplink.DeepLinkDestinations;
import app.detail.UrlTemplateFragment;
import app.di6.ImpersonateSearchListFragment;
import app.document.FormScreenFragment;
import app.drawer.ListTemplateFragment;
import app.folders.FoldersFragment;
import app.footer.inject.PdfViewFragment;
import app.map.MapTemplateFragment;
import app.notification.preferences.NotificationChannelPreferencesFragment;
import app.offline.UnavailableOfflineFragment;
import app.report.search.SearchTemplateFragment;
import app.reportui.DummyDocumentFragment;
import app.reportui.DocumentTemplateType;
import app.search.SearchSeeAllFragment;
import app.settings.notifications.SettingsNotificationsFragment;

import analytics.AppseeSettingsFragment;

import sgvmock.SgvMockFragment;
import sgvmock.SgvMockListFragment;

import custommap.CustomMapFragment;

import prilavio.SettingsDebugFragment;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarTemplateFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.RedirectionDestination;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment;
import com.zennetec.mobilesky.ui.offline.OutboxFragment;
import com.zennetec.mobilesky.ui.pin.SecuritySettingsFragment;
import com.zennetec.mobilesky.ui.search.GlobalSearchFragment;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import favorites.FavoritesFragment;
import favorites.LegalFragment;
import favorites.SettingsFragment;
import favorites.SettingsPreferencesFragment;

import java.util.ArrayList;
import java.util.List;

import storagebinding.IndoorNavigationFragment;

import timber.log.Timber;

import ui.applist.ApplicationListFragment;
import ui.pushnotifications.PushNotificationListFragment;

public class ScreenFragmentFactory {
    /**
     * Read only in createRedirectFragment, where metadata is always looked up by the redirect's
     * original document id.
     */
    private DocumentRepository repository;
    /**
     * Only its offline flag is read, in resolveDocumentId and createRedirectFragment. The static
     * methods here touch neither field.
     */
    private OfflineModeController settings;

    public ScreenFragmentFactory(DocumentRepository repository, OfflineModeController settings) {
        this.repository = repository;
        this.settings = settings;
    }

    /**
     * Builds the fragment for a fixed app screen from its static type. Most cases pass the
     * destination's argument bundle on, either to a factory method or by calling setArguments on a
     * new instance. Several cases ignore the bundle. Any type not listed leaves the switch and
     * yields null.
     */
    public static Fragment createStaticFragment(StaticDestinationScreen destinationScreen) {
        switch (destinationScreen.getStaticScreenType()) {
            // FORM_SCREEN and FORM share one branch, so both open the same form fragment from the
            // arguments.
            case FORM_SCREEN:
            case FORM:
                return FormScreenFragment.newInstance(destinationScreen.getArgs());
            case LIST:
                return ListTemplateFragment.fromArguments(destinationScreen.getArgs());
            case BROWSER:
                return UrlTemplateFragment.createFromArguments(destinationScreen.getArgs());
            case APPLICATIONS:
                return new ApplicationListFragment();
            case FOLDERS:
                FoldersFragment foldersFragment = new FoldersFragment();
                foldersFragment.setArguments(destinationScreen.getArgs());
                return foldersFragment;
            case SETTINGS:
                return SettingsFragment.newInstance();
            case INDOOR_NAVIGATION:
                return IndoorNavigationFragment.newInstance();
            case FAVORITES:
                // Passes null where other cases pass the bundle, so favorites opens without any of
                // the destination's arguments.
                return FavoritesFragment.newInstance(null);
            case SETTINGS_PREFERENCES:
                return SettingsPreferencesFragment.newInstance();
            case SETTINGS_NOTIFICATION_PREFERENCES:
                return SettingsNotificationsFragment.Companion.newInstance(null);
            case NOTIFICATION_PREFERENCES:
                return NotificationChannelPreferencesFragment.FragmentFactory.newInstance(destinationScreen.getArgs());
            case SETTINGS_LEGAL:
                return LegalFragment.newInstance();
            case SETTINGS_DEBUG:
                return SettingsDebugFragment.newInstance();
            case NOTIFICATIONS:
                return PushNotificationListFragment.newInstance();
            case GLOBAL_SEARCH:
                return GlobalSearchFragment.Companion.newInstance(destinationScreen.getArgs());
            case GLOBAL_SEARCH_SEE_ALL:
                return SearchSeeAllFragment.SearchSeeAllArgs.newInstance(destinationScreen.getArgs());
            case VELVIREX_WEBVIEW:
                return VelvirexWebViewFragment.newInstanceFromArgs(destinationScreen.getArgs());
            case MORE:
                MoreTabsFragment moreTabsFragment = new MoreTabsFragment();
                moreTabsFragment.setArguments(destinationScreen.getArgs());
                return moreTabsFragment;
            case ALERTS:
                AlertsFragment alertsFragment = new AlertsFragment();
                alertsFragment.setArguments(destinationScreen.getArgs());
                return alertsFragment;
            case SGV_MOCK_LIST:
                return new SgvMockListFragment();
            case SGV_MOCK:
                SgvMockFragment sgvMockFragment = new SgvMockFragment();
                sgvMockFragment.setArguments(destinationScreen.getArgs());
                return sgvMockFragment;
            case PDF_VIEW:
                PdfViewFragment pdfViewFragment = new PdfViewFragment();
                pdfViewFragment.setArguments(destinationScreen.getArgs());
                return pdfViewFragment;
            case APPSEE_SETTINGS:
                AppseeSettingsFragment appseeSettingsFragment = new AppseeSettingsFragment();
                appseeSettingsFragment.setArguments(destinationScreen.getArgs());
                return appseeSettingsFragment;
            case SECURITY:
                return new SecuritySettingsFragment();
            case OFFLINE_SETTINGS:
                OfflineSettingsFragment offlineSettingsFragment = new OfflineSettingsFragment();
                offlineSettingsFragment.setArguments(destinationScreen.getArgs());
                return offlineSettingsFragment;
            case OUTBOX:
                OutboxFragment outboxFragment = new OutboxFragment();
                outboxFragment.setArguments(destinationScreen.getArgs());
                return outboxFragment;
            case IMPERSONATE_LIST:
                ImpersonateSearchListFragment impersonateFragment = new ImpersonateSearchListFragment();
                impersonateFragment.setArguments(destinationScreen.getArgs());
                return impersonateFragment;
            // Link routing is delegated entirely to DeepLinkDestinations along with the argument
            // bundle.
            case LINK_ROUTING:
                return DeepLinkDestinations.createLinkRoutingFragment(destinationScreen.getArgs());
        }
        // Reached for any static type the switch does not list. A null type never gets here,
        // because switching on a null enum throws NullPointerException.
        return null;
    }

    /**
     * Shorthand for createDocumentFragmentWithFlags that always passes true as the
     * communicator-aware flag and forwards every other argument unchanged.
     */
    public static Fragment createDocumentFragment(DocumentMetadata metadata, List<ParamValue<?>> filledParamValues,
                                                 String requestContext, String passedItemId, String previousDocumentId,
                                                 List<ListParamFilterValue> filterCondition, String favoriteId) {
        return createDocumentFragmentWithFlags(metadata, filledParamValues, requestContext, passedItemId, previousDocumentId,
                true, filterCondition, favoriteId);
    }

    /**
     * Chooses a document fragment from the metadata's template type name. It forwards the document
     * id plus whichever parameters that fragment's factory accepts. For example, TEMPLATE_SEARCH
     * gets only the id, while TEMPLATE_LIST gets every argument, including the filter and favorite
     * id.
     */
    public static Fragment createDocumentFragmentWithFlags(
            DocumentMetadata metadata, List<ParamValue<?>> filledParamValues,
            String requestContext, String passedItemId, String previousDocumentId,
            boolean mFragmentCommunicatorAware, List<ListParamFilterValue> filterCondition,
            String favoriteId) {
        // createRedirectFragment passes null here when the repository has no metadata, so such a
        // redirect produces no fragment.
        if (metadata == null)
            return null;

        final String documentId = metadata.getId();

        // Unknown or unmapped template types fall through to the generic DummyDocumentFragment.
        switch (DocumentTemplateType.fromName(metadata.getType())) {
            // The form factory takes previousDocumentId before passedItemId, the reverse of this
            // method's parameter order.
            case TEMPLATE_FORM:
                return FormScreenFragment.newFavoriteInstance(documentId, filledParamValues,
                        requestContext, previousDocumentId, passedItemId, mFragmentCommunicatorAware, favoriteId);
            case TEMPLATE_MAP:
                return MapTemplateFragment.newInstance(documentId, filledParamValues, requestContext,
                        passedItemId, mFragmentCommunicatorAware, filterCondition, favoriteId);
            case TEMPLATE_URL:
                return UrlTemplateFragment.createFromDocument(documentId, requestContext,
                        mFragmentCommunicatorAware, favoriteId);
            case TEMPLATE_CALENDAR:
                return CalendarTemplateFragment.newInstance(documentId, filledParamValues,
                        requestContext, mFragmentCommunicatorAware, passedItemId, favoriteId);
            case TEMPLATE_CUSTOM_MAP:
                return CustomMapFragment.newInstance(documentId, filledParamValues, requestContext, passedItemId);
            // MASTER_DETAIL documents use the same list fragment as TEMPLATE_LIST.
            case MASTER_DETAIL:
            case TEMPLATE_LIST:
                return ListTemplateFragment.newInstance(documentId, filledParamValues, requestContext,
                        previousDocumentId, passedItemId, mFragmentCommunicatorAware, favoriteId, filterCondition);
            case TEMPLATE_SEARCH:
                return SearchTemplateFragment.newInstance(documentId);
            case TEMPLATE_CHART:
                return ChartTemplateFragment.newInstance(
                        documentId, filledParamValues, requestContext, previousDocumentId, favoriteId);
            default:
                // Gets only the id, parameter values and request context. The item id, previous
                // id, flag, filter and favorite id are dropped.
                return DummyDocumentFragment.newInstance(documentId, filledParamValues, requestContext);
        }
    }

    /**
     * Shared by the ALP destination path and the TO_ALP redirect path.
     */
    private Fragment createAlpFragment(String alpId) {
        return AlpFragment.newInstance(alpId);
    }

    /**
     * Picks the document id to show for a redirect. While offline, a non-null redirected document
     * id wins. Otherwise the destination's document id is used, or null if there is no
     * destination. Example: offline, with redirected id B and destination id A, gives B. Online,
     * the same redirect gives A even though B is set.
     */
    private String resolveDocumentId(Redirection redirection) {
        if (settings.isOfflineValue() && redirection.getRedirectedDocumentId() != null) {
            return redirection.getRedirectedDocumentId();
        } else if (redirection.getDestination() != null) {
            return redirection.getDestination().getDocumentId();
        }
        return null;
    }

    /**
     * Dispatches on the destination type and casts to the matching subclass, so each type must
     * arrive as that subclass or a ClassCastException follows. Any other type returns null.
     */
    public Fragment createDestinationFragment(DestinationScreen destinationScreen) {
        switch (destinationScreen.getDestinationScreenType()) {
            case STATIC_SCREEN:
                return createStaticFragment((StaticDestinationScreen) destinationScreen);
            case DOCUMENT:
                DocumentDestinationScreen doc = (DocumentDestinationScreen) destinationScreen;
                return createDocumentFragment(doc.getDocumentMetadata(), doc.getFilledParamValues(),
                        doc.getRequestContext(), doc.getItemId(), doc.getPreviousDocumentId(), doc.getFilterCondition(),
                        doc.getFavoriteId());
            case ALP:
                return createAlpFragment(((AlpDestinationScreen) destinationScreen).getAlpId());
            case REDIRECTION:
                RedirectionDestination redirection = (RedirectionDestination) destinationScreen;
                // Redirects that come from a destination screen carry no filter condition or
                // favorite id, so both are passed as null.
                return createRedirectFragment(redirection.getRedirection(), redirection.getParamValues(),
                        redirection.getScreenTab(), redirection.getPreviousDocumentId(), null, null);
        }
        return null;
    }

    /**
     * Resolves a redirect into a fragment. A null redirection or destination gives null. While
     * offline, a tab without offline support gets the unavailable placeholder, titled with the
     * tab. Otherwise TO_ALP opens the ALP, TO_DOCUMENT opens the document, and any other type
     * returns null.
     */
    public Fragment createRedirectFragment(Redirection redirection, List<ParamValue<?>> paramValues,
                                           ScreenTabModel screen, String previousDocumentId,
                                           ArrayList<ListParamFilterValue> filterCondition, String favoriteId) {
        if (redirection == null || redirection.getDestination() == null)
            return null;

        // Runs before the type switch, so it covers ALP and document redirects alike. It is
        // skipped when no screen is given.
        if (settings.isOfflineValue() && screen != null
                && !screen.isOfflineSupported()) {
            return UnavailableOfflineFragment.newInstance(screen.getTitle());
        }

        switch (redirection.getType()) {
            case TO_ALP:
                return createAlpFragment(redirection.getDestination().getAlpId());
            case TO_DOCUMENT:
                // Metadata is fetched by this original id even when an offline redirected id is
                // the one to be shown.
                final String originalDocumentId = redirection.getDestination().getDocumentId();
                final String documentId = resolveDocumentId(redirection);
                final String passedItemId = redirection.getDestination().getItemId();
                DocumentMetadata metadata = repository.getDocumentMetadata(originalDocumentId);
                if (metadata == null) {
                    // Logs the resolved id, which can differ from the id that was looked up. The
                    // null metadata then makes the call below return null.
                    Timber.d("No document metadata found for doc %s", documentId);
                } else {
                    // When the ids differ, as when offline with a redirected id, the metadata is
                    // cloned under the resolved id so the fragment is built for that document.
                    if (!originalDocumentId.equals(documentId))
                        metadata = metadata.cloneWithDocumentId(documentId);
                }
                // The communicator-aware flag is true only when screen is null.
                return createDocumentFragmentWithFlags(metadata, paramValues, redirection.getRequestContext(),
                        passedItemId, previousDocumentId,
                        screen == null, filterCondition, favoriteId);
            default:
                break;
        }
        // Reached through the default branch for redirect types other than TO_ALP and TO_DOCUMENT.
        return null;
    }
}

/*
 * Resolves a universal-link URL to a DestinationScreen in one Maybe chain: it fetches the link's
 * document through the REST client, logs an analytics event, stores the document in the
 * DocumentRepository, then builds the screen. Tracking and storing run as side effects before the
 * screen is built, so they happen even when building later fails. A null URL, a null client, a
 * missing document or a screen the factory cannot build each end as a Maybe error carrying the
 * invalid-deep-link message.
 */
package app.deeplink

import android.content.res.Resources
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreenFactory
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import io.reactivex.rxjava3.core.Maybe

class UniversalLinkRepository(
    private val restClient: NowApiClient?,
    private val documentRepository: DocumentRepository,
    private val resources: Resources,
    private val analyticsTracker: AnalyticsTracker2?
) {

    fun getUniversalLinkDestinationScreen(url: String?): Maybe<DestinationScreen> {
        // Either null fails at once, without any network request.
        return if (url == null || restClient == null) {
            invalidLinkError()
        } else {
            restClient
                .getUniversalLinkDocument(url)
                .map { trackUniversalLink(url, it) }
                .map { saveInDocumentRepository(it) }
                .flatMap { createDestinationScreen(it) }
        }
    }

    private fun trackUniversalLink(
        url: String,
        response: UniversalLinkDocumentResponse
    ): UniversalLinkDocumentResponse {
        addUlinkAppseeTrackingEvent(response.fullDocumentNetworkModel, url)
        return response
    }

    /**
     * The screen type is chosen from the template type: FORM gives "Form", LIST gives "List", URL
     * gives "Browser", and anything else gives "Unknown". A null document gives an empty id and
     * "Unknown". With a null tracker nothing is logged.
     */
    private fun addUlinkAppseeTrackingEvent(documentNetworkModel: FullDocumentNetworkModel?, originatingLink: String) {
        val screenId: String = documentNetworkModel?.id ?: ""

        val templateType = documentNetworkModel?.content?.template?.type
        val screenType = when (templateType) {
            TemplateType.FORM -> "Form"
            TemplateType.LIST -> "List"
            TemplateType.URL -> "Browser"
            else -> "Unknown"
        }

        analyticsTracker?.logEvent(
            AnalyticsTracker2.EventName.UNIVERSAL_LINK_SCREEN_OPENED.eventName,
            hashMapOf<String, String>().apply {
                put(AnalyticsTracker2.EventKey.ULINK_SCREEN_TYPE.key, screenType)
                put(AnalyticsTracker2.EventKey.ULINK_SCREEN_ID.key, screenId)
                put(AnalyticsTracker2.EventKey.ULINK_ORIGINATING_LINK.key, originatingLink)
            }
        )
    }

    private fun saveInDocumentRepository(response: UniversalLinkDocumentResponse): UniversalLinkDocumentResponse {
        // The response context is passed as its string form, or as null when it is absent.
        documentRepository.storeDocument(
            response.fullDocumentNetworkModel,
            null,
            response.context?.toString(),
            false
        )
        return response
    }

    private fun createDestinationScreen(response: UniversalLinkDocumentResponse): Maybe<DestinationScreen> {
        val tableContext = response.context?.toString()
        // By this point the response has already gone through tracking and storing, even when its
        // document is null.
        val modifiableDocument = response.fullDocumentNetworkModel ?: return invalidLinkError()

        // When the factory returns null, the result becomes an error rather than an empty Maybe.
        return DestinationScreenFactory
            .fromUniversalLink(modifiableDocument, tableContext)
            ?.let { Maybe.just(it) } ?: invalidLinkError()
    }

    /**
     * The error message comes from a string resource, so it is the localized text.
     */
    private fun invalidLinkError(): Maybe<DestinationScreen> =
        Maybe.error(Throwable(resources.getString(R.string.err_invalid_deep_link_message)))
}

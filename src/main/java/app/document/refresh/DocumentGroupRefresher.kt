/*
 * Refreshes a paginated list document after it has gone stale, choosing the route by where the
 * user last selected an item. refresh compares that position with the pagination window size.
 * Positions inside the first window reload the whole document. Later positions keep the cached
 * groups, fetch fresh document properties, and reload only the window holding the selection and
 * everything after it. That deeper route is one Rx chain: read the cached groups, fetch the remote
 * document and give its template those groups, check the template, build a StaleListRequest, then
 * fetch a page and splice its items into the cached group before storing the document again.
 */
package app.document.refresh

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.DocumentKeyFactory
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import ca.StaleListRequest
import ca.StaleListResult
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The provider's window size drives both the branch taken in refresh and every page boundary
 * computed below.
 */
class DocumentGroupRefresher(
    private val documentRepository: DocumentRepository,
    private val documentKeyBuilder: DocumentKeyFactory,
    private val paginationSettingsProvider: PaginationSettingsProvider,
) : StaleListRefresher {

    // A present template must still be an SGVTemplateModel
    private fun checkIfValid(fullDocumentNetworkModel: FullDocumentNetworkModel): FullDocumentNetworkModel {
        val template = fullDocumentNetworkModel.content?.template
        // A null content or template passes unchanged, and only a non-null template of another
        // type fails; because this runs inside map, the throw reaches the caller as an error
        // emission.
        if (template != null) {
            if (template !is SGVTemplateModel<*, *>) {
                throw DocumentRefreshException.InvalidTemplateException
            }
        }
        return fullDocumentNetworkModel
    }

    private fun createGroupRequest(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        key: DocumentKey,
        fullDocumentNetworkModel: FullDocumentNetworkModel,
    ): StaleListRequest {
        // Both casts rely on checkIfValid having run, and read from the freshly fetched document
        // whose groups were replaced by the cached ones.
        val itemViews = (fullDocumentNetworkModel.content!!.template as SGVTemplateModel<*, *>).itemViews
        val group = (fullDocumentNetworkModel.content!!.template as SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem>).findGroup(groupId)
        // The window size is read again here, so while it is unchanged this is false on this
        // route, since refresh only comes here when the position is at or past the window.
        val isBeforeWindow = isBeforeWindow(lastSelectedItemPosition)
        val serverPaginationWindowSize = paginationSettingsProvider.getWindowSize()
        // Rounds the position up to whole windows: position 45 with window 20 gives ceil(2.25) =
        // 3, so 60 rows, while exactly 40 stays 40.
        val groupSizeAfterPagination = ceilToWindow(lastSelectedItemPosition, serverPaginationWindowSize)
        group?.updatePaginationRowsPerItemStream(groupSizeAfterPagination)
        return StaleListRequest(
            group,
            documentId,
            paramValues,
            serverParamValues,
            requestContext,
            paramValuesForFilter,
            lastSelectedItemPosition,
            isBeforeWindow,
            itemViews,
            key,
            fullDocumentNetworkModel,
            serverPaginationWindowSize
        )
    }

    private fun createStaleListResult(
        selectedItemInFirstPage: Boolean,
        refreshPillText: String,
    ): StaleListResult {
        // The flag is inverted, so refreshFirstPage always reports false and the stale route
        // reports the negation of the request's selectedItemInFirstPage.
        return StaleListResult(!selectedItemInFirstPage, refreshPillText)
    }

    // Emits the cached list groups, or an error when no document is cached for the key
    private fun getCachedSgvGroups(
        key: DocumentKey
    ): Single<List<SGVGroup<ListTemplateItem>>> {
        // Uses the same key that the stale route later places in the page request.
        val fullDocument = documentRepository.getNetworkModel(key)
        return if (fullDocument != null) {
            val cachedGroups = fullDocument.content?.template as? ListTemplateModel
            // A cached template that is not a ListTemplateModel yields no groups, which the
            // downstream copy cannot take, so the stream emits an error instead.
            val groups = cachedGroups?.groups
            if (groups != null) {
                Single.just(groups)
            } else {
                Single.error(DocumentRefreshException.InvalidTemplateException)
            }
        } else {
            Single.error(DocumentRefreshException.MissingDocumentException)
        }
    }

    // A template that is not a ListTemplateModel is dropped from the copy
    private fun copyWithCachedGroups(
        cachedGroups: List<SGVGroup<ListTemplateItem>>,
        fullDocumentNetworkModel: FullDocumentNetworkModel,
    ): FullDocumentNetworkModel {
        // apply writes the cached groups into the fetched template object itself before copying,
        // so items already loaded locally replace the server's fresh groups.
        val template = (fullDocumentNetworkModel.template as? ListTemplateModel)?.apply {
            groups = cachedGroups
        }
        // Only content is replaced, and a null content stays null in the copy.
        return fullDocumentNetworkModel.copy(
            content = fullDocumentNetworkModel.content?.copy(template = template)
        )
    }

    private fun fetchDocumentKeepingCachedGroups(
        documentId: String,
        paramValues: List<ParamValue<*>>,
        requestContext: String?,
        cachedGroups: List<SGVGroup<ListTemplateItem>>,
    ): Single<FullDocumentNetworkModel> {
        // The fetched document is only mapped here; it is stored later, after the page fetch in
        // fetchGroupPageIntoCache.
        return documentRepository.fetchDocumentRemote(documentId, paramValues, requestContext)
            .map { copyWithCachedGroups(cachedGroups, it) }
    }

    private fun updateGroup(
        newGroup: SGVGroup<ListTemplateItem>,
        group: SGVGroup<ListTemplateItem>,
        selectedItemPosition: Int,
        serverPaginationSize: Int
    ) {
        // Example: position 45 with window 20 gives floor(2.25) * 20 = 40, so cached items from
        // index 40 onward are dropped and the new page goes in at 40, replacing the selection's
        // window and everything after it.
        val previousGroupStartIndex = floorToWindow(selectedItemPosition, serverPaginationSize)
        group.removeItemsAfterIndexInclusive(previousGroupStartIndex)
        group.insertItemsAt(previousGroupStartIndex, newGroup.items)
        // The end flag follows the fetched page, so the group stops paginating only when the
        // server says so.
        group.setGroupIsLast(newGroup.isLast)
        group.setStateNormal()
    }

    /**
     * The group changes only when the Maybe succeeds; an empty Maybe leaves the group and the
     * stored document as they were, and the refresh completes with no result.
     */
    private fun fetchGroupPageIntoCache(request: StaleListRequest): Maybe<SGVGroup<ListTemplateItem>> {
        return documentRepository.fetchSgvGroupPage(
            request.group,
            request.documentId,
            request.paramValues,
            request.serverParamValues,
            request.requestContext,
            request.paramValuesForFilter,
            request.selectedItemInFirstPage,
            request.itemViews,
            request.key,
            request.fullDocumentNetworkModel
        ).doOnSuccess {
            // Uses the window size captured in the request, so the splice point comes from the
            // same window size that sized the request.
            updateGroup(it, request.group!!, request.lastSelectedItemPosition, request.serverPaginationWindowSize)
            // Stores the document again so it carries the latest properties
            documentRepository.storeDocument(request.fullDocumentNetworkModel, request.paramValues, request.requestContext, true)
        }
    }

    private fun floorToWindow(i: Int, windowSize: Int): Int {
        // A size of zero or less would divide by zero or give negative windows;
        // ServiceNowPaginationSettings returns 0 when properties are absent, which lands here.
        if (windowSize <= 0) {
            throw DocumentRefreshException.ZeroPageWindowException
        }

        // Negative positions round down too, e.g. -5 with window 20 gives -20.
        return floor(i.toDouble() / windowSize).toInt() * windowSize
    }

    private fun ceilToWindow(i: Int, windowSize: Int): Int {
        if (windowSize <= 0) {
            throw DocumentRefreshException.ZeroPageWindowException
        }

        // Rounds up to the end of the window holding i; an exact multiple stays where it is.
        return ceil(i.toDouble() / windowSize).toInt() * windowSize
    }

    private fun isBeforeWindow(selectedItemIndex: Int): Boolean {
        // With window 20, positions 0 to 19 count as before the window; with window 0 none do, so
        // refresh takes the stale route, which then fails in ceilToWindow.
        return selectedItemIndex < paginationSettingsProvider.getWindowSize()
    }

    /**
     * Reloads the whole document through requestDocument and discards the loaded value, reporting
     * only the update message.
     */
    private fun refreshFirstPage(
        documentId: String,
        paramValues: List<ParamValue<*>>,
        requestContext: String?,
        updateMessage: String
    ): Maybe<StaleListResult> =
        documentRepository.requestDocument(
            documentId,
            paramValues,
            requestContext
        ).map { createStaleListResult(true, updateMessage) }.toMaybe()

    private fun refreshStaleList(
        documentId: String,
        paramValues: List<ParamValue<*>>,
        requestContext: String?,
        groupId: String?,
        serverParamValues: List<ServerParamValue<*>>?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<StaleListResult> {
        // Built from the same id, params and context that the remote fetch receives, so the cache
        // lookup and the page request refer to one document.
        val key =
            documentKeyBuilder.createDocumentKey(documentId, paramValues, requestContext)

        // The cache is read before the remote fetch so that its groups can replace those of the
        // fresh template.
        return getCachedSgvGroups(key)
            .flatMap { cachedGroups ->
                fetchDocumentKeepingCachedGroups(
                    documentId,
                    paramValues,
                    requestContext,
                    cachedGroups
                )
            }
            .map { checkIfValid(it) }
            .map {
                createGroupRequest(
                    groupId, documentId,
                    paramValues, serverParamValues,
                    requestContext, paramValuesForFilter,
                    lastSelectedItemPosition, key, it
                )
            }
            .flatMapMaybe { request ->
                fetchGroupPageIntoCache(request).map { createStaleListResult(request.selectedItemInFirstPage, updateMessage) }
            }
    }

    @Suppress("LongParameterList")
    override fun refresh(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<StaleListResult> =
        if (isBeforeWindow(lastSelectedItemPosition)) {
            // Positions inside the first window reload everything instead of splicing one page.
            refreshFirstPage    (
                documentId, paramValues, requestContext,
                updateMessage
            )
        } else {
            // Positions at or past the window keep the loaded pages and refetch only from the
            // selection's window onward.
            refreshStaleList(
                documentId, paramValues, requestContext,
                groupId, serverParamValues,
                paramValuesForFilter, lastSelectedItemPosition,
                updateMessage
            )
        }
}

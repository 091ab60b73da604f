/*
 * Loads a reference list page by page for Android Paging. Each load calls fetchPage, which asks
 * the REST client for one page and turns the response into ReferenceListItem values with
 * buildItems. The pagination context of the response's first group becomes the key for the next
 * page, and the list is only read forward. Failures go to the shared errorLiveData rather than to
 * the paging callback.
 */
package referencelist

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.chart.ReferenceListItem
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

internal class ReferenceListDataSource(
        private val searchQueryString: String?,
        private val restClientProvider: Provider<NowApiClient?>,
        private val attributes: Attributes?,
        private val dependentValue: String?,
        private val compositeDisposable: CompositeDisposable,
        private val errorLiveData: MutableLiveData<Throwable>,
        private val contextJson: String?,
        private val parameterScreenData: ParameterData?,
        private val buttonId: String?,
        private val apiVersion: ApiVersion,
        private val currentValue: String?) : PageKeyedDataSource<JsonElement?, ReferenceListItem>() {

    /**
     * Pairs each item from all groups with its item view; if the response has no item views, the
     * result is empty even when items exist.
     */
    private fun buildItems(response: ParameterReferenceListResponse): List<ReferenceListItem> {

        val sgvItems = response.document?.content?.template?.groups?.map { it.items }?.flatten() ?: emptyList()

        val sgvItemViews = response.document?.content?.template?.itemViews

        if (sgvItemViews.isNullOrEmpty()) {
            Logger.d("No itemview!")
            return emptyList()
        }

        // With duplicate ids, toMap keeps the last view for that id.
        val itemViewsById = sgvItemViews.map { it.id to it }.toMap()

        // For example, with views A and B, an item whose viewId is C is shown with B.
        return sgvItems.map { item ->
            // In case there is no itemview found, just use the last one.
            val itemView = itemViewsById[item.viewId] ?: sgvItemViews.last()
            ReferenceListItem(item, itemView)
        }
    }

    /**
     * Requests one page starting at paginationContext (null for the first page) and passes its
     * items and the next page's context to callback; if no client is available, nothing is
     * requested and callback is not called.
     */
    fun fetchPage(paginationContext: JsonElement?,
                  callback: (List<ReferenceListItem>, JsonElement?) -> Unit) {
        val restClient = restClientProvider.get() ?: run {
            Logger.d("Unable to get RestClient for reference list request")
            return
        }

        var json: JsonElement? = null
        // A contextJson that fails to parse is logged and leaves json null, and the request still
        // goes out.
        try {
            json = JsonParser().parse(contextJson)
        } catch (e: Exception) {
            Logger.e(e)
        }

        // Versioned APIs get only the paging, attribute, dependency and search arguments; the
        // context, screen data, button id and current value are sent as null.
        val request: Single<ParameterReferenceListResponse> = if (apiVersion.isVersioned) {
            restClient.getParameterReferenceList(
                    paginationContext,
                    attributes,
                    dependentValue,
                    searchQueryString,
                    null,
                    null,
                    null,
                    null
            )
        } else {
            restClient.getParameterReferenceList(
                    paginationContext,
                    attributes,
                    dependentValue,
                    searchQueryString,
                    json,
                    parameterScreenData,
                    buttonId,
                    currentValue
            )
        }

        // On error the callback is not invoked; adding the subscription to compositeDisposable
        // lets its owner cancel pending requests.
        request.subscribeBy(
                { error -> errorLiveData.postValue(error) },
                { response ->
                    // NOTE: This implementation assumes there will be only ONE group returned at
                    // the moment.
                    val pc = response.document?.content?.template?.groups?.firstOrNull()?.paginationContext
                    callback.invoke(buildItems(response), pc)
                }
        ).addTo(compositeDisposable)
    }

    override fun loadAfter(params: LoadParams<JsonElement?>,
                           callback: LoadCallback<JsonElement?, ReferenceListItem>) = fetchPage(params.key) { items, key -> callback.onResult(items, key) }

    /**
     * Paging runs forward only, so earlier pages are always empty with no key.
     */
    override fun loadBefore(params: LoadParams<JsonElement?>,
                            callback: LoadCallback<JsonElement?, ReferenceListItem>) = callback.onResult(emptyList(), null)

    /**
     * The first page starts from a null context and has no previous key.
     */
    override fun loadInitial(params: LoadInitialParams<JsonElement?>,
                             callback: LoadInitialCallback<JsonElement?, ReferenceListItem>) = fetchPage(null) { items, key -> callback.onResult(items, null, key) }
}

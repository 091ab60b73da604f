/*
 * Builds paged LiveData lists of reference-list items, each backed by a
 * ReferenceListDataSourceFactory that loads 20-item pages without placeholders. Lists are stored
 * in one of two maps by reference input id, chosen by whether a display column id is given. Cached
 * requests reuse a stored list, while uncached ones always build a new list and overwrite the
 * entry. All data sources share one CompositeDisposable for their requests and one single-event
 * error stream, which getErrors exposes. clear drops both maps and disposes tracked requests, so
 * the next call builds afresh.
 */
package app.chart

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import referencelist.ReferenceListDataSourceFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider

class LivePagedListFactory(
    restClientProvider: Provider<NowApiClient?>,
    private val apiVersion: ApiVersion
) {

    private val restClientProvider = restClientProvider
    /**
     * Handed to every data source factory so that clear can dispose all their requests at once;
     * clear, unlike dispose, leaves it usable for later lists.
     */
    private val requestTracker = CompositeDisposable()
    /**
     * Lists for queries with no display column id, keyed by reference input id.
     */
    private val pagedListsByReference = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>>()
    /**
     * Lists for queries that do give a display column id, so one input id can hold an entry in
     * each map.
     */
    private val pagedListsByReferenceNullable = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>>()

    /**
     * Data sources post load failures here; outside code sees it only as read-only LiveData.
     */
    private val errorSubject = SingleLiveEvent<Throwable>()
    private val errors: LiveData<Throwable> = errorSubject

    fun clear() {
        pagedListsByReference.clear()
        pagedListsByReferenceNullable.clear()
        // This also stops requests of lists already handed out and still observed, not only stored
        // ones.
        requestTracker.clear()
    }

    fun getErrors(): LiveData<Throwable> = errors

    /**
     * The cache key is only referenceInputId plus the choice of map. On a cached hit every other
     * argument is ignored, so a list first built for query "ab" is returned for a later cached
     * call asking for "xy".
     */
    fun getReferenceList(
        referenceInputId: String,
        cached: Boolean,
        searchQueryString: String?,
        listItemTemplateAttrs: Attributes?,
        initialRegEx: String?,
        srcRefInputValuesJsonStr: String?,
        parameterData: ParameterData?,
        searchOperator: String?,
        displayColumnIdForQuery: String?
    ): LiveData<PagedList<ReferenceListItem>> {
        // Cached: return the stored list if there is one, otherwise build it and store it for the
        // next call.
        return if (cached) {
            if (displayColumnIdForQuery == null) {
                pagedListsByReference[referenceInputId] ?: run {
                    val pagedListFactory =
                        ReferenceListDataSourceFactory(
                            searchQueryString,
                            restClientProvider,
                            listItemTemplateAttrs,
                            initialRegEx,
                            requestTracker,
                            errorSubject,
                            srcRefInputValuesJsonStr,
                            parameterData,
                            searchOperator,
                            apiVersion,
                            displayColumnIdForQuery
                        )
                    // With placeholders off, the list grows as pages arrive instead of reserving
                    // slots for items not yet loaded.
                    val config = PagedList.Config.Builder()
                        .setPageSize(20)
                        .setEnablePlaceholders(false)
                        .build()
                    // The resulting LiveData creates its data source from the factory and starts
                    // loading once it is observed.
                    val newList = LivePagedListBuilder(pagedListFactory, config).build()
                    pagedListsByReference[referenceInputId] = newList
                    newList
                }
            } else {
                pagedListsByReferenceNullable[referenceInputId] ?: run {
                    val pagedListFactory =
                        ReferenceListDataSourceFactory(
                            searchQueryString,
                            restClientProvider,
                            listItemTemplateAttrs,
                            initialRegEx,
                            requestTracker,
                            errorSubject,
                            srcRefInputValuesJsonStr,
                            parameterData,
                            searchOperator,
                            apiVersion,
                            displayColumnIdForQuery
                        )
                    val config = PagedList.Config.Builder()
                        .setPageSize(20)
                        .setEnablePlaceholders(false)
                        .build()
                    val newList = LivePagedListBuilder(pagedListFactory, config).build()
                    pagedListsByReferenceNullable[referenceInputId] = newList
                    newList
                }
            }

        } else {
            // Uncached: always build a new list, but still store it, replacing any entry so that a
            // later cached call for this input id gets this newest list.
            return if (displayColumnIdForQuery == null) {
                val pagedListFactory =
                    ReferenceListDataSourceFactory(
                        searchQueryString,
                        restClientProvider,
                        listItemTemplateAttrs,
                        initialRegEx,
                        requestTracker,
                        errorSubject,
                        srcRefInputValuesJsonStr,
                        parameterData,
                        searchOperator,
                        apiVersion,
                        displayColumnIdForQuery
                    )
                val config = PagedList.Config.Builder()
                    .setPageSize(20)
                    .setEnablePlaceholders(false)
                    .build()
                val newList = LivePagedListBuilder(pagedListFactory, config).build()
                // Overwriting here drops the map's reference to the old list, not its requests,
                // which stay in the shared tracker until clear.
                pagedListsByReference[referenceInputId] = newList
                newList
            } else {
                val pagedListFactory =
                    ReferenceListDataSourceFactory(
                        searchQueryString,
                        restClientProvider,
                        listItemTemplateAttrs,
                        initialRegEx,
                        requestTracker,
                        errorSubject,
                        srcRefInputValuesJsonStr,
                        parameterData,
                        searchOperator,
                        apiVersion,
                        displayColumnIdForQuery
                    )
                val config = PagedList.Config.Builder()
                    .setPageSize(20)
                    .setEnablePlaceholders(false)
                    .build()
                val newList = LivePagedListBuilder(pagedListFactory, config).build()
                // The display column id is also passed into the factory, so these lists query with
                // it while the other map's lists get null.
                pagedListsByReferenceNullable[referenceInputId] = newList
                newList
            }

        }
    }
}

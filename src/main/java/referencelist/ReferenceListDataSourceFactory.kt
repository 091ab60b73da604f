/*
 * Builds ReferenceListDataSource instances for the Paging library, passing along the same search,
 * attribute, context and request arguments it was constructed with. Each call to create, such as
 * after the current source is invalidated, yields a fresh source that restarts from the first page
 * with identical arguments, so a different search or dependency value needs a new factory.
 */
package referencelist

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.chart.ReferenceListItem
import com.google.gson.JsonElement
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider

internal class ReferenceListDataSourceFactory(private val searchQueryString: String?,
                                              private val restClientProvider: Provider<NowApiClient?>,
                                              private val attributes: Attributes?,
                                              private val dependentValue: String?,
                                              private val compositeDisposable: CompositeDisposable,
                                              private val errorLiveData: MutableLiveData<Throwable>,
                                              private val contextJson: String?,
                                              private val parameterScreenData: ParameterData?,
                                              private val buttonId: String?,
                                              private val apiVersion: ApiVersion,
                                              private val currentValue: String?) : DataSource.Factory<JsonElement?, ReferenceListItem>() {
    /**
     * Every created source shares this factory's compositeDisposable and errorLiveData, so
     * disposing it cancels requests from all of them and errors from any source arrive on one
     * LiveData.
     */
    override fun create() = ReferenceListDataSource(
            searchQueryString,
            restClientProvider,
            attributes,
            dependentValue,
            compositeDisposable,
            errorLiveData,
            contextJson,
            parameterScreenData,
            buttonId,
            apiVersion,
            currentValue
    )
}

/*
 * Contract for refreshing a stale list document from its id, parameter values, optional group id
 * and last selected item position, returning at most one StaleListResult through an Rx Maybe.
 */
package app.document.refresh

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import ca.StaleListResult
import io.reactivex.rxjava3.core.Maybe

interface StaleListRefresher {
    fun refresh(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<StaleListResult>
}

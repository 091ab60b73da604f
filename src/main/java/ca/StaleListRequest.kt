package ca

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Everything needed to fetch a stale list group again up to the page window that holds the last
 * selected row.
 */
data class StaleListRequest(
    val group: SGVGroup<ListTemplateItem>?,
    val documentId: String,
    val paramValues: List<ParamValue<*>>,
    val serverParamValues: List<ServerParamValue<*>>?,
    val requestContext: String?,
    val paramValuesForFilter: List<ParamValue<*>>?,
    val lastSelectedItemPosition: Int,
    val selectedItemInFirstPage: Boolean,
    val itemViews: List<ItemView>?,
    val key: DocumentKey,
    val fullDocumentNetworkModel: FullDocumentNetworkModel,
    val serverPaginationWindowSize: Int
)

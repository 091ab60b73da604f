/*
 * Reads the window size from ServiceNow properties, or 0 when properties are absent.
 */
package app.document.refresh

import com.zennetec.sdk.ServiceNow

class ServiceNowPaginationSettings(
    private val serviceNow: ServiceNow,
) : PaginationSettingsProvider {
    override fun getWindowSize(): Int = serviceNow.properties?.paginationWindowSize ?: 0
}

/*
 * Reads the API version from the wrapped ServiceNow object on each call to getApiVersion, with no
 * caching.
 */
package brarodor

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ServiceNow

class ServiceNowApiVersionProvider constructor(
    private val serviceNow: ServiceNow
) : SdkProvider {
    override fun getApiVersion(): ApiVersion = serviceNow.apiVersion
}

/*
 * Reports a removed environment to the SDK singleton, and does nothing when no instance exists.
 */
package app.push

import com.zennetec.sdk.ServiceNow

class SilentPushLogoutDelegate {
    fun logout(instanceUrl: String) {
        ServiceNow.getInstance()?.onEnvironmentRemoved(instanceUrl)
    }
}

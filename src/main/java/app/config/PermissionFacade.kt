/*
 * Wraps the static EasyPermissions API in an instance that can be injected and replaced. It checks
 * permissions against the application context and starts requests from an Activity, from a
 * Fragment or from a prebuilt PermissionRequest. It also routes system results back to a
 * fragment's callbacks.
 */
package app.config

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zennetec.requestor.mam.blackberry.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class PermissionFacade(context: Context) {
    /**
     * Keeping only the application context means the facade does not hold on to a short-lived
     * Activity context passed in.
     */
    private val appContext = context.applicationContext

    fun hasPermissions(permissions: Array<out String>): Boolean {
        return EasyPermissions.hasPermissions(appContext, *permissions)
    }

    fun isPermissionPermanentlyDenied(fragment: Fragment, permission: String): Boolean {
        return EasyPermissions.permissionPermanentlyDenied(fragment, permission)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        fragment: Fragment?
    ) {
        // The fragment is handed over as the receiver of the permission result callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, fragment)
    }

    fun requestPermissionsFromActivity(
        activity: Activity,
        permissions: Array<out String>,
        requestCode: Int,
        permissionsRationale: String
    ) {
        EasyPermissions.requestPermissions(
            activity,
            permissionsRationale,
            requestCode,
            *permissions
        )
    }

    fun requestPermissionsFromFragment(
        fragment: Fragment,
        permissions: Array<out String>,
        requestCode: Int,
        permissionsRationale: String = appContext.getString(R.string.rationale_ask)
    ) {
        EasyPermissions.requestPermissions(
            fragment,
            permissionsRationale,
            requestCode,
            *permissions
        )
    }

    fun dispatchRequest(request: PermissionRequest) {
        EasyPermissions.requestPermissions(request)
    }
}

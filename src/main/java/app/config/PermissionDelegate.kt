/*
 * Forwards every permission check and request to the injected PermissionFacade and adds no logic
 * of its own, so callers depend on this class instead. The two request methods take the rationale
 * before the permissions and reorder the arguments to match the facade's signatures.
 */
package app.config

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.PermissionRequest

class PermissionDelegate(private var permissionFacade: PermissionFacade) {

    fun hasPermissions(permissions: Array<out String>): Boolean {
        return permissionFacade.hasPermissions(permissions)
    }

    fun isPermissionPermanentlyDenied(fragment: Fragment, permission: String ): Boolean {
        return permissionFacade.isPermissionPermanentlyDenied(
            fragment,
            permission)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        fragment: Fragment?
    ){
        permissionFacade.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            fragment
        )
    }

    fun requestPermissionsFromActivity(
        activity: Activity,
        permissionsRationale: String,
        permissions: Array<out String>,
        requestCode: Int,
    ) {
        // The facade expects the rationale last, so the arguments are reordered here; swapping
        // them would not compile because the types differ.
        permissionFacade.requestPermissionsFromActivity(
            activity,
            permissions,
            requestCode,
            permissionsRationale
        )
    }

    fun requestPermissionsFromFragment(
        fragment: Fragment,
        permissionsRationale: String,
        permissions: Array<out String>,
        requestCode: Int,
    ) {
        // The rationale is always passed explicitly, so the facade's default rationale string is
        // never used when requests come through this class.
        permissionFacade.requestPermissionsFromFragment(
            fragment,
            permissions,
            requestCode,
            permissionsRationale
        )
    }

    /**
     * The prebuilt request already carries its own host, request code, permissions and rationale,
     * so nothing is added here.
     */
    fun dispatchRequest(request: PermissionRequest) {
        permissionFacade.dispatchRequest(request)
    }
}

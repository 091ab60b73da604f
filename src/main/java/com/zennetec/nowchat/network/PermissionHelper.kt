package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.ui.PermissionsActivity

/**
 * Reusable methods for requesting permissions.
 */
class PermissionHelper(val context: Context) {

    /**
     * Check whether or not a permission is declared in the application manifest.
     *
     * @param permission
     * @return `true` if the permission exists in the manifest.
     */
    fun existsInManifest(permission: String): Boolean = context.packageManager
        .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions.orEmpty()
        .contains(permission)

    /**
     * Check whether a permission is granted.
     *
     * @param permission to check
     * @return `true` if the permission is granted.
     */
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Get an [Intent] to launch an [Activity] that will request permissions.
     *
     * @param permissionsToRequest
     * @param isNewTask a flag to set the [Intent.FLAG_ACTIVITY_NEW_TASK]
     */
    fun getPermissionRequestIntent(
        permissionsToRequest: List<String>,
        isNewTask: Boolean
    ): Intent =
        Intent(context, PermissionsActivity::class.java).apply {
            // The array type is part of the contract PermissionsActivity reads; changing it breaks
            // that hand-off.
            putExtra(
                PermissionsActivity.REQUESTED_PERMISSIONS,
                permissionsToRequest.toTypedArray()
            )

            if (isNewTask) {
                // Assigning replaces any flags set earlier rather than adding to them; a new task
                // is needed when the context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
}

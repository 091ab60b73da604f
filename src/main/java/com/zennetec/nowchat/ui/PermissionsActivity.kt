/*
 * Blank activity that requests the permissions passed in its intent extras, returns the answer
 * both as the activity result and as a local broadcast, then finishes.
 */
package com.zennetec.nowchat.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class PermissionsActivity : AppCompatActivity() {

    companion object {
        internal const val PERMISSION_REQUEST = 1
        internal const val REQUESTED_PERMISSIONS = "requestedPermissions"
        internal const val PERMISSIONS = "permissions"
        internal const val GRANT_RESULTS = "grantResults"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = View(this)
        setContentView(layout)
        // Missing extras yield an empty array to request.
        val permissions = intent.extras?.getStringArray(REQUESTED_PERMISSIONS) ?: arrayOf()
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as when the request is interrupted, falls through to super and
        // the activity does not finish.
        if (requestCode == PERMISSION_REQUEST && grantResults.isNotEmpty()) {
            // The action string equals the value of PERMISSIONS; receivers read permissions and
            // grantResults as parallel arrays, with index i answering permissions[i].
            val intent = Intent("permissions")
            intent.putExtra(PERMISSIONS, permissions)
            intent.putExtra(GRANT_RESULTS, grantResults)
            setResult(RESULT_OK, intent)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            finish()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

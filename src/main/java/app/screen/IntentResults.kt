/*
 * Packs a screen's result into an Intent and reads it back, using the same string keys on both
 * sides. Alerts, destination screen and redirection are stored as Parceler-wrapped parcels, and
 * the two flags are plain booleans. Each getter reads one key.
 */
package app.screen

import android.content.Intent
import android.os.Parcelable
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.Parcels

class IntentResults {
    companion object {
        @JvmStatic
        fun createResultIntent(alerts: List<AlertModel>, dismissScreen: Boolean, destinationScreen: DestinationScreen?, redirection: Redirection?, alertsRequireDismissal: Boolean): Intent {
            val intent = Intent()
            intent.putExtra("resultKeyAlertsList", Parcels.wrap(alerts))
            intent.putExtra("resultKeyDismissScreen", dismissScreen)
            intent.putExtra("resultKeyDestinationScreen", Parcels.wrap(destinationScreen))
            intent.putExtra("resultKeyRedirection", Parcels.wrap(redirection))
            intent.putExtra("resultKeyAlertsRequireDismissal", alertsRequireDismissal)
            return intent
        }

        @JvmStatic
        fun getAlerts(data: Intent): List<AlertModel>? {
            // Unwraps the parcel stored under the alerts key, so the Intent must come from
            // createResultIntent or carry the same key and wrapped type.
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyAlertsList"))
        }

        @JvmStatic
        fun getDestinationScreen(data: Intent): DestinationScreen? {
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyDestinationScreen"))
        }

        @JvmStatic
        fun getRedirection(data: Intent): Redirection? {
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyRedirection"))
        }

        @JvmStatic
        fun getAlertsRequireDismissal(data: Intent): Boolean {
            // An Intent without this extra reads as false, and getDismissScreen behaves the same
            // way.
            return data.getBooleanExtra("resultKeyAlertsRequireDismissal", false)
        }

        @JvmStatic
        fun getDismissScreen(data: Intent): Boolean {
            return data.getBooleanExtra("resultKeyDismissScreen", false)
        }
    }
}

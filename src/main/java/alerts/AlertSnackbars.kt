/*
 * Builds a snackbar that sums up server alerts. One alert shows its body, several show a plural
 * count, and any error-type alert switches the snackbar to the error style. When the context can
 * supply a destination stack, a View action is added that pushes the alerts screen, built from the
 * same alert list, onto that stack.
 */
package alerts

import android.content.Context
import app.activity.FragmentStackManagerProvider
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.mobilesky.utils.AlertSnackbars.makeErrorAlert
import com.zennetec.mobilesky.utils.AlertSnackbars.makeSuccessAlertNoAction
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.actions.AlertModel

object AlertSnackbars {

    /**
     * Returns null only for a null context. An empty list still gives a snackbar with an empty
     * message, because the null from buildMessage falls back to an empty string.
     */
    fun createAlertSnackbar(context: Context?, alerts: List<AlertModel>): SnackbarBuilder? {
        context ?: return null
        val message = buildMessage(context, alerts) ?: ""
        // One error among any number of other alerts is enough to pick the error style.
        val isError = alerts.any { it.type == AlertModel.AlertType.error }

        val alertSnackbar = if (isError) {
            makeErrorAlert(message)
        } else {
            makeSuccessAlertNoAction(message)
        }

        // The screen's arguments come from the same list, so the View action opens exactly the
        // alerts the message summed up.
        val alertViewerScreen = DestinationScreen.create(
            StaticDestinationScreen.StaticScreenType.ALERTS,
            AlertsFragment.createArguments(alerts, null)
        )
        // Without a navigator the snackbar is returned with no primary action.
        val navigator = getNavigator(context)
        navigator?.let {
            alertSnackbar.setPrimaryAction(R.string.action_view) { snackbar ->
                navigateToScreen(
                    navigator,
                    alertViewerScreen,
                    snackbar
                )
            }
        }
        return alertSnackbar
    }

    /**
     * A null provider value gives null instead of throwing.
     */
    private fun getNavigator(context: Context?): DestinationStack? {
        return if (context is FragmentStackManagerProvider) {
            context.navigatorProvider.get()
        } else {
            null
        }
    }

    private fun navigateToScreen(
        stack: DestinationStack, destinationScreen: StaticDestinationScreen, snackbar: Snackbar
    ) {
        stack.push(destinationScreen)
    }

    private fun buildMessage(context: Context, alerts: List<AlertModel>): String? {
        val size = alerts.size
        return when {
            // Example: two alerts give the plural resource with quantity 2 and 2 as its format
            // argument, while one alert gives that alert's body unchanged.
            size == 0 -> null
            size > 1 -> context.resources.getQuantityString(R.plurals.alerts_you_have_messages, size, size)
            else -> alerts[0].body
        }
    }
}

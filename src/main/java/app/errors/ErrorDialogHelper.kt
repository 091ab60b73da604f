/*
 * Turns login failures into DetailedError values and shows them through the detailed error
 * handler. Before that, each non-null failure is logged as a LoginError analytics event.
 * handleError and showDefaultError both go through showError, which builds the error and shows it.
 * The default path passes no throwable, so it gets the general message with no logging. HTTP 400
 * maps to an unsupported-instance message. Other HTTP and authorization failures get a title
 * prefixed with their code, and any other failure is titled by its class name. showMessage is
 * separate and opens the app-not-allowed dialog with the given text.
 */
package app.errors

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.mobilesky.ui.error.DetailedErrorHandler
import com.zennetec.requestor.mam.blackberry.R
import net.openid.appauth.AuthorizationException
import retrofit2.HttpException
import ui.datainject.AppNotAllowedErrorDialogFragment
import java.util.Date

class ErrorDialogHelper(
    private val detailedErrorHandler: DetailedErrorHandler,
    private val firebaseAnalytics: FirebaseAnalytics
) {

    /**
     * A null throwable returns the bare general message, with no details and no analytics event.
     */
    private fun buildDetailedError(throwable: Throwable?): DetailedError {
        if (throwable == null) {
            return DetailedError(R.string.environment_login_error_snackbar_message_general)
        } else logLoginError(throwable.localizedMessage, throwable.stackTrace.contentToString())

        return when (throwable) {
            is HttpException -> {
                // For example, an HttpException with code 400 yields only the unsupported-instance
                // message with no details, while a 500 yields the title "500 - HttpException".
                if (throwable.code() == 400) {
                    DetailedError(R.string.environment_login_error_snackbar_message_unsupported_instance)
                } else {
                    buildHttpError(throwable, throwable.code().toString())
                }
            }
            is AuthorizationException -> {
                // The AuthorizationException's own numeric code becomes the title prefix.
                buildHttpError(throwable, throwable.code.toString())
            }
            else -> {
                DetailedError(
                    R.string.environment_login_error_snackbar_message_general,
                    hasMoreInfo = true,
                    errorTitle = throwable::class.java.simpleName,
                    errorMessage = throwable.localizedMessage ?: "",
                    nestedCause = throwable.cause?.localizedMessage,
                    errorStackTrace = throwable.stackTrace
                )
            }
        }
    }

    private fun buildHttpError(error: Throwable, errorPrefix: String): DetailedError {
        return DetailedError(
            R.string.environment_login_error_snackbar_message_general,
            hasMoreInfo = true,
            errorTitle = errorPrefix + " - " + error::class.java.simpleName,
            errorMessage = error.localizedMessage ?: "",
            nestedCause = error.cause?.localizedMessage,
            errorStackTrace = error.stackTrace
        )
    }

    private fun showError(view: View, manager: FragmentManager, error: Throwable? = null) {
        val detailedError = buildDetailedError(error)
        detailedErrorHandler.show(detailedError, view, manager)
    }

    private fun logLoginError(message: String?, stackTrace: String?) {
        val params = Bundle()
        // A null message or stack trace is stored as the literal text "null".
        params.putString("error_message", message ?: "null")
        params.putString("stack_trace", stackTrace ?: "null")
        // The time is the epoch milliseconds at the moment of logging, as a string.
        params.putString("error_time", Date().time.toString())
        firebaseAnalytics.logEvent(EVENT_LOGIN_ERROR, params)
    }

    fun showMessage(fragmentManager: FragmentManager, message: String?) {
        val factory = AppNotAllowedErrorDialogFragment.Factory
        factory.newInstance(message).show(fragmentManager, factory.TAG)
    }

    fun handleError(throwable: Throwable, view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, throwable)
    }

    fun showDefaultError(view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager)
    }

    companion object {
        private const val EVENT_LOGIN_ERROR = "LoginError"
    }
}

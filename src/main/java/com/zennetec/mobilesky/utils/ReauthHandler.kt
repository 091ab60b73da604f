package com.zennetec.mobilesky.utils

import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.responces.AlertResponse
import retrofit2.HttpException

/**
 * Owns the re-authentication feature as a self-contained concern.
 *
 * Responsibilities:
 *   - Detect whether a WriteBackAction requires re-authentication.
 *   - Detect single-use vs regular re-auth.
 *   - Clear single-use sessions after completing a re-auth action.
 *   - Own the [skipReauth] flag and [pendingAction].
 *   - Report re-auth analytics events (tap / success / failure).
 */
class ReauthHandler(private val serviceNow: ServiceNow) {

    /**
     * The action stored while re-authentication is pending.
     */
    var pendingAction: ActionManager.WriteBackAction? = null

    /**
     * When true, [tryHandleReauth] neither blocks single-use actions nor clears the session for them,
     * and [reportReauthButtonTap] reports nothing.
     */
    private var skipReauth: Boolean = false

    fun setSkipReauth(skipReauth: Boolean) {
        this.skipReauth = skipReauth
    }

    fun requiresReauth(writeBackAction: ActionManager.WriteBackAction): Boolean = when {
        // The safe call yields null when there is no redirection, and a null receiver never equals
        // either value, so such actions need no re-auth.
        writeBackAction.getRedirection()?.reauthenticate.equals("required", ignoreCase = true) -> true
        writeBackAction.getRedirection()?.reauthenticate.equals("required-single-use", ignoreCase = true) -> true
        else -> false
    }

    private fun isSingleUseReauth(action: ActionManager.WriteBackAction): Boolean =
        action.getRedirection()?.reauthenticate.equals("required-single-use", ignoreCase = true)

    private fun isSessionExpired(): Boolean = serviceNow.isPushEnabled

    /**
     * Evaluates whether the given action should be blocked by the re-auth flow.
     *
     * Logic:
     *   - required-single-use (unless [skipReauth] is set): clear the session and block.
     *   - required / required-single-use with an active session: attach the re-auth token and proceed.
     *   - required / required-single-use otherwise (expired session): block.
     *
     * Returns true if the caller should stop processing.
     * Returns false if the action is clear to execute.
     */
    fun tryHandleReauth(writeBackAction: ActionManager.WriteBackAction): Boolean {
        // Single-use re-auth is checked before the generic check, so unless skipped it always
        // clears the session and blocks, even when the session is active.
        if (!skipReauth && isSingleUseReauth(writeBackAction)) {
            serviceNow.clearSession()
            return true
        }
        // Actions without a reauthenticate value of "required" or "required-single-use" pass
        // straight through untouched.
        if (!requiresReauth(writeBackAction)) return false
        // Only an active re-auth session (its token not expired) gets the account id attached as
        // the re-auth token.
        if (!isSessionExpired()) {
            writeBackAction.setReAuthToken(serviceNow.accountId)
            return false
        }
        return true
    }

    /**
     * Clears the session if the given action uses single-use re-authentication.
     */
    fun consumeSingleUseSession(writeBackAction: ActionManager.WriteBackAction) {
        // Regular "required" re-auth keeps its session; only single-use sessions are cleared after
        // the action.
        if (!isSingleUseReauth(writeBackAction)) return
        serviceNow.clearSession()
    }

    /**
     * Reports a re-auth failure analytics event.
     */
    fun reportReauthFailure(writeBackAction: ActionManager.WriteBackAction, errorDescription: String) {
        if (!requiresReauth(writeBackAction)) return
        val properties = HashMap<String, String>()
        properties[AnalyticsTracker2.EventKey.BUTTON_NAME.key] = writeBackAction.redirection.title
        properties[AnalyticsTracker2.EventKey.RESPONSE.key] = AnalyticsTracker2.OutcomeStatus.FAILURE.value
        properties[AnalyticsTracker2.EventKey.DESCRIPTION.key] = errorDescription
        // No event is sent when there is no analytics session.
        serviceNow.getAnalyticsTracker()?.logEvent(
            AnalyticsTracker2.EventName.RE_AUTHENTICATION_ACTION_EXECUTED.eventName,
            properties
        )
    }

    /** Reports a re-auth button tap event. No-op if [skipReauth] or if re-auth not required. */
    fun reportReauthButtonTap(writeBackAction: ActionManager.WriteBackAction) {
        // Unlike the failure and success reports, the tap report is also suppressed when
        // skipReauth is set.
        if (skipReauth || !requiresReauth(writeBackAction)) return
        val properties = HashMap<String, String>()
        properties[AnalyticsTracker2.EventKey.BUTTON_NAME.key] = writeBackAction.redirection.title
        serviceNow.getAnalyticsTracker()?.logEvent(
            AnalyticsTracker2.EventName.RE_AUTHENTICATION_BUTTON_TAPPED.eventName,
            properties
        )
    }

    /** Converts a writeback failure error to the correct [AuthFailureType]. */
    fun toReauthResult(error: Throwable): AuthFailureType {
        // Only a 400 response carries a re-auth verdict; any other error, HTTP or not, is a plain
        // action failure.
        if (error is HttpException && error.code() == 400) {
            val errorCode = error.response()?.headers()?.get("Reauth-Status-Code")
            return when {
                // A 400 without the Reauth-Status-Code header, or with an empty one, counts as an
                // ordinary action failure, not a re-auth failure.
                errorCode.isNullOrEmpty() -> AuthFailureType.ACTION_FAILED
                // Status "-4" maps to a user mismatch; every other non-empty status is a generic
                // re-auth failure.
                errorCode == "-4" -> AuthFailureType.RE_AUTH_FAILED_USER_MISMATCH
                else -> AuthFailureType.RE_AUTH_FAILED
            }
        }
        return AuthFailureType.ACTION_FAILED
    }

    /** Reports a re-auth success analytics event. */
    fun reportReauthSuccess(writeBackAction: ActionManager.WriteBackAction, alertResponse: AlertResponse) {
        if (!requiresReauth(writeBackAction)) return
        // An empty alert list gives an empty description instead of throwing.
        val alertText = alertResponse.alerts.getOrNull(0)?.body ?: ""
        val properties = HashMap<String, String>()
        properties[AnalyticsTracker2.EventKey.BUTTON_NAME.key] = writeBackAction.redirection.title
        properties[AnalyticsTracker2.EventKey.RESPONSE.key] = AnalyticsTracker2.OutcomeStatus.SUCCESS.value
        properties[AnalyticsTracker2.EventKey.DESCRIPTION.key] = alertText
        serviceNow.getAnalyticsTracker()?.logEvent(
            AnalyticsTracker2.EventName.RE_AUTHENTICATION_ACTION_EXECUTED.eventName,
            properties
        )
    }
}

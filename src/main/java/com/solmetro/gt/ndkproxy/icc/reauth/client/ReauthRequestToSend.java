package com.solmetro.gt.ndkproxy.icc.reauth.client;

import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthRequestBaseCommand;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Command that sends a Reauth request to another application.
 * <p>Encapsulates the {@code com.solmetro.gt.ndkproxy.icc.IccManager#sendReauthReq} method.</p>
 */
public class ReauthRequestToSend extends ReauthRequestBaseCommand {

    private String toApplication;

    /**
     * Construct an instance of {@code ReauthRequestToSend}.
     * @param toApplication the ICC Services application ID to reauth.
     * @param token a String that will be included in the request.
     * @param title the re-authentication title.
     * @param message the re-authentication message.
     * @param startTaskTime the start time of the re-authentication task.
     * @param endTaskTime the end time of the re-authentication task.
     * @param gracePeriod the re-authentication grace period.
     * @param enforce whether the re-authentication is enforced.
     * @param requirePassword whether the password is required.
     */
    public ReauthRequestToSend(final String toApplication, final String token, final String title,
            final String message, final long startTaskTime, final long endTaskTime, final int gracePeriod,
            final boolean enforce, final boolean requirePassword) {
        GTLog.DBGPRINTF(16, "Reauth", "ReauthRequestToSend( " + toApplication + " ) " + token + "\n");
        this.toApplication = toApplication;

        // Set parameters
        this.params = new HashMap<String, Object>(7);
        this.params.put("reAuthToken", token);
        this.params.put("reAuthTitle", title);
        this.params.put("reAuthMessage", message);
        // The long and int arguments are autoboxed, so ReauthReqParams reads them back as Long and
        // Integer.
        this.params.put("reAuthStartTime", startTaskTime);
        this.params.put("reAuthEndTime", endTaskTime);
        this.params.put("reAuthGracePeriod", gracePeriod);
        this.params.put("reAuthEnforced", enforce);
        this.params.put("reAuthRequirePassword", requirePassword);
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * Retrieves the target application ID of the command execution.
     * @return the target application wanted to execute the command.
     */
    public String getRequestedApp() {
        return this.toApplication;
    }

    /**
     * Process the {@code ReauthRequestToSend} command.
     *
     * @return {@code true} once the request was sent.
     * @throws GTServicesException Thrown if the target application is not installed.
     */
    public boolean process() throws GTServicesException {
        // test if the target is accessible ?
        if (!_sideChannel.canSendSideChannelData(this.toApplication).isAppInstalled()) {
            String errorMessage = "IccManager::sendReauthReq: app is not installed: " + this.toApplication + "\n";
            GTLog.DBGPRINTF(12, "Reauth", "sendReauthReq( " + this.toApplication + " ) OUT: " + errorMessage + "\n");
            throw new GTServicesException(GTServicesException.Code.SERVICES_APP_NOT_FOUND, 0, errorMessage);
        }
        // The parameters are used unchanged, so the key names here must match the ones
        // ReauthReqParams reads.
        this.iccManager.sendRequestUsingV2(this.toApplication, null, false, true, true,
                this.params, IccCommand.REAUTH_REQ, null);
        // The method returns true whenever sendRequestUsingV2 returns, whatever the outcome of the
        // send.
        return true;
    }
}

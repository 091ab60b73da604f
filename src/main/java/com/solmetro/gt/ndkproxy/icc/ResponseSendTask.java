/*
 * Sends one ICC response to a target app through the side channel when run. The command picks
 * where the bundle ID comes from: activation, CSR and reauth responses consume the stored session
 * for the package, while other commands use the live connection. The send status goes to the
 * supplied listener and the manager state is reset afterwards, but only when a session or
 * connection was found.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.icc.OnSideChannelDataSentListener;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.IccAppInfo;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Internal class to execute ICC response sending operations inside an asynchronous task.
 */
public final class ResponseSendTask implements Runnable {
    private static final String TAG = "ResponseSendTask";

    private IccAppInfo appInfo;
    private Map<String, Object> params;
    private SideChannelSignallingServiceImpl sideChannel;
    private IccCommand command;
    private OnSideChannelDataSentListener sideChannelDataSentListener;

    /**
     * Creates a new task to send an ICC response.
     * 
     * @param appInfo The destination application of the response
     * @param command The command to be inserted in the response
     * @param params A map of parameters to be sent
     * @param sideChannel A side channel instance to send the response through
     */
    public ResponseSendTask(final IccAppInfo appInfo, final IccCommand command, final Map<String, Object> params,
            final SideChannelSignallingServiceImpl sideChannel, final OnSideChannelDataSentListener sideChannelDataSentListener) {
        this.appInfo = appInfo;
        this.params = params;
        this.sideChannel = sideChannel;
        this.command = command;
        this.sideChannelDataSentListener = sideChannelDataSentListener;
    }

    @Override
    public void run() {
        // A v2.1 app receiving an activation response is readdressed to IccActivity in
        // compatibility mode, keeping its package name and catalogue ID.
        if (IccCommand.ACT_RESP == this.command && IccVersion.V2_1 == this.appInfo.getServiceVersion()) {
            GTLog.DBGPRINTF(16, TAG, "ACT_RESP to a ICC v2.1 app, so force compatibility mode\n");
            this.appInfo = new IccAppInfo(true, this.appInfo.getPackageName(), IccActivity.class.getName(), null, null, this.appInfo.getCatalogueNativeID());
        }

        String appName = this.appInfo.getApplicationName();
        String bundleId = "";
        IccVersion version = null;

        // Every response carries the send time under timestampKey; caller params are merged only
        // for session commands, so for other commands they are not sent.
        HashMap<String, Object> extras = new HashMap<String, Object>(4); 
        extras.put("timestampKey", System.currentTimeMillis());

        EnumSet<IccCommand> sessionCommands = EnumSet.of(IccCommand.ACT_RESP, IccCommand.CSR_RESP, IccCommand.REAUTH_RESP);

        if (sessionCommands.contains(this.command)) {
            GTLog.DBGPRINTF(16, TAG, "run() ACT_RESP\n");
            if (this.params != null) {
                extras.putAll(this.params);
            }

            IccSession session = IccSessionRegistrar.getInstance().find(this.appInfo.getPackageName());
            if (session == null) {
                GTLog.DBGPRINTF(16, TAG, "run() No session found for app=" + appName + ", package=" + this.appInfo.getPackageName() + "\n");
                return;
            }

            bundleId = session.getServiceBundleId();
            version = session.getServiceVersion();

            // The session is dropped once read, so a second response for the same package finds
            // none and returns without sending or notifying.
            IccSessionRegistrar.getInstance().remove(this.appInfo.getPackageName());
        }

        if (!sessionCommands.contains(this.command)) {
            IccConnection connection = IccManager.connectionForApp(this.appInfo.getPackageName());
            if (connection == null) {
                GTLog.DBGPRINTF(16, TAG, "run() No connection found for app=" + appName + ", package=" + this.appInfo.getPackageName() + "\n");
                return;
            }
            bundleId = connection.getServiceBundleId();
        }

        // Defaults to V1; the session's version is used only when the app info names a service, so
        // connection-based responses, whose version stays null, always go out as V1.
        IccVersion ver = IccVersion.V1;
        if (this.appInfo.getServiceName() != null && version != null) {
            ver = version;
        }

        int sideChannelDataSentStatus = this.sideChannel.sendSideChannelData(bundleId, this.appInfo, "sc2", ver, this.command, extras);

        this.sideChannelDataSentListener.onSideChannelDataSent(this.appInfo, sideChannelDataSentStatus);

        // Reached only after a send attempt; the early returns above leave the manager state
        // untouched.
        IccManager.getInstance().setIccManagerState(0);
    }
}

package com.solmetro.gd.push;

import android.util.Log;

import com.solmetro.gd.ndkproxy.push.IPushConnection;
import com.solmetro.gd.ndkproxy.push.PushFactory;

/**
 * [Deprecated] This is a singleton implementation for {@code PushConnection} tasks.
 *
 * @deprecated This API will be removed in a future release.
 *
 */
@Deprecated
public class PushConnection {

    private static final String TAG = "GD";

    private static PushConnection _instance;

    private IPushConnection _impl = null;

    private PushConnection() {
        // The implementation is obtained once here; every public method forwards to it, so it is
        // shared by all users of the singleton.
        _impl = PushFactory.getPushConnection();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances with separate
     * implementations.
     */
    public static synchronized PushConnection getInstance() {
        if (_instance == null) {
            _instance = new PushConnection();
        }

        return _instance;
    }

    /**
     * [Deprecated] Connects to push server.
     *
     * @deprecated SDK knows when to connect and disconnect.
     */
    @Deprecated
    public void connect() {
        // Warns on every call, not just once, and still performs the connect.
        Log.w(TAG, "Usage of Deprecated GD SDK API, this API will be removed in a future release");
        _impl.connect();
    }

    /**
     * [Deprecated] Disconnects from push server.
     *
     * @deprecated SDK knows when to connect and disconnect.
     */
    @Deprecated
    public void disconnect() {
        Log.w(TAG, "Usage of Deprecated GD SDK API, this API will be removed in a future release");
        _impl.disconnect();
    }

    /**
     * Returns current push connection status.
     *
     * @return    {@code true} if connected.
     */
    public boolean isConnected() {
        // Status comes straight from the implementation; nothing is cached here.
        return _impl.isConnected();
    }

    /**
     * Sets push connection listener to connection.
     *
     * @param     listener Listener for connection callbacks.
     */
    public void setListener(PushConnectionListener listener) {
        // Replaces the listener on the shared implementation, affecting every holder of this
        // singleton.
        _impl.setListener(listener);
    }

}

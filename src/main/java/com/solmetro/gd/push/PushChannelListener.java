package com.solmetro.gd.push;

/**
 * [Deprecated] This interface describes push channel listener.
 * Implementers can implement the callbacks triggered when per-app push channel opens or closes, an error occurs, or a message arrives.
 *
 * @deprecated This API will be removed in a future release.
 */
@Deprecated
public interface PushChannelListener {
    /**
     * Invoked when push channel is opened on server side.
     *
     * @param channelName Push channel name.
     */
    void onChannelOpen(String channelName);

    /**
     * Invoked when push channel is closed on server side.
     *
     * @param channelName Push channel name.
     */
    void onChannelClose(String channelName);

    /**
     * Auxiliary method invoked when error occurred during push channels operations.
     *
     * @param error System error code.
     */
    void onChannelError(int error);

    /**
     * Invoked when push channel receives message from server.
     *
     * @param message Message as string.
     */
    void onChannelMessage(String message);

    /**
     * Invoked when ping fails for a push channel.
     *
     * @param channelName Value reported for the failed ping.
     */
    void onChannelPingFail(int channelName);
}

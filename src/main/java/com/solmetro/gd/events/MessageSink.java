package com.solmetro.gd.events;

/**
 * <h1>Message observer interface.</h1>
 * <p>The object that implement this type will be able process any type of messages.</p>
 */
public interface MessageSink
{
    /**
     * <h1>The message processor.</h1>
     * @param code <i>The message signature.</i>
     */
    void postMessage(String code);

    /**
     * <h1>The message processor.</h1>
     * @param code <i>The message signature.</i>
     * @param resultCode <i>The result code passed along with the message.</i>
     */
    void postMessageWithCode(String code, int resultCode);
}

/*
 * Carries a delegate app ID and a nonce in public fields, and its toString returns only the class
 * name, never the field values.
 */
package com.solmetro.gd.messages;

public class ActivationMsg {
    public String _delegateAppId = null;
    public String _nonce = null;

    public ActivationMsg(String delegateAppId, String nonce) {
        _delegateAppId = delegateAppId;
        _nonce = nonce;
    }

    @Override
    public String toString() {
        return "ActivationMsg";
    }
}

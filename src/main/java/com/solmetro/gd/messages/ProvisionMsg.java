/*
 * Carries an email, PIN, server and nonce in public fields. The three constructors fill
 * progressively more of them, and any field a constructor does not set stays null.
 */
package com.solmetro.gd.messages;

public class ProvisionMsg {
    public String email = null;
    public String pin = null;
    public String nonce = null;
    public String server = null;

    public ProvisionMsg(String email, String pin) {
        this.email = email;
        this.pin = pin;
    }

    public ProvisionMsg(String email, String pin, String server) {
        this.email = email;
        this.pin = pin;
        this.server = server;
    }

    /**
     * Here server comes before nonce in the arguments, although nonce is declared first.
     */
    public ProvisionMsg(String email, String pin, String server, String nonce) {
        this.email = email;
        this.pin = pin;
        this.nonce = nonce;
        this.server = server;
    }

    @Override
    public String toString() {
        return "ProvisionMsg";
    }
}

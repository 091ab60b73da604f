/*
 * Passes a password as a char array together with a PIN flag, and toString leaves both out.
 */
package com.solmetro.gd.messages;

public class LoginMsg {
    public char[] password;
    public boolean isWithPin;

    public LoginMsg(char[] password, boolean isWithPin) {
        // The caller's array itself is stored, so later changes to it show through.
        this.password = password;
        this.isWithPin = isWithPin;
    }

    @Override
    public String toString() {
        return "LoginMsg";
    }
}

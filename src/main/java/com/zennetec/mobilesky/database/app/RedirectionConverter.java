/*
 * Converts a Redirection to and from a String so the value can sit in a text column, handing the
 * actual conversion to Redirection's own JSON methods.
 */
package com.zennetec.mobilesky.database.app;

import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * Stores a notification's redirection as its JSON text; null stays null both ways.
 */
public class RedirectionConverter {

    public String toJson(Redirection redirection) {
        return redirection == null ? null : redirection.toJson();
    }

    public Redirection fromJson(String json) {
        return Redirection.fromJson(json);
    }
}

/*
 * Callback taking no arguments and returning nothing, run through execute().
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

public interface ActionCallback {
    void execute();
}

/*
 * Wraps the inherited NotifHandler init in a public start method.
 */
package com.solmetro.gd.security;

import com.solmetro.gd.ndkproxy.util.NotifHandler;

public class NotifStarter extends NotifHandler{

    public void start() {
           init();
    }

}

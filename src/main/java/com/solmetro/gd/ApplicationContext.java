package com.solmetro.gd;

import android.content.Context;
import android.os.Handler;

/** Interface to application context info.
 *
 */
public interface ApplicationContext
{
    /** Get the Android application context. */
    public Context getApplicationContext();
    
    /** Get the callback handler for this client */
    public Handler getClientHandler();
}

/*
 * Holds one application-wide Context in a lazily created singleton, so other classes can reach it
 * without passing it around.
 */
package com.solmetro.gt.context;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("StaticFieldLeak")
public class GTBaseContext {
    private static GTBaseContext _instance = null;

    private Context mApplicationContext = null;

    private GTBaseContext(){}

    public static GTBaseContext getInstance()
    {
        if(_instance == null)
        {
            _instance = new GTBaseContext();
        }
        return _instance;
    }

    public Context getApplicationContext()
    {
        return mApplicationContext;
    }


    /**
     * Once a context is set, later calls are ignored, so the first non-null context wins. Passing
     * null leaves it unset.
     */
    public void setContext(Context context)
    {
        if(mApplicationContext == null)
        {
            mApplicationContext = context;
        }
    }
}

/*
 * Extends the androidx FragmentActivity so each lifecycle callback and user interaction also
 * reaches a GDMonitorActivityImpl created for this activity. The monitor is called after the
 * superclass in onCreate, onStart, onPause and onStop, and before it in onResume, onDestroy and
 * onUserInteraction.
 */
package com.solmetro.gd;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.solmetro.gd.ui_control.GDMonitorActivityImpl;

@SuppressLint("Registered")
public class FragmentActivity extends androidx.fragment.app.FragmentActivity
{
    /* monitor implementation instance */
    private GDMonitorActivityImpl mActivityImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // This is the only place the monitor is assigned, so each other override relies on
        // onCreate having already run, or it dereferences a null field.
        mActivityImpl = new GDMonitorActivityImpl(this);
        mActivityImpl.ActivityImpl_onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
    	mActivityImpl.ActivityImpl_onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mActivityImpl.ActivityImpl_onPause();
    }

    @Override
    protected void onResume()
    {
        mActivityImpl.ActivityImpl_onResume();
        super.onResume();
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        mActivityImpl.ActivityImpl_onStart();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        mActivityImpl.ActivityImpl_onStop();
    }
    
    @Override
    public void onUserInteraction()
    {
        mActivityImpl.ActivityImpl_onUserInteraction();
        super.onUserInteraction();
    }
}

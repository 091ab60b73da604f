/*
 * Describes a detected screen: a mutable name plus optional weak references to the Fragment and
 * the Activity, so holding this object does not keep them alive.
 */
package com.zennetec.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class SNAnalyticsScreenDetectedInfo {
    private String screenName;
    private WeakReference<Fragment> fragment;
    private WeakReference<Activity> activity;

    /**
     * A null fragment or activity leaves its reference null instead of wrapping null, so the
     * WeakRef getters may return null.
     */
    public SNAnalyticsScreenDetectedInfo(String screenName, Fragment fragment, Activity activity){
        this.screenName = screenName;
        if(fragment!=null){
            this.fragment = new WeakReference<Fragment>(fragment);
        }
        if(activity !=null){
            this.activity = new WeakReference<Activity>(activity);
        }

    }

    /**
     * Returns null both when no Activity was given and when it has been collected.
     */
    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public WeakReference<Activity> getActivityWeakRef(){
        return activity;
    }
    public Fragment getFragment() {
        return fragment == null ? null : fragment.get();
    }

    public WeakReference<Fragment>getFragmentWeakRef(){
        return fragment;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}

/*
 * Makes this abstract DaggerApplication available everywhere through the static instance. MultiDex
 * is installed while the base context is attached. On create, the static instance and the
 * analytics SDK are set first, then Dagger injection runs, and only then is the injected
 * ComponentHolder told the app was created.
 */
package com.zennetec.mobilesky;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.zennetec.analytics.SNAnalytics;

import app.di2.AppComponent;

import dagger.android.support.DaggerApplication;

import di.ComponentHolder;

public abstract class BaseSkyNowApp extends DaggerApplication {

    protected static BaseSkyNowApp instance;

    protected ComponentHolder componentHolder;

    protected AppComponent appComponent;

    @Override
    protected void attachBaseContext(final Context base){
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void injectApp() {
        componentHolder.injectApp(this);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        instance = this;
        // The analytics SDK's threads and layers exist before anything injected can start it.
        SNAnalytics.init(this);
        super.onCreate();
        // This runs after super.onCreate, where DaggerApplication performs injection. Before that
        // point, componentHolder is still null.
        componentHolder.onAppCreate(this);
    }
}

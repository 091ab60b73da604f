package com.zennetec.mobilesky;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.utils.BundleCache;

import app.di2.AppComponent;
import app.di2.AppComponentImpl;

public class SkyNowApp extends BaseSkyNowApp {

    public static BundleCache getUserSession() {
        // Relies on instance and componentHolder being set, so it must not be called before the
        // application's onCreate.
        return instance.componentHolder.getUserSession();
    }

    /**
     * @deprecated Do not use.
     */
    @Deprecated
    public static LiveData<Boolean> getOfflineLiveData() {
        return instance.componentHolder.getOfflineLiveData();
    }

    /**
     * @deprecated Do not use.
     */
    @Deprecated
    public static boolean isOffline() {
        return instance.componentHolder.isOffline();
    }

    @Override
    public AppComponent applicationInjector() {
        // Lazily builds the component once and reuses it on later calls.
        if (appComponent == null) {
            appComponent = AppComponentImpl.builder()
                    .application(this)
                    .build();
        }
        return appComponent;
    }

    /**
     * The app graph, for the views and dialogs that inject their own members.
     */
    public AppComponent createAppComponent() {
        return applicationInjector();
    }
}

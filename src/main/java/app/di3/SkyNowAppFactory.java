/*
 * Dagger factory for SkyNowApp that casts the Application from its provider through
 * AppModule.asSkyNowApp.
 */
package app.di3;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SkyNowAppFactory implements Factory<SkyNowApp> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public SkyNowAppFactory(AppModule appModule, Provider<Application> applicationProvider) {
        this.module = appModule;
        this.applicationProvider = applicationProvider;
    }

    public final SkyNowApp get() {
        return provideSkyNowApp(this.module, this.applicationProvider.get());
    }

    public static SkyNowAppFactory create(AppModule appModule, Provider<Application> applicationProvider) {
        return new SkyNowAppFactory(appModule, applicationProvider);
    }

    public static SkyNowApp provideSkyNowApp(AppModule appModule, Application application) {
        // An Application of another class throws ClassCastException inside asSkyNowApp before the
        // not-null check runs; a null Application passes the cast and then fails the check.
        return Preconditions.checkNotNullFromProvides(appModule.asSkyNowApp(application));
    }
}

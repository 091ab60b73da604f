/*
 * Holds one SkyGlideModule and forwards Glide's setup calls to it. The OkHttp library module's
 * components are registered ahead of the app's own.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zennetec.sdk.auth.SkyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module (SkyGlideModule): Glide finds this class by name
 * when it starts, applies the module's options and components after the library modules', and builds the app's
 * request managers (ImageRequestManager) through GeneratedRequestManagerFactory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SkyGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SkyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Registered first, so the app module's registrations come afterwards and can add to or
        // replace them.
        new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest scanning follows the app module's own setting.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library module.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call; Glide builds its request managers through it.
        return new GeneratedRequestManagerFactory();
    }
}

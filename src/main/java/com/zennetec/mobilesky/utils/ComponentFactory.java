/*
 * Builds DocumentKeyFactory objects for Dagger from an OfflineModeController provider. The static
 * create method wraps the provider, and get resolves it and passes the controller to newInstance,
 * so each call yields a new DocumentKeyFactory.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<DocumentKeyFactory> {

    private final Provider<OfflineModeController> componentProvider;

    public ComponentFactory(Provider<OfflineModeController> component) {
        
        this.componentProvider = component;
    }

    public static ComponentFactory create(Provider<OfflineModeController> component) {
        
        return new ComponentFactory(component);
    }

    public static DocumentKeyFactory newInstance(OfflineModeController component) {
        
        return new DocumentKeyFactory(component);
    }

    @Override
    public DocumentKeyFactory get() {
        // The controller is resolved on each call rather than once at construction.
        return newInstance(
                componentProvider.get());
    }
}

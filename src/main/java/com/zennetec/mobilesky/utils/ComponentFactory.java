package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.OfflineModeController;

import fg.e_2;

import sh.a_2;

/**
 * Creates a new DocumentKeyFactory for the current OfflineModeController on every get() call.
 */
public final class ComponentFactory implements e_2<DocumentKeyFactory> {

    private final a_2<OfflineModeController> componentProvider;

    public ComponentFactory(a_2<OfflineModeController> component) {
        
        this.componentProvider = component;
    }

    public static ComponentFactory create(a_2<OfflineModeController> component) {
        
        return new ComponentFactory(component);
    }

    /**
     * Direct construction path. The controller is resolved by the caller, not taken from a
     * provider.
     */
    public static DocumentKeyFactory newInstance(OfflineModeController component) {
        
        return new DocumentKeyFactory(component);
    }

    @Override
    public DocumentKeyFactory get() {
        return newInstance(
                componentProvider.get());
    }
}

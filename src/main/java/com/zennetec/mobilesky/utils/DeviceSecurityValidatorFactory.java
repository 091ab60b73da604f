/*
 * Builds DeviceSecurityValidator objects for Dagger from four dependencies. The static create
 * method stores four providers; get resolves the pinless guard and the ServiceNow instance on each
 * call but passes the root guard and server properties providers through unresolved. The validator
 * therefore receives those two as providers and decides itself when, and how often, to call get on
 * them. Each call to get builds a new validator.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.utils.RootDeviceGuard;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSecurityValidatorFactory implements Factory<DeviceSecurityValidator> {

    /**
     * Kept as a provider and handed on as is; it is never resolved in this class.
     */
    private final Provider<RootDeviceGuard> rootDeviceGuardProvider;
    private final Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider;
    /**
     * Also handed on unresolved, so the validator can read server properties at the time it needs
     * them.
     */
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ServiceNow> serviceNowProvider;

    public DeviceSecurityValidatorFactory(
            Provider<RootDeviceGuard> rootDeviceGuardProvider,
            Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ServiceNow> serviceNowProvider) {
        
        this.rootDeviceGuardProvider = rootDeviceGuardProvider;
        this.pinlessDeviceGuardProvider = pinlessDeviceGuardProvider;
        this.propertiesProvider = propertiesProvider;
        this.serviceNowProvider = serviceNowProvider;
    }

    public static DeviceSecurityValidatorFactory create(
            Provider<RootDeviceGuard> rootDeviceGuardProvider,
            Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ServiceNow> serviceNowProvider) {
        
        return new DeviceSecurityValidatorFactory(
                rootDeviceGuardProvider,
                pinlessDeviceGuardProvider,
                propertiesProvider,
                serviceNowProvider
        );
    }

    /**
     * The mixed signature mirrors the validator constructor: two arguments are providers, two are
     * concrete objects.
     */
    public static DeviceSecurityValidator newInstance(
            Provider<RootDeviceGuard> rootDeviceGuardProvider,
            PinlessDeviceGuard pinlessDeviceGuard,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            ServiceNow serviceNow) {
        
        return new DeviceSecurityValidator(
                rootDeviceGuardProvider,
                pinlessDeviceGuard,
                propertiesProvider,
                serviceNow
        );
    }

    @Override
    public DeviceSecurityValidator get() {
        // Only the second and fourth arguments are resolved here; the first and third go through
        // as the providers themselves.
        return newInstance(
                rootDeviceGuardProvider,
                pinlessDeviceGuardProvider.get(),
                propertiesProvider,
                serviceNowProvider.get()
        );
    }
}

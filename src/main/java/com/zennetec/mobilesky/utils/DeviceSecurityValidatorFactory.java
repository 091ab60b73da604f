package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.utils.RootDeviceGuard;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a DeviceSecurityValidator on every get() call.
 */
public final class DeviceSecurityValidatorFactory implements Factory<DeviceSecurityValidator> {

    private final Provider<RootDeviceGuard> utilsProvider;
    private final Provider<PinlessDeviceGuard> pinProvider;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ServiceNow> sdkConfigProvider;

    public DeviceSecurityValidatorFactory(
            Provider<RootDeviceGuard> utilsProvider,
            Provider<PinlessDeviceGuard> pinProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ServiceNow> sdkConfigProvider) {
        
        this.utilsProvider = utilsProvider;
        this.pinProvider = pinProvider;
        this.propertiesProvider = propertiesProvider;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    public static DeviceSecurityValidatorFactory create(
            Provider<RootDeviceGuard> utilsProvider,
            Provider<PinlessDeviceGuard> pinProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ServiceNow> sdkConfigProvider) {
        
        return new DeviceSecurityValidatorFactory(
                utilsProvider,
                pinProvider,
                propertiesProvider,
                sdkConfigProvider
        );
    }

    /**
     * Unlike the other arguments, the root guard and server properties are passed as providers,
     * not instances. The validator resolves them itself, possibly later or more than once.
     */
    public static DeviceSecurityValidator newInstance(
            Provider<RootDeviceGuard> utilsProvider,
            PinlessDeviceGuard pinProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            ServiceNow sdkConfigProvider) {
        
        return new DeviceSecurityValidator(
                utilsProvider,
                pinProvider,
                propertiesProvider,
                sdkConfigProvider
        );
    }

    /**
     * Only the pin guard and the SDK are resolved here. The other two providers are forwarded
     * unresolved, so their values are fetched whenever the validator asks for them.
     */
    @Override
    public DeviceSecurityValidator get() {
        return newInstance(
                utilsProvider,
                pinProvider.get(),
                propertiesProvider,
                sdkConfigProvider.get()
        );
    }
}

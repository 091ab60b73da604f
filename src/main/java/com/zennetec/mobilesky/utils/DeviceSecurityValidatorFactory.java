package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.utils.RootDeviceGuard;
import com.zennetec.sdk.ServiceNow;

import fg.e_2;

import sh.a_2;

/**
 * Creates a DeviceSecurityValidator on every get() call.
 */
public final class DeviceSecurityValidatorFactory implements e_2<DeviceSecurityValidator> {

    private final a_2<RootDeviceGuard> utilsProvider;
    private final a_2<PinlessDeviceGuard> pinProvider;
    private final a_2<ServerPropertiesPreferences> propertiesProvider;
    private final a_2<ServiceNow> sdkConfigProvider;

    public DeviceSecurityValidatorFactory(
            a_2<RootDeviceGuard> utilsProvider,
            a_2<PinlessDeviceGuard> pinProvider,
            a_2<ServerPropertiesPreferences> propertiesProvider,
            a_2<ServiceNow> sdkConfigProvider) {
        
        this.utilsProvider = utilsProvider;
        this.pinProvider = pinProvider;
        this.propertiesProvider = propertiesProvider;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    public static DeviceSecurityValidatorFactory create(
            a_2<RootDeviceGuard> utilsProvider,
            a_2<PinlessDeviceGuard> pinProvider,
            a_2<ServerPropertiesPreferences> propertiesProvider,
            a_2<ServiceNow> sdkConfigProvider) {
        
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
            a_2<RootDeviceGuard> utilsProvider,
            PinlessDeviceGuard pinProvider,
            a_2<ServerPropertiesPreferences> propertiesProvider,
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

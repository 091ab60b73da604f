package app.rest;

import dagger.internal.Factory;

/**
 * The factory itself is a lazy singleton; each get() still returns a new MobileDeviceInfo with empty
 * token and installation id.
 */
public final class DeviceInfoFactory implements Factory<MobileDeviceInfo> {

    private static final class SingletonHolder {
        private static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();
    }

    public static DeviceInfoFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static MobileDeviceInfo newInstance() {
        return new MobileDeviceInfo();
    }

    @Override // javax.inject.Provider
    public MobileDeviceInfo get() {
        return newInstance();
    }
}

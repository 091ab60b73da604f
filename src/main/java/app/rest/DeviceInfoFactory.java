package app.rest;

import dagger.internal.Factory;

/**
 * The factory itself is a lazy singleton; each get() still returns a new DeviceInfo2 with empty
 * token and installation id.
 */
public final class DeviceInfoFactory implements Factory<DeviceInfo2> {

    private static final class SingletonHolder {
        private static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();
    }

    public static DeviceInfoFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DeviceInfo2 newInstance() {
        return new DeviceInfo2();
    }

    @Override // javax.inject.Provider
    public DeviceInfo2 get() {
        return newInstance();
    }
}

/*
 * Keeps one lazily created, process-wide map of IccConnection values, where one connection may sit
 * under several keys; removing any of its keys drops all keys mapped to that same object.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.HashMap;
import java.util.Iterator;

final class IccConnectionRegistrar  extends HashMap {

    private static IccConnectionRegistrar instance = null;

    static synchronized IccConnectionRegistrar getInstance() {
        if (instance == null) {
            final int DEFAULT_NUMBER_OF_CONNECTIONS = 4;
            instance = new IccConnectionRegistrar(DEFAULT_NUMBER_OF_CONNECTIONS);
        }

        return instance;
    }

    /**
     * Creates a new empty instance of {@link com.solmetro.gt.ndkproxy.icc.IccConnectionRegistrar}.
     */
    IccConnectionRegistrar(int initialCapacity) {
        super(initialCapacity);
        GTLog.DBGPRINTF(16, "IccConnectionRegistrar::", "IccConnectionRegistrar()\n");
    }

    @Override
    /**
     * Remove all occurrences of value.
     */
    public Object remove(Object key) {
        IccConnection object = (IccConnection) super.remove(key);
        if (object != null) {
            // Removal goes through the key-set iterator so other entries can be dropped mid-walk;
            // matching is by identity, so an equal but distinct connection stays.
            Iterator<String> iter = keySet().iterator();
            while (iter.hasNext()) {
                String key1 =  iter.next();
                if (get(key1) == object) {
                    iter.remove();
                }
            }
        }

        return object;
    }
}

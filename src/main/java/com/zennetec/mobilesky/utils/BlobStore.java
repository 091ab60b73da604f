package com.zennetec.mobilesky.utils;

/**
 * Storage contract for timestamped byte entries addressed by string key.
 */
public interface BlobStore {

    void put(CacheEntry cacheEntry);

    byte[] get(String key);

    void removeOlderThan(long timestamp);

    void remove(String key);

    void removeAll();
}

/*
 * Key/value byte cache over a BlobStore that ignores null or empty keys and stamps each entry with
 * the current time.
 */
package com.zennetec.mobilesky.utils;

import android.text.TextUtils;

import java.util.Date;

public class BlobCache {

    private final BlobStore store;

    public BlobCache(BlobStore blobStore) {
        store = blobStore;
    }

    public void clear() {
        store.removeAll();
    }

    public byte[] get(String key) {
        // A null or empty key returns null without touching the store, the same result as a
        // missing entry.
        return TextUtils.isEmpty(key) ? null : store.get(key);
    }

    public void put(String key, byte[] data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The timestamp is the current time in epoch milliseconds, which is the scale
        // removeOlderThan compares against.
        store.put(new CacheEntry(key, data, new Date().getTime()));
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        store.remove(key);
    }

    public void removeOlderThan(long timestamp) {
        store.removeOlderThan(timestamp);
    }
}

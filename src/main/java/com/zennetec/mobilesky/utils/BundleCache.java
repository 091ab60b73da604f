/*
 * Caches Bundles under string keys in two tiers: an in-memory LruCache of live Bundle objects and
 * a BlobCache of their Parcel-marshalled bytes. put keeps a clone in memory at once and hands the
 * byte write to the executor, so the store catches up later. get checks memory first and, on a
 * miss, unmarshals from the store and puts the result back into memory. Expiry touches only the
 * store, through deleteAsync, which is submitted to the same executor as the writes.
 */
package com.zennetec.mobilesky.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.util.LruCache;

import app.support.LogDispatcher;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public class BundleCache {
    private BlobCache store;
    private LruCache<String, Bundle> memoryCache;
    private Executor executor;

    public BundleCache(BlobCache store, LruCache<String, Bundle> memoryCache, Executor executor) {
        this.store = store;
        this.memoryCache = memoryCache;
        this.executor = executor;
    }

    /**
     * Reverses marshall: loads the bytes into a pooled Parcel, rewinds to position 0 so reading
     * starts at the first byte, and reads with this class's loader so Parcelable values can be
     * recreated. A null array, meaning the store has no entry, yields null.
     */
    private Bundle unmarshall(byte[] data) {
        if (data == null) return null;
        Parcel p = Parcel.obtain();
        p.unmarshall(data, 0, data.length);
        p.setDataPosition(0);
        Bundle b = p.readBundle(BundleCache.class.getClassLoader());
        p.recycle();
        return b;
    }

    /**
     * Returns how many bytes the Bundle occupies once written to a Parcel, which is the same
     * encoding marshall stores; the Parcel is recycled before returning.
     */
    public static int measureSize(Bundle bundle) {
        Parcel marshall = Parcel.obtain();
        marshall.writeBundle(bundle);
        int size = marshall.dataSize();
        marshall.recycle();
        return size;
    }

    private void writeToStore(String key, Bundle bundle) {
        store.put(key, marshall(bundle));
    }

    private void deleteFromStore(long expiryDate) {
        store.removeOlderThan(expiryDate);
    }

    /**
     * Writes the Bundle into a pooled Parcel and returns its raw bytes. On a ClassCastException it
     * logs the message, the entry count and every key, plus the class names inside a non-empty
     * PARENT_PARAM_VALUES list, before the failure propagates to the caller.
     */
    private byte[] marshall(Bundle bundle) {
        Parcel p = Parcel.obtain();

        try {
            p.writeBundle(bundle);
        } catch (ClassCastException e) {
            String errorMsg = e.getMessage();
            int bundleSize = bundle.size();
            Set<String> bundleKeys = bundle.keySet();

            if (errorMsg != null) {
                LogDispatcher.logError(e, errorMsg);
            }
            LogDispatcher.logMessage("Bundle size: " + bundleSize);
            LogDispatcher.logMessage("***DUMPING BUNDLE KEYSET***");
            for (String key : bundleKeys) {
                LogDispatcher.logMessage(key);
                if (key.equals("PARENT_PARAM_VALUES")) {
                    List<ParamValue> parentParams = (List<ParamValue>) bundle.getParcelable(key);
                    if (parentParams.isEmpty() == false) {
                        LogDispatcher.logMessage("***DUMPING PARENT PARAM VALUE LIST***");
                        for (ParamValue pv : parentParams) {
                            LogDispatcher.logMessage(pv.getClass().getName());
                        }
                    }
                }
            }

            throw e; //re-throw original exception
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException is only logged; execution falls through, and the bytes
            // written so far are marshalled and returned.
            LogDispatcher.logMessage("IndexOutOfBoundsException: " + e);
        }

        byte[] data = p.marshall();
        p.recycle();
        return data;
    }

    /**
     * A memory hit returns the cached instance itself, so callers and the cache share the same
     * Bundle object.
     */
    public Bundle get(String id) {
        Bundle b = memoryCache.get(id);
        if (b == null) {
            // not null if cached in the key value store
            b = unmarshall(store.get(id));
            if (b == null) return null;
            //otherwise it was cached in the key value store
            // -- store it in memory so it won't have to be unmarshalled again
            memoryCache.put(id, b);
        }
        return b;
    }

    public String putAndGenerateKey(Bundle bundle) {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        String key = UUID.randomUUID().toString().replace("-", "");
        put(key, bundle);

        //return back the saved key
        return key;
    }

    public void put(String key, Bundle bundle) {
        // Because of the clone, later changes to the top-level entries of the caller's Bundle
        // reach neither the cached copy nor the bytes written afterwards.
        final Bundle clone = (Bundle) bundle.clone();
        memoryCache.put(key, clone);
        // The write runs later on the executor, so a get right after put is answered from memory.
        executor.execute(() -> writeToStore(key, clone));
    }

    /**
     * Removes store entries older than expiryDate on the executor; entries already in the memory
     * cache stay there and get still returns them.
     */
    public void deleteAsync(long expiryDate) {
        executor.execute(() -> {
            deleteFromStore(expiryDate);
        });
    }
}

package com.zennetec.mobilesky.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

//------------------------------------------------------------------------------
/**
 * Local parcelable cache
 *
 */
public class ParcelableCache {
    //
    //---- instance variables --------------------------------------------------
    private BlobCache byteCache;
    /**
     * Runs put and remove, so writes are ordered only if this executor is serial.
     */
    private Executor executor;

    //
    //---- constructor -------------------------------------------------------
    public ParcelableCache(BlobCache byteCache,Executor executor){
        this.byteCache = byteCache;
        this.executor = executor;
    }

    //------------------------------------------------------------------------------
    /**
     * Method used to deserialize the object
     */
    private Parcelable deserialize(byte[] data) {
        if (data == null)
            return null;
        // Deserialize from a byte array
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        // Only classes visible to this class loader can be unparcelled.
        Parcelable res = parcel.readParcelable(ParcelableCache.class.getClassLoader());
        // Parcels come from a shared pool and must be recycled after use.
        parcel.recycle();
        return res;
    }

    //------------------------------------------------------------------------------
    /**
     * Get the parcelable from the store
     */
    @Nullable
    public Parcelable get(String key) {
        // Runs synchronously on the caller's thread; a put still queued on the executor may not be
        // visible yet.
        return deserialize(this.byteCache.get(key));
    }

    //------------------------------------------------------------------------------
    private void putSync(String key, Parcelable p) {
        byteCache.put(key,serialize(p));
    }

    //------------------------------------------------------------------------------
    /**
     * Put the parcelable into the store asynchronously
     */
    public @NonNull String putAsync(String key, Parcelable p) {
        // The key is returned at once, before the write has finished.
        this.executor.execute(() ->  putSync(key,p));
        return key;
    }

    //------------------------------------------------------------------------------
    /**
     * Serialize the object
     */
    private byte[] serialize(Parcelable o) {
        // Serializing to a byte array
        Parcel parcel = Parcel.obtain();
        // Parcel bytes are not stable across platform versions, so cached entries may fail to read
        // after a change.
        parcel.writeParcelable(o, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    //------------------------------------------------------------------------------
    /**
     * Remove the data from the store
     */
    private void removeSync(String key) {
        this.byteCache.remove(key);
    }

    //------------------------------------------------------------------------------
    /**
     * Remove the data from the store asynchronously
     */
    public void removeAsync(String key) {
        this.executor.execute(() -> removeSync(key));
    }

    //------------------------------------------------------------------------------
    /**
     * Clear the whole store, this is done synchronously
     */
    public void clear(){
        // Unlike put and remove, clearing runs on the calling thread.
        this.byteCache.clear();
    }


}

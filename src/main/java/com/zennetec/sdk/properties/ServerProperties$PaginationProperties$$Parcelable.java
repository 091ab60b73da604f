/*
 * Parcels a PaginationProperties as an identity int followed by initialWindowSize and windowSize
 * as plain ints. Both values are copied unchanged, and read takes them in the same order. Swapping
 * the order on only one side would exchange the two sizes without raising any error.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$PaginationProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.PaginationProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties;

  public ServerProperties$PaginationProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties) {
    this.paginationProperties = paginationProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(paginationProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.PaginationProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means the object has not been written in this pass.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // initialWindowSize goes first; zero or negative sizes pass through unchecked.
      parcel.writeInt(object.initialWindowSize);
      parcel.writeInt(object.windowSize);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.PaginationProperties getParcel() {
    return paginationProperties;
  }

  public static final Parcelable.Creator<ServerProperties$PaginationProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$PaginationProperties$$Parcelable>() {
    @Override
    public ServerProperties$PaginationProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$PaginationProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$PaginationProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$PaginationProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.PaginationProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.PaginationProperties) identityMap.get(id);
    }
    // The object is reserved and registered before the sizes are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.PaginationProperties object = new com.zennetec.sdk.properties.ServerProperties.PaginationProperties();
    identityMap.put(reservedId, object);
    // The read order matches the write order: the initial size, then the regular window size.
    object.initialWindowSize = parcel.readInt();
    object.windowSize = parcel.readInt();
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

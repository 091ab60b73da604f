/*
 * Moves a FilterProperties through a Parcel as an identity int plus serverExecutionEnabled written
 * as 1 or 0. When the section is nested, the static write and read use the caller's
 * IdentityCollection. writeToParcel and CREATOR each start with an empty collection.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$FilterProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.FilterProperties> {

  /**
   * The section this wrapper holds and getParcel returns.
   */
  private com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties;

  public ServerProperties$FilterProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties) {
    this.filterProperties = filterProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(filterProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.FilterProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an object not yet written in this pass; a repeat writes just its id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel.writeInt(object.serverExecutionEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.FilterProperties getParcel() {
    return filterProperties;
  }

  public static final Parcelable.Creator<ServerProperties$FilterProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$FilterProperties$$Parcelable>() {
    @Override
    public ServerProperties$FilterProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets an empty identity map.
      return new ServerProperties$FilterProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$FilterProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$FilterProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.FilterProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id returns the earlier object without reading further. A reserved id throws as an
    // instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.FilterProperties) identityMap.get(id);
    }
    // The object is reserved and registered before its field is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.FilterProperties object = new com.zennetec.sdk.properties.ServerProperties.FilterProperties();
    identityMap.put(reservedId, object);
    // Any int other than 1 reads as false.
    object.serverExecutionEnabled = parcel.readInt() == 1;
    // The second registration, under the parcel id, lets later references to that id reuse this
    // object.
    identityMap.put(id, object);
    return object;
  }
}

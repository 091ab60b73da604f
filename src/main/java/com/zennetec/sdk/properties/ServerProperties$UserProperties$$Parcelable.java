/*
 * Parcels a UserProperties as an identity int followed by geolocationTracked as 1 or 0. Nested use
 * goes through the static write and read with the caller's IdentityCollection. writeToParcel and
 * CREATOR start a new one for a top-level parcel.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$UserProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UserProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties;

  public ServerProperties$UserProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties) {
    this.userProperties = userProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(userProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UserProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means first sighting; otherwise just the id is written.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The boolean travels as 1 or 0.
      parcel.writeInt(object.geolocationTracked ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UserProperties getParcel() {
    return userProperties;
  }

  public static final Parcelable.Creator<ServerProperties$UserProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$UserProperties$$Parcelable>() {
    @Override
    public ServerProperties$UserProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$UserProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$UserProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$UserProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.UserProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.UserProperties) identityMap.get(id);
    }
    // The object is reserved and registered before its flag is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.UserProperties object = new com.zennetec.sdk.properties.ServerProperties.UserProperties();
    identityMap.put(reservedId, object);
    // Only 1 reads as true.
    object.geolocationTracked = parcel.readInt() == 1;
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

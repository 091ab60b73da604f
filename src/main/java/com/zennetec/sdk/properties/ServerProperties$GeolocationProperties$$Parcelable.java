/*
 * Parcels a GeolocationProperties as an identity int, proximity as a long, a nullable enabled
 * flag, and then frequency as a long. The nullable Boolean takes one int when null and two
 * otherwise: null goes out as -1, true as 1 then 1, and false as 1 then 0. read mirrors this by
 * reading the second int only when the first is not negative.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$GeolocationProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.GeolocationProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties;

  public ServerProperties$GeolocationProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties) {
    this.geolocationProperties = geolocationProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(geolocationProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.GeolocationProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(object);
    // An object already written in this pass gets only its id.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The long is copied unchanged, including the -1 default PROPERTY_NOT_FOUND that
      // ServerProperties gives both longs.
      parcel.writeLong(object.proximity);
      // The -1 marker keeps null apart from false. That matters because
      // GeolocationProperties.isEnabled reports null as enabled and false as disabled.
      if (object.enabled == null) {
        parcel.writeInt(-1);
      } else { 
        parcel.writeInt(1);
        parcel.writeInt(object.enabled ? 1 : 0);
      }
      // frequency follows the flag, so read must consume the flag's one or two ints before it
      // reaches this long.
      parcel.writeLong(object.frequency);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.GeolocationProperties getParcel() {
    return geolocationProperties;
  }

  public static final Parcelable.Creator<ServerProperties$GeolocationProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$GeolocationProperties$$Parcelable>() {
    @Override
    public ServerProperties$GeolocationProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$GeolocationProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$GeolocationProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$GeolocationProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.GeolocationProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the earlier object; a reserved one throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.GeolocationProperties) identityMap.get(id);
    }
    // The object is reserved and registered before any field is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.GeolocationProperties object = new com.zennetec.sdk.properties.ServerProperties.GeolocationProperties();
    identityMap.put(reservedId, object);
    object.proximity = parcel.readLong();
    // The conditional reads the marker first. A negative marker gives null without a second read;
    // otherwise the next int is the value, and only 1 means true. Example: the ints 1, 0 yield
    // false.
    object.enabled = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    object.frequency = parcel.readLong();
    // Registering under the parcel id lets repeats of that id reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

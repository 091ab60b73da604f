/*
 * Parcels an IncrementalProperties as an identity int, then pollingIntervalInMinutes as a plain
 * int, then isIncrementalOfflineEnabled as 1 or 0. OfflineProperties$$Parcelable calls the static
 * write and read with its own IdentityCollection to embed this section. writeToParcel and CREATOR
 * cover the case where the section is parceled alone.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$IncrementalProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.IncrementalProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.IncrementalProperties incrementalProperties;

  public ServerProperties$IncrementalProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.IncrementalProperties incrementalProperties) {
    this.incrementalProperties = incrementalProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map limits ids to this one write.
    write(incrementalProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.IncrementalProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means first sighting; a repeat writes only its id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The interval passes through unchanged; zero and negative values are not checked here.
      parcel.writeInt(object.pollingIntervalInMinutes);
      // The flag is written as 1 or 0.
      parcel.writeInt(object.isIncrementalOfflineEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.IncrementalProperties getParcel() {
    return incrementalProperties;
  }

  public static final Parcelable.Creator<ServerProperties$IncrementalProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$IncrementalProperties$$Parcelable>() {
    @Override
    public ServerProperties$IncrementalProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$IncrementalProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$IncrementalProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$IncrementalProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.IncrementalProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.IncrementalProperties) identityMap.get(id);
    }
    // The object is reserved and registered before its fields are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.IncrementalProperties object = new com.zennetec.sdk.properties.ServerProperties.IncrementalProperties();
    identityMap.put(reservedId, object);
    // The interval is read first and the flag second, the same order write uses.
    object.pollingIntervalInMinutes = parcel.readInt();
    // Any int other than 1 reads as false.
    object.isIncrementalOfflineEnabled = parcel.readInt() == 1;
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

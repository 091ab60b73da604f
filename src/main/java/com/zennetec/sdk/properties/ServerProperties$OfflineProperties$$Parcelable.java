/*
 * Parcels an OfflineProperties as an identity int, then scheduledDownloadFrequency, the nested
 * IncrementalProperties, two flags as 1 or 0, and finally scheduledDownloadReminderOffset. The
 * nested section goes through IncrementalProperties$$Parcelable with the same IdentityCollection.
 * If one IncrementalProperties instance appears more than once in a pass, it is written once and
 * read back as one shared object.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$OfflineProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.OfflineProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties;

  public ServerProperties$OfflineProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties) {
    this.offlineProperties = offlineProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(offlineProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.OfflineProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written; otherwise only the id goes out.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      parcel.writeInt(object.scheduledDownloadFrequency);
      // Passing identityMap on, instead of a new one, keeps ids unique across the whole parcel.
      // The nested data lands between the frequency and the flags, and read takes it from the same
      // spot.
      com.zennetec.sdk.properties.ServerProperties$IncrementalProperties$$Parcelable.write(object.incrementalProperties, parcel, flags, identityMap);
      // Both flags are written as 1 for true and 0 for false.
      parcel.writeInt(object.isScheduledDownloadEnabled ? 1 : 0);
      parcel.writeInt(object.isEnabled ? 1 : 0);
      // The offset is copied as a plain int with no range check.
      parcel.writeInt(object.scheduledDownloadReminderOffset);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.OfflineProperties getParcel() {
    return offlineProperties;
  }

  public static final Parcelable.Creator<ServerProperties$OfflineProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$OfflineProperties$$Parcelable>() {
    @Override
    public ServerProperties$OfflineProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$OfflineProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$OfflineProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$OfflineProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.OfflineProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.OfflineProperties) identityMap.get(id);
    }
    // The object is reserved and registered before the nested section is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.OfflineProperties object = new com.zennetec.sdk.properties.ServerProperties.OfflineProperties();
    identityMap.put(reservedId, object);
    object.scheduledDownloadFrequency = parcel.readInt();
    // The nested read consumes exactly what the nested write produced, leaving the parcel
    // positioned at the first flag.
    object.incrementalProperties = com.zennetec.sdk.properties.ServerProperties$IncrementalProperties$$Parcelable.read(parcel, identityMap);
    // Only 1 reads as true, for both flags.
    object.isScheduledDownloadEnabled = parcel.readInt() == 1;
    object.isEnabled = parcel.readInt() == 1;
    object.scheduledDownloadReminderOffset = parcel.readInt();
    // Registering under the parcel id lets repeats of that id reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

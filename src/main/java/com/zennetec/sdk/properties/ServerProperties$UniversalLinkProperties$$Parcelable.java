/*
 * Parcels a UniversalLinkProperties as an identity int plus its single isEnabled flag written as 1
 * or 0. The static write and read accept the enclosing IdentityCollection when
 * ServerProperties$$Parcelable nests this section. writeToParcel and CREATOR each begin with an
 * empty collection.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$UniversalLinkProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties;

  public ServerProperties$UniversalLinkProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties) {
    this.universalLinkProperties = universalLinkProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map limits ids to this one write.
    write(universalLinkProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means not yet written; a repeat writes only its id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // true is written as 1 and false as 0.
      parcel.writeInt(object.isEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties getParcel() {
    return universalLinkProperties;
  }

  public static final Parcelable.Creator<ServerProperties$UniversalLinkProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$UniversalLinkProperties$$Parcelable>() {
    @Override
    public ServerProperties$UniversalLinkProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$UniversalLinkProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$UniversalLinkProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$UniversalLinkProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties) identityMap.get(id);
    }
    // The object is reserved and registered before its flag is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties object = new com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties();
    identityMap.put(reservedId, object);
    // Any int other than 1 reads as false.
    object.isEnabled = parcel.readInt() == 1;
    // The second registration, under the parcel id, lets repeats resolve to this object.
    identityMap.put(id, object);
    return object;
  }
}

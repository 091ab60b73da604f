/*
 * Parcels a SecurityProperties as an identity int followed by six flags. Each flag is written as 1
 * or 0 and read back as true only for 1. All six share the same int encoding, so the order on the
 * wire, from pinCodeRequired first to blockingAttachmentSharing last, is the only thing tying each
 * int to its field; read lists the same order.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$SecurityProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.SecurityProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties;

  public ServerProperties$SecurityProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties) {
    this.securityProperties = securityProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(securityProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.SecurityProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written; a repeat writes only its id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The wire order differs from the field declaration order in ServerProperties, so a new flag
      // must be placed consistently in both write and read.
      parcel.writeInt(object.pinCodeRequired ? 1 : 0);
      parcel.writeInt(object.clearingClipboardInBackground ? 1 : 0);
      parcel.writeInt(object.forceEncryption ? 1 : 0);
      parcel.writeInt(object.blurredInBackground ? 1 : 0);
      parcel.writeInt(object.allowRootedDevice ? 1 : 0);
      parcel.writeInt(object.blockingAttachmentSharing ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.SecurityProperties getParcel() {
    return securityProperties;
  }

  public static final Parcelable.Creator<ServerProperties$SecurityProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$SecurityProperties$$Parcelable>() {
    @Override
    public ServerProperties$SecurityProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$SecurityProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$SecurityProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$SecurityProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.SecurityProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.SecurityProperties) identityMap.get(id);
    }
    // The object is reserved and registered before the flags are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.SecurityProperties object = new com.zennetec.sdk.properties.ServerProperties.SecurityProperties();
    identityMap.put(reservedId, object);
    // Six reads follow in write order; any int other than 1 becomes false.
    object.pinCodeRequired = parcel.readInt() == 1;
    object.clearingClipboardInBackground = parcel.readInt() == 1;
    object.forceEncryption = parcel.readInt() == 1;
    object.blurredInBackground = parcel.readInt() == 1;
    object.allowRootedDevice = parcel.readInt() == 1;
    object.blockingAttachmentSharing = parcel.readInt() == 1;
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

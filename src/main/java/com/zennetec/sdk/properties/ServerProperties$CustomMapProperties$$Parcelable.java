/*
 * Carries a CustomMapProperties through a Parcel as an identity int followed by its one boolean,
 * showSettings, encoded as 1 or 0. The static write and read take a shared IdentityCollection so
 * ServerProperties$$Parcelable can nest this section. When the section is parceled on its own,
 * writeToParcel and CREATOR start their own collection.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$CustomMapProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.CustomMapProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties;

  public ServerProperties$CustomMapProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties) {
    this.customMapProperties = customMapProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(customMapProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.CustomMapProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means the object is seen here for the first time; otherwise only its earlier
    // id is written.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The boolean travels as an int: true as 1 and false as 0.
      parcel.writeInt(object.showSettings ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.CustomMapProperties getParcel() {
    return customMapProperties;
  }

  public static final Parcelable.Creator<ServerProperties$CustomMapProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$CustomMapProperties$$Parcelable>() {
    @Override
    public ServerProperties$CustomMapProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets a fresh identity map, mirroring writeToParcel.
      return new ServerProperties$CustomMapProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$CustomMapProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$CustomMapProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.CustomMapProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // An id already mapped returns the earlier instance. If that id is still reserved, the read
    // throws instead, as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.CustomMapProperties) identityMap.get(id);
    }
    // The object is registered under a reserved key before its field is read, and under the parcel
    // id once it is complete.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.CustomMapProperties object = new com.zennetec.sdk.properties.ServerProperties.CustomMapProperties();
    identityMap.put(reservedId, object);
    // Only exactly 1 reads as true; 0 or any other int gives false.
    object.showSettings = parcel.readInt() == 1;
    identityMap.put(id, object);
    return object;
  }
}

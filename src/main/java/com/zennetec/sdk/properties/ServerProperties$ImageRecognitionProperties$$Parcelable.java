/*
 * Parcels an ImageRecognitionProperties as an identity int, then androidAppId, the enabled flag as
 * 1 or 0, and apiKey. The strings go through writeString, so null values round-trip. read mirrors
 * the string, int, string sequence, which must stay aligned because readInt and readString consume
 * different wire forms.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$ImageRecognitionProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties;

  public ServerProperties$ImageRecognitionProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties) {
    this.imageRecognitionProperties = imageRecognitionProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(imageRecognitionProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written; a repeat writes only the id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // On the wire the flag sits between the two strings, unlike the declaration order in
      // ServerProperties.
      parcel.writeString(object.androidAppId);
      // true is written as 1 and false as 0.
      parcel.writeInt(object.isImageRecognitionEnabled ? 1 : 0);
      parcel.writeString(object.apiKey);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties getParcel() {
    return imageRecognitionProperties;
  }

  public static final Parcelable.Creator<ServerProperties$ImageRecognitionProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$ImageRecognitionProperties$$Parcelable>() {
    @Override
    public ServerProperties$ImageRecognitionProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$ImageRecognitionProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$ImageRecognitionProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$ImageRecognitionProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties) identityMap.get(id);
    }
    // The object is reserved and registered before its fields are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties object = new com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties();
    identityMap.put(reservedId, object);
    object.androidAppId = parcel.readString();
    // Only 1 reads as true.
    object.isImageRecognitionEnabled = parcel.readInt() == 1;
    object.apiKey = parcel.readString();
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

/*
 * Parcels a FormattingProperties as an identity int followed by its ten strings, each through
 * writeString and readString. The order on the wire begins secondPrefix, hoursPrefix, dayPrefix
 * and differs from the declaration order in ServerProperties; read lists the same sequence.
 * Because all ten values are strings, a mismatch would raise no error and would silently put
 * values into the wrong fields.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$FormattingProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.FormattingProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties;

  public ServerProperties$FormattingProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties) {
    this.formattingProperties = formattingProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(formattingProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.FormattingProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written; otherwise only the id is emitted.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // Parcel.writeString accepts null and readString gives null back, so unset prefixes survive
      // the round trip.
      parcel.writeString(object.secondPrefix);
      parcel.writeString(object.hoursPrefix);
      parcel.writeString(object.dayPrefix);
      parcel.writeString(object.countryCode);
      parcel.writeString(object.minutesPrefix);
      parcel.writeString(object.daysPrefix);
      parcel.writeString(object.minutePrefix);
      parcel.writeString(object.languageCode);
      parcel.writeString(object.hourPrefix);
      // This is the last of the ten strings. A new field must be added here and at the matching
      // position in read.
      parcel.writeString(object.secondsPrefix);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.FormattingProperties getParcel() {
    return formattingProperties;
  }

  public static final Parcelable.Creator<ServerProperties$FormattingProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$FormattingProperties$$Parcelable>() {
    @Override
    public ServerProperties$FormattingProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh map.
      return new ServerProperties$FormattingProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$FormattingProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$FormattingProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.FormattingProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id reuses the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.FormattingProperties) identityMap.get(id);
    }
    // The object is reserved and registered before the strings are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.FormattingProperties object = new com.zennetec.sdk.properties.ServerProperties.FormattingProperties();
    identityMap.put(reservedId, object);
    // The reads follow the write sequence one for one, starting with secondPrefix.
    object.secondPrefix = parcel.readString();
    object.hoursPrefix = parcel.readString();
    object.dayPrefix = parcel.readString();
    object.countryCode = parcel.readString();
    object.minutesPrefix = parcel.readString();
    object.daysPrefix = parcel.readString();
    object.minutePrefix = parcel.readString();
    object.languageCode = parcel.readString();
    object.hourPrefix = parcel.readString();
    object.secondsPrefix = parcel.readString();
    // The final registration is under the id from the parcel.
    identityMap.put(id, object);
    return object;
  }
}

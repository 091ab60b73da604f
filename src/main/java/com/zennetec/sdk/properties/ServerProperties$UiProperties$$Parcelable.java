/*
 * Parcels a UiProperties as an identity int, then NoDataAvailable, the hide-image flag,
 * documentSubmitLabel, isChartAccessibilityEnabled, writebackSubmitLabel and the notifications
 * flag. isChartAccessibilityEnabled is a String in UiProperties, so it travels as raw text and
 * becomes a Boolean only later, in getIsChartAccessibilityEnabled. Strings and 1-or-0 ints
 * alternate on the wire, and read must follow the same pattern.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$UiProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UiProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties;

  public ServerProperties$UiProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties) {
    this.uiProperties = uiProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a new identity map.
    write(uiProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UiProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means first sighting in this pass.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      parcel.writeString(object.NoDataAvailable);
      // The flag is written as 1 or 0, between two strings.
      parcel.writeInt(object.isHideApplicationsScreenImage ? 1 : 0);
      parcel.writeString(object.documentSubmitLabel);
      // The raw text is kept as is. A null or empty value is preserved here, and the getter later
      // maps it to null.
      parcel.writeString(object.isChartAccessibilityEnabled);
      parcel.writeString(object.writebackSubmitLabel);
      parcel.writeInt(object.isNotificationsManagementEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UiProperties getParcel() {
    return uiProperties;
  }

  public static final Parcelable.Creator<ServerProperties$UiProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$UiProperties$$Parcelable>() {
    @Override
    public ServerProperties$UiProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh identity map.
      return new ServerProperties$UiProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$UiProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$UiProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.UiProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A mapped id returns the earlier object; a reserved id throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.UiProperties) identityMap.get(id);
    }
    // The object is reserved and registered before the fields are read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.UiProperties object = new com.zennetec.sdk.properties.ServerProperties.UiProperties();
    identityMap.put(reservedId, object);
    object.NoDataAvailable = parcel.readString();
    // Only 1 reads as true.
    object.isHideApplicationsScreenImage = parcel.readInt() == 1;
    object.documentSubmitLabel = parcel.readString();
    // Read with readString, matching the writeString used for this field.
    object.isChartAccessibilityEnabled = parcel.readString();
    object.writebackSubmitLabel = parcel.readString();
    object.isNotificationsManagementEnabled = parcel.readInt() == 1;
    // Registering under the parcel id lets later references reuse this object.
    identityMap.put(id, object);
    return object;
  }
}

/*
 * Flattens a whole ServerProperties into an Android Parcel and rebuilds it. It writes an identity
 * int and then each section in a fixed order. Twelve sections go through their own wrapper's
 * static write and read, all sharing one IdentityCollection, so an instance met twice in the same
 * pass is written once and read back as one object. The other three are Parcelable types handed to
 * Parcel.writeParcelable and readParcelable. The two top-level entry points, writeToParcel and
 * CREATOR.createFromParcel, each start with an empty collection, and read must consume values in
 * exactly the order write produced them.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.custom_properties.CustomProperties;
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties> {

  /**
   * The wrapped instance. writeToParcel serializes it and getParcel hands it back; a wrapper
   * rebuilt by CREATOR holds the freshly read copy instead.
   */
  private com.zennetec.sdk.properties.ServerProperties serverProperties;

  public ServerProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties serverProperties) {
    this.serverProperties = serverProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per call limits identity ids to this one parcel write, so ids from
    // an earlier write never carry over.
    write(serverProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * Appends one ServerProperties using a map supplied by the caller, so an enclosing object's
   * write can share the same ids with it.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass. Any other value means it was
    // written earlier, so only that id is emitted and the reader returns the instance it already
    // built.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the object and returns its new id. That id goes out ahead of the fields so
      // read can register the rebuilt instance under it.
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // The three Parcelable-typed fields are written by the platform, which records their class
      // so readParcelable can rebuild them. They take no part in the identity map.
      parcel.writeParcelable(object.instanceProperties, flags);
      // The section order from here down is the wire format, and read consumes the same fields in
      // the same sequence. Inserting, removing or reordering a line here without the matching
      // change in read shifts every later value into the wrong field.
      com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable.write(object.imageRecognitionProperties, parcel, flags, identityMap);
      parcel.writeParcelable(object.mobilePropertiesEntity, flags);
      com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable.write(object.securityProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable.write(object.universalLinksProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable.write(object.filterProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable.write(object.customMapProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable.write(object.geolocationProperties, parcel, flags, identityMap);
      parcel.writeParcelable(object.customProperties, flags);
      com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable.write(object.formattingProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable.write(object.userProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable.write(object.offlineProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable.write(object.uiProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable.write(object.deeplinkProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable.write(object.paginationProperties, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties getParcel() {
    // ParcelWrapper's accessor for the wrapped value.
    return serverProperties;
  }

  /**
   * The platform finds this public static field by the name CREATOR to rebuild the wrapper. Each
   * createFromParcel begins with an empty identity map, matching the fresh map on the write side.
   */
  public static final Parcelable.Creator<ServerProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$$Parcelable>() {
    @Override
    public ServerProperties$$Parcelable createFromParcel(Parcel parcel) {
      return new ServerProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$$Parcelable[] newArray(int size) {
      // Supplies typed arrays of the wrapper when the platform unmarshals arrays.
      return new ServerProperties$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a ServerProperties from the current parcel position, mirroring write step for step.
   */
  public static com.zennetec.sdk.properties.ServerProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id means this instance was already read in this pass. The earlier object is returned
    // and no field data is consumed, matching write having emitted only the id.
    if (identityMap.containsKey(id)) {
      // An id still marked reserved is treated as an instance loop, and the read stops with
      // ParcelerRuntimeException.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties) identityMap.get(id);
    }
    // The object comes from the no-argument constructor and is registered under a freshly reserved
    // key before any field is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties object = new com.zennetec.sdk.properties.ServerProperties();
    identityMap.put(reservedId, object);
    // This wrapper's class loader is passed so readParcelable can resolve the application's own
    // Parcelable classes by name.
    object.instanceProperties = (com.zennetec.sdk.properties.InstanceProperties)parcel.readParcelable(ServerProperties$$Parcelable.class.getClassLoader());
    object.imageRecognitionProperties = com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable.read(parcel, identityMap);
    object.mobilePropertiesEntity = (MobilePropertiesEntity)parcel.readParcelable(ServerProperties$$Parcelable.class.getClassLoader());
    object.securityProperties = com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable.read(parcel, identityMap);
    object.universalLinksProperties = com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable.read(parcel, identityMap);
    object.filterProperties = com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable.read(parcel, identityMap);
    object.customMapProperties = com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable.read(parcel, identityMap);
    object.geolocationProperties = com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable.read(parcel, identityMap);
    object.customProperties = (CustomProperties)parcel.readParcelable(ServerProperties$$Parcelable.class.getClassLoader());
    object.formattingProperties = com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable.read(parcel, identityMap);
    object.userProperties = com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable.read(parcel, identityMap);
    object.offlineProperties = com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable.read(parcel, identityMap);
    object.uiProperties = com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable.read(parcel, identityMap);
    object.deeplinkProperties = com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable.read(parcel, identityMap);
    object.paginationProperties = com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable.read(parcel, identityMap);
    // Registering under the id from the parcel lets later occurrences of that id resolve to this
    // finished object.
    identityMap.put(id, object);
    return object;
  }
}

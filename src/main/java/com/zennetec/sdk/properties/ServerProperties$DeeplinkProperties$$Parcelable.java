/*
 * Parcels a DeeplinkProperties, whose only data is a set of strings, as an identity int, a count
 * and then the strings. A null set is sent as count -1 and read back as null. A set of n entries
 * is sent as n followed by n strings, so {"a","b"} becomes 2, "a", "b". A non-null set is always
 * read back as a HashSet, whatever Set type was written.
 */
package com.zennetec.sdk.properties;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ServerProperties$DeeplinkProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties> {

  /**
   * The wrapped section, returned by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties;

  public ServerProperties$DeeplinkProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties) {
    this.deeplinkProperties = deeplinkProperties;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(deeplinkProperties, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey marks an object not yet written in this pass; a repeat writes only its id.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(object);
      parcel.writeInt(identity);
      // A count of -1 keeps a null set apart from an empty one, which is written as 0 with no
      // strings after it.
      if (object.whitelistedApps == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.whitelistedApps.size());
        // The source set's iteration order decides the order of strings in the parcel. The reader
        // does not depend on that order because it rebuilds a set.
        Iterator<String> iterator = object.whitelistedApps.iterator();
        while (iterator.hasNext()) {
          parcel.writeString(iterator.next());
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties getParcel() {
    return deeplinkProperties;
  }

  public static final Parcelable.Creator<ServerProperties$DeeplinkProperties$$Parcelable> CREATOR = new Parcelable.Creator<ServerProperties$DeeplinkProperties$$Parcelable>() {
    @Override
    public ServerProperties$DeeplinkProperties$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with an empty identity map.
      return new ServerProperties$DeeplinkProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ServerProperties$DeeplinkProperties$$Parcelable[] newArray(int size) {
      return new ServerProperties$DeeplinkProperties$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known id returns the already built object; a reserved one throws as an instance loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties) identityMap.get(id);
    }
    // The object is registered under a reserved key before the set is read.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties object = new com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties();
    identityMap.put(reservedId, object);
    // A negative count marks a null set
    int count = parcel.readInt();
    if (count>=0){
      // count only sizes the initial capacity. A count of 0 skips the loop and still yields an
      // empty set, not null.
      HashSet<String> hashSet = new HashSet<String>(count);
      for (int index = 0; index<count; index++) {
        String app;
        app = parcel.readString();
        // Equal strings collapse into one entry, so the rebuilt set never has more than count
        // entries.
        hashSet.add(app);
      }
      object.whitelistedApps = hashSet;
    } else {
      object.whitelistedApps = null;
    }
    // Registering under the parcel id lets later references to that id return this object.
    identityMap.put(id, object);
    return object;
  }
}

/*
 * Wraps a RefreshedItem so it can travel through an Android Parcel, with write and read mirroring
 * each other field by field. Both share one IdentityCollection per top-level call, so an instance
 * met twice is written once and later referred to by its key. The embedded item goes through
 * CellsItem.Converter, and the field order in write must match the order in read exactly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefreshedItem$$Parcelable
    implements Parcelable, ParcelWrapper<RefreshedItem> {

  private RefreshedItem refreshedItem;

  public RefreshedItem$$Parcelable(RefreshedItem wrappedItem) {
    refreshedItem = wrappedItem;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(refreshedItem, parcel, flags, new IdentityCollection());
  }

  /**
   * If the item is already in identityMap, only its key is written; otherwise a new key is
   * recorded first and the fields follow in the order itemId, item, isRemoved as 1 or 0, groupId,
   * documentId.
   */
  public static void write(RefreshedItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(item));
      parcel.writeString(item.itemId);
      new CellsItem.Converter().toParcel(item.item, parcel);
      parcel.writeInt(item.isRemoved ? 1 : 0);
      parcel.writeString(item.groupId);
      parcel.writeString(item.documentId);
    }
  }

  @Override
  public RefreshedItem getParcel() {
    return refreshedItem;
  }

  public static final Parcelable.Creator<RefreshedItem$$Parcelable> CREATOR = new Parcelable.Creator<RefreshedItem$$Parcelable>() {

    @Override
    public RefreshedItem$$Parcelable createFromParcel(Parcel parcel) {
      return new RefreshedItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RefreshedItem$$Parcelable[] newArray(int size) {
      return new RefreshedItem$$Parcelable[size];
    }
  };

  /**
   * A known key returns the instance already built, while a reserved key means that instance is
   * still being read, which is reported as a loop. Otherwise a key is reserved and the empty item
   * is registered under it before its fields are read, then the item is also stored under the key
   * taken from the parcel.
   */
  public static RefreshedItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RefreshedItem) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    RefreshedItem item = new RefreshedItem();
    identityMap.put(key, item);
    item.itemId = parcel.readString();
    item.item = new CellsItem.Converter().fromParcel(parcel);
    item.isRemoved = parcel.readInt() == 1;
    item.groupId = parcel.readString();
    item.documentId = parcel.readString();
    identityMap.put(identity, item);
    return item;
  }
}

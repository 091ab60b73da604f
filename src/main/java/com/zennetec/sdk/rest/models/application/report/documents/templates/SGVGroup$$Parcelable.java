/*
 * Writes an SGVGroup to an Android Parcel and rebuilds it, keeping shared instances through an
 * IdentityCollection in the same way as RefreshedItem$$Parcelable. The parceled fields are
 * windowSize, isLast, paginationContext, id, title and items. The transient state is not written,
 * so a rebuilt group starts in NORMAL. windowSize is private, so it is accessed by name through
 * InjectionUtil, and items go through SGVGroup.ItemListConverter, which records each item's type
 * for reading.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SGVGroup$$Parcelable
    implements Parcelable, ParcelWrapper<SGVGroup> {

  private SGVGroup sgvGroup;

  public SGVGroup$$Parcelable(SGVGroup wrappedGroup) {
    sgvGroup = wrappedGroup;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sgvGroup, parcel, flags, new IdentityCollection());
  }

  /**
   * A group already seen in this identityMap is written as its key alone. Otherwise the key is
   * followed by windowSize, isLast as 1 or 0, the pagination JSON, id, title and the item list,
   * which is the order read expects.
   */
  public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup group, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(group);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(group));
      parcel.writeInt(InjectionUtil.getField(int.class, SGVGroup.class, group, "windowSize").intValue());
      parcel.writeInt(group.isLast ? 1 : 0);
      new JsonElementParcelConverter().writeJsonElement(group.paginationContext, parcel);
      parcel.writeString(group.id);
      parcel.writeString(group.title);
      new com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup.ItemListConverter().toParcel(group.items, parcel);
    }
  }

  @Override
  public SGVGroup getParcel() {
    return sgvGroup;
  }

  public static final Parcelable.Creator<SGVGroup$$Parcelable> CREATOR = new Parcelable.Creator<SGVGroup$$Parcelable>() {

    @Override
    public SGVGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new SGVGroup$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SGVGroup$$Parcelable[] newArray(int size) {
      return new SGVGroup$$Parcelable[size];
    }
  };

  /**
   * The group is registered under a reserved key before its fields are read, so a nested reference
   * back to it is caught as a loop instead of being rebuilt. Renaming the windowSize field would
   * break the reflective access here and in write.
   */
  public static com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    SGVGroup group = new SGVGroup();
    identityMap.put(key, group);
    InjectionUtil.setField(SGVGroup.class, group, "windowSize", parcel.readInt());
    group.isLast = parcel.readInt() == 1;
    group.paginationContext = new JsonElementParcelConverter().fromParcel(parcel);
    group.id = parcel.readString();
    group.title = parcel.readString();
    group.items = new com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup.ItemListConverter().fromParcel(parcel);
    identityMap.put(identity, group);
    return group;
  }
}

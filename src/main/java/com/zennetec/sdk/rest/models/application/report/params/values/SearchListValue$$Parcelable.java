/*
 * Writes a SearchListValue into an Android Parcel and rebuilds it using Parceler's identity-key
 * format. Its payload is just the itemIds set, written as a size followed by each string, with -1
 * for a null set. The search-list value parcels also call the static write and read with their own
 * IdentityCollection, so an instance shared by two fields of one object is stored once.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchListValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListValue> {

  private SearchListValue searchListValue$$0;

  public static final Parcelable.Creator<SearchListValue$$Parcelable> CREATOR = new Parcelable.Creator<SearchListValue$$Parcelable>() {
    @Override
    public SearchListValue$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new SearchListValue$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public SearchListValue$$Parcelable[] newArray(int size) {
      return new SearchListValue$$Parcelable[size];
    }
  };

  public SearchListValue$$Parcelable(SearchListValue searchListValue$$2) {
    searchListValue$$0 = searchListValue$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchListValue$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SearchListValue searchListValue$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // An instance already written in this pass is emitted as its key only.
    int identity$$0 = identityMap$$0.getKey(searchListValue$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(searchListValue$$1));
      // Strings are written in the set's iteration order; for example, {"a","b"} writes 2 and then
      // both strings.
      if (searchListValue$$1.itemIds == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListValue$$1.itemIds.size());
        for (java.util.Iterator it$$0 = searchListValue$$1.itemIds.iterator();it$$0.hasNext();) {
          parcel$$2.writeString((java.lang.String) it$$0.next());
        }
      }
    }
  }

  public static SearchListValue read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchListValue) identityMap$$1.get(identity$$1);
    }
    // An empty instance is reserved and registered before itemIds is read.
    int key$$0 = identityMap$$1.reserve();
    SearchListValue searchListValue$$3 = new SearchListValue();
    identityMap$$1.put(key$$0, searchListValue$$3);
    int count$$0 = parcel$$3.readInt();
    java.util.HashSet<java.lang.String> hS$$0;
    // -1 gives back a null set; 0 gives an empty HashSet.
    if (count$$0 < 0) {
      hS$$0 = null;
    } else {
      // Whatever Set type was written, the restored set is a HashSet, so any ordering of the
      // original set is lost.
      hS$$0 = new java.util.HashSet<>(count$$0);
      for (int i$$0 = 0;i$$0 < count$$0; i$$0++) {
        hS$$0.add(parcel$$3.readString());
      }
    }
    searchListValue$$3.itemIds = hS$$0;
    // The instance becomes reachable under the parcel's key only here, after itemIds is set.
    identityMap$$1.put(identity$$1, searchListValue$$3);
    return searchListValue$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SearchListValue getParcel() {
    return searchListValue$$0;
  }
}

/*
 * Writes a SearchListParamValue into an Android Parcel and rebuilds it in Parceler's identity-key
 * format. After the key come the display value, filter item list, encryption field, filter
 * categories, encryption table, id, type, value item list, sort list and encryption context, and
 * read takes them back in the same order. Both item lists hold ParamListItem entries written with
 * the platform's writeParcelable. ItemSortings entries go through their own Parcelable class and
 * share the IdentityCollection. Every list is prefixed with its size, or with -1 for null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchListParamValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListParamValue> {

  private SearchListParamValue searchListParamValue$$0;

  public static final Parcelable.Creator<SearchListParamValue$$Parcelable> CREATOR = new Parcelable.Creator<SearchListParamValue$$Parcelable>() {
    @Override
    public SearchListParamValue$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new SearchListParamValue$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public SearchListParamValue$$Parcelable[] newArray(int size) {
      return new SearchListParamValue$$Parcelable[size];
    }
  };

  public SearchListParamValue$$Parcelable(SearchListParamValue searchListParamValue$$2) {
    searchListParamValue$$0 = searchListParamValue$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchListParamValue$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SearchListParamValue searchListParamValue$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // When this exact instance was already written in the current pass, only its key is written,
    // and the reader maps it back to the same object.
    int identity$$0 = identityMap$$0.getKey(searchListParamValue$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(searchListParamValue$$1));
      parcel$$2.writeString(searchListParamValue$$1.displayValue);
      // A null list writes -1 and an empty one writes 0, so read can tell them apart; for example,
      // two items write 2 and then each item.
      if (searchListParamValue$$1.filterValue == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListParamValue$$1.filterValue.size());
        for (java.util.Iterator it$$0 = searchListParamValue$$1.filterValue.iterator();it$$0.hasNext();) {
          ParamListItem paramListItem$$0 = (ParamListItem) it$$0.next();
          // Each ParamListItem must also implement Parcelable at run time, or this cast throws
          // ClassCastException. Items are written outside the identity map, so an item repeated
          // across or within lists is written in full each time.
          parcel$$2.writeParcelable((Parcelable) paramListItem$$0, flags$$0);
        }
      }
      parcel$$2.writeString(searchListParamValue$$1.encryptionField);
      if (searchListParamValue$$1.filterCategories == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListParamValue$$1.filterCategories.size());
        for (java.util.Iterator it$$1 = searchListParamValue$$1.filterCategories.iterator();it$$1.hasNext();) {
          parcel$$2.writeString((java.lang.String) it$$1.next());
        }
      }
      parcel$$2.writeString(searchListParamValue$$1.encryptionTable);
      parcel$$2.writeString(searchListParamValue$$1.id);
      parcel$$2.writeString(searchListParamValue$$1.type);
      // value uses the same count-then-items layout as filterValue.
      if (searchListParamValue$$1.value == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListParamValue$$1.value.size());
        for (java.util.Iterator it$$2 = searchListParamValue$$1.value.iterator();it$$2.hasNext();) {
          ParamListItem paramListItem$$1 = (ParamListItem) it$$2.next();
          parcel$$2.writeParcelable((Parcelable) paramListItem$$1, flags$$0);
        }
      }
      if (searchListParamValue$$1.sortingValue == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListParamValue$$1.sortingValue.size());
        for (java.util.Iterator it$$3 = searchListParamValue$$1.sortingValue.iterator();it$$3.hasNext();) {
          ListParamFilterValue.ItemSortings itemSortings$$0 = (ListParamFilterValue.ItemSortings) it$$3.next();
          // Sort entries, unlike list items, pass through the shared identity map.
          ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings$$0, parcel$$2, flags$$0, identityMap$$0);
        }
      }
      // The encryption context is the final item. JsonElementParcelConverter's fromParcel at the
      // end of read must consume exactly what writeJsonElement writes.
      new JsonElementParcelConverter().writeJsonElement(searchListParamValue$$1.encryptionContext, parcel$$2);
    }
  }

  public static SearchListParamValue read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // Reads must mirror write field for field; adding or reordering a field on one side only
    // shifts every later value.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved key seen again means the object is reached again before it is finished, which
        // this reader cannot resolve.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchListParamValue) identityMap$$1.get(identity$$1);
    }
    // The public no-argument constructor is used and fields are assigned directly, so the wire
    // order alone defines the format.
    int key$$0 = identityMap$$1.reserve();
    SearchListParamValue searchListParamValue$$3 = new SearchListParamValue();
    identityMap$$1.put(key$$0, searchListParamValue$$3);
    searchListParamValue$$3.displayValue = parcel$$3.readString();
    int count$$0 = parcel$$3.readInt();
    java.util.ArrayList<ParamListItem> i$$1;
    // -1 restores null; any non-negative count, including 0, restores an ArrayList of that many
    // items.
    if (count$$0 < 0) {
      i$$1 = null;
    } else {
      i$$1 = new java.util.ArrayList<>(count$$0);
      for (int i$$0 = 0;i$$0 < count$$0; i$$0++) {
        // Items are read with this class's class loader, which must be able to load each
        // ParamListItem class that writeParcelable recorded.
        i$$1.add((ParamListItem) parcel$$3.readParcelable(SearchListParamValue$$Parcelable.class.getClassLoader()));
      }
    }
    searchListParamValue$$3.filterValue = i$$1;
    searchListParamValue$$3.encryptionField = parcel$$3.readString();
    int count$$2 = parcel$$3.readInt();
    java.util.ArrayList<java.lang.String> i$$3;
    if (count$$2 < 0) {
      i$$3 = null;
    } else {
      i$$3 = new java.util.ArrayList<>(count$$2);
      for (int i$$2 = 0;i$$2 < count$$2; i$$2++) {
        i$$3.add(parcel$$3.readString());
      }
    }
    searchListParamValue$$3.filterCategories = i$$3;
    searchListParamValue$$3.encryptionTable = parcel$$3.readString();
    searchListParamValue$$3.id = parcel$$3.readString();
    searchListParamValue$$3.type = parcel$$3.readString();
    int count$$4 = parcel$$3.readInt();
    java.util.ArrayList<ParamListItem> i$$5;
    if (count$$4 < 0) {
      i$$5 = null;
    } else {
      i$$5 = new java.util.ArrayList<>(count$$4);
      for (int i$$4 = 0;i$$4 < count$$4; i$$4++) {
        i$$5.add((ParamListItem) parcel$$3.readParcelable(SearchListParamValue$$Parcelable.class.getClassLoader()));
      }
    }
    searchListParamValue$$3.value = i$$5;
    int count$$6 = parcel$$3.readInt();
    java.util.ArrayList<ListParamFilterValue.ItemSortings> i$$7;
    if (count$$6 < 0) {
      i$$7 = null;
    } else {
      i$$7 = new java.util.ArrayList<>(count$$6);
      for (int i$$6 = 0;i$$6 < count$$6; i$$6++) {
        // ItemSortings come back through the shared identity map, so an entry first written in
        // full and later as a key resolves to one object.
        i$$7.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    searchListParamValue$$3.sortingValue = i$$7;
    searchListParamValue$$3.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$3);
    // The instance is stored under the parcel's identity key only after all fields have been read.
    identityMap$$1.put(identity$$1, searchListParamValue$$3);
    return searchListParamValue$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SearchListParamValue getParcel() {
    return searchListParamValue$$0;
  }
}

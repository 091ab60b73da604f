/*
 * Writes a SearchListArrayParamValue into an Android Parcel and rebuilds it, following Parceler's
 * identity-key format. After the key, write emits the display value, filter SearchListValue,
 * encryption field, filter categories, encryption table, id, type, main SearchListValue, sort list
 * and encryption context; read consumes them in that order. Nested SearchListValue and
 * ItemSortings objects go through their own Parcelable classes with the same IdentityCollection,
 * so a shared instance is written once and later references carry only its key. Lists carry a
 * count prefix in which -1 marks null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchListArrayParamValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListArrayParamValue> {

  private SearchListArrayParamValue searchListArrayParamValue$$0;

  public static final Parcelable.Creator<SearchListArrayParamValue$$Parcelable> CREATOR = new Parcelable.Creator<SearchListArrayParamValue$$Parcelable>() {
    @Override
    public SearchListArrayParamValue$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new SearchListArrayParamValue$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public SearchListArrayParamValue$$Parcelable[] newArray(int size) {
      return new SearchListArrayParamValue$$Parcelable[size];
    }
  };

  public SearchListArrayParamValue$$Parcelable(SearchListArrayParamValue searchListArrayParamValue$$2) {
    searchListArrayParamValue$$0 = searchListArrayParamValue$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(searchListArrayParamValue$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SearchListArrayParamValue searchListArrayParamValue$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this instance has not been written in this pass. Otherwise only its key goes out,
    // and the reader returns the earlier object.
    int identity$$0 = identityMap$$0.getKey(searchListArrayParamValue$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(searchListArrayParamValue$$1));
      parcel$$2.writeString(searchListArrayParamValue$$1.displayValue);
      // filterValue and value are both SearchListValue objects. If they are the same instance, the
      // second write emits only its key, and read returns one shared object.
      SearchListValue$$Parcelable.write(searchListArrayParamValue$$1.filterValue, parcel$$2, flags$$0, identityMap$$0);
      parcel$$2.writeString(searchListArrayParamValue$$1.encryptionField);
      // Null and empty lists stay distinct: null writes -1, an empty list writes 0, and a list
      // ["a","b"] writes 2 followed by "a" and "b".
      if (searchListArrayParamValue$$1.filterCategories == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListArrayParamValue$$1.filterCategories.size());
        for (java.util.Iterator it$$0 = searchListArrayParamValue$$1.filterCategories.iterator();it$$0.hasNext();) {
          parcel$$2.writeString((java.lang.String) it$$0.next());
        }
      }
      parcel$$2.writeString(searchListArrayParamValue$$1.encryptionTable);
      parcel$$2.writeString(searchListArrayParamValue$$1.id);
      parcel$$2.writeString(searchListArrayParamValue$$1.type);
      SearchListValue$$Parcelable.write(searchListArrayParamValue$$1.value, parcel$$2, flags$$0, identityMap$$0);
      if (searchListArrayParamValue$$1.sortingValue == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(searchListArrayParamValue$$1.sortingValue.size());
        for (java.util.Iterator it$$1 = searchListArrayParamValue$$1.sortingValue.iterator();it$$1.hasNext();) {
          // Each ItemSortings is written through its own Parcelable class with the shared identity
          // map, so an entry repeated in the list becomes a key.
          ListParamFilterValue.ItemSortings itemSortings$$0 = (ListParamFilterValue.ItemSortings) it$$1.next();
          ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings$$0, parcel$$2, flags$$0, identityMap$$0);
        }
      }
      // The encryption context is the last item and is handed to JsonElementParcelConverter. Its
      // fromParcel at the end of read must consume exactly what writeJsonElement writes here.
      new JsonElementParcelConverter().writeJsonElement(searchListArrayParamValue$$1.encryptionContext, parcel$$2);
    }
  }

  public static SearchListArrayParamValue read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // Field reads below must stay in the same order and types as the writes in write, or every
    // later value is misread.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key that is still being filled signals an instance met again during its own
      // construction, and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchListArrayParamValue) identityMap$$1.get(identity$$1);
    }
    // The empty instance comes from the package-private constructor, and its fields are assigned
    // directly, so the field order alone defines the format.
    int key$$0 = identityMap$$1.reserve();
    SearchListArrayParamValue searchListArrayParamValue$$3 = new SearchListArrayParamValue();
    identityMap$$1.put(key$$0, searchListArrayParamValue$$3);
    searchListArrayParamValue$$3.displayValue = parcel$$3.readString();
    searchListArrayParamValue$$3.filterValue = SearchListValue$$Parcelable.read(parcel$$3, identityMap$$1);
    searchListArrayParamValue$$3.encryptionField = parcel$$3.readString();
    int count$$0 = parcel$$3.readInt();
    java.util.ArrayList<java.lang.String> i$$1;
    // A negative count restores null rather than an empty list; for example, -1 yields null, while
    // 0 yields an empty ArrayList.
    if (count$$0 < 0) {
      i$$1 = null;
    } else {
      i$$1 = new java.util.ArrayList<>(count$$0);
      for (int i$$0 = 0;i$$0 < count$$0; i$$0++) {
        i$$1.add(parcel$$3.readString());
      }
    }
    searchListArrayParamValue$$3.filterCategories = i$$1;
    searchListArrayParamValue$$3.encryptionTable = parcel$$3.readString();
    searchListArrayParamValue$$3.id = parcel$$3.readString();
    searchListArrayParamValue$$3.type = parcel$$3.readString();
    searchListArrayParamValue$$3.value = SearchListValue$$Parcelable.read(parcel$$3, identityMap$$1);
    int count$$1 = parcel$$3.readInt();
    java.util.ArrayList<ListParamFilterValue.ItemSortings> i$$3;
    if (count$$1 < 0) {
      i$$3 = null;
    } else {
      i$$3 = new java.util.ArrayList<>(count$$1);
      for (int i$$2 = 0;i$$2 < count$$1; i$$2++) {
        // ItemSortings entries come back through their own reader, so one written earlier in full
        // and later as a key resolves to the already-built object.
        i$$3.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    searchListArrayParamValue$$3.sortingValue = i$$3;
    searchListArrayParamValue$$3.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$3);
    // Only now is the instance stored under the parcel's identity key, which later back-references
    // to it look up.
    identityMap$$1.put(identity$$1, searchListArrayParamValue$$3);
    return searchListArrayParamValue$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SearchListArrayParamValue getParcel() {
    return searchListArrayParamValue$$0;
  }
}

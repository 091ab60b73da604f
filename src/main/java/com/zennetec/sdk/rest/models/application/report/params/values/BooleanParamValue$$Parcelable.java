/*
 * Converts a BooleanParamValue to and from an Android Parcel through the Parceler library's
 * ParcelWrapper contract. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read. Other wrappers can call write and read with a shared
 * collection, so an instance reached twice is stored once and read back as the same object. read
 * must take fields in exactly the order write emits them: display value, filter value, encryption
 * field, categories, encryption table, id, type, value, sortings, then encryption context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class BooleanParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<BooleanParamValue> {

  /**
   * The wrapped instance, set by the constructor and returned by getParcel; CREATOR fills it with
   * the result of read.
   */
  private BooleanParamValue booleanParamValue;

  public BooleanParamValue$$Parcelable(BooleanParamValue booleanParamValue) {
    this.booleanParamValue = booleanParamValue;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(booleanParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(BooleanParamValue paramValue, Parcel parcel,
      int flags, IdentityCollection identityCollection) {
    // getKey yields -1 for an instance not yet in the collection, so any other number means this
    // object was already emitted earlier into the same parcel.
    int identity = identityCollection.getKey(paramValue);
    if (identity != -1) {
      // instance was already written, only its identity is stored
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key, which is written first so that read
      // can resolve later back-references to this object.
      parcel.writeInt(identityCollection.put(paramValue));
      parcel.writeString(paramValue.displayValue);
      if (paramValue.filterValue == null) {
        // A nullable Boolean becomes a marker int: -1 for null, or 1 followed by 1 for true and 0
        // for false.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(paramValue.filterValue ? 1 : 0);
      }
      parcel.writeString(paramValue.encryptionField);
      if (paramValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        // A list is written as its size followed by each element, with -1 standing for a null
        // list. For ["a","b"] the parcel gets 2, "a", "b"; an empty list writes 0 and reads back
        // as an empty list, not null.
        parcel.writeInt(paramValue.filterCategories.size());
        for (String s : paramValue.filterCategories) {
          parcel.writeString(s);
        }
      }
      parcel.writeString(paramValue.encryptionTable);
      parcel.writeString(paramValue.id);
      parcel.writeString(paramValue.type);
      if (paramValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(paramValue.value ? 1 : 0);
      }
      if (paramValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(paramValue.sortingValue.size());
        for (ListParamFilterValue.ItemSortings sorting : paramValue.sortingValue) {
          // Each sorting goes through its own wrapper with the same flags and collection, so a
          // sorting object shared with another value is written only once.
          ListParamFilterValue$ItemSortings$$Parcelable.write(sorting, parcel, flags, identityCollection);
        }
      }
      new JsonElementParcelConverter().writeJsonElement(paramValue.encryptionContext, parcel);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so no content flags are reported.
    return 0;
  }

  @Override
  public BooleanParamValue getParcel() {
    return booleanParamValue;
  }

  public static BooleanParamValue read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // instance was read before; it must not still be under construction
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BooleanParamValue) identityCollection.get(identity);
    }
    // The new instance is put under a reserved key before any field is read, and under the
    // identity taken from the parcel only once it is complete.
    int reservation = identityCollection.reserve();
    BooleanParamValue paramValue = new BooleanParamValue();
    identityCollection.put(reservation, paramValue);
    paramValue.displayValue = parcel.readString();
    // Any negative marker restores null; otherwise the next int is the boolean, and only 1 reads
    // as true.
    if (parcel.readInt() < 0) {
      paramValue.filterValue = null;
    } else {
      paramValue.filterValue = parcel.readInt() == 1;
    }
    paramValue.encryptionField = parcel.readString();
    int categoryCount = parcel.readInt();
    // A negative count restores null; otherwise exactly that many strings follow in the parcel.
    if (categoryCount < 0) {
      paramValue.filterCategories = null;
    } else {
      ArrayList<String> categories = new ArrayList<String>(categoryCount);
      for(int i = 0; i < categoryCount; i++) {
        categories.add(parcel.readString());
      }
      paramValue.filterCategories = categories;
    }
    paramValue.encryptionTable = parcel.readString();
    paramValue.id = parcel.readString();
    paramValue.type = parcel.readString();
    if (parcel.readInt() < 0) {
      paramValue.value = null;
    } else {
      paramValue.value = parcel.readInt() == 1;
    }
    int sortingCount = parcel.readInt();
    if (sortingCount < 0) {
      paramValue.sortingValue = null;
    } else {
      ArrayList<ListParamFilterValue.ItemSortings> sortings = new ArrayList<ListParamFilterValue.ItemSortings>(sortingCount);
      for(int i = 0; i < sortingCount; i++) {
        sortings.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityCollection));
      }
      paramValue.sortingValue = sortings;
    }
    paramValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
    // Only the finished instance is registered under its parcel identity, so later back-references
    // in the same parcel return this object.
    identityCollection.put(identity, paramValue);
    return paramValue;
  }

  public static final Parcelable.Creator<BooleanParamValue$$Parcelable> CREATOR = new Parcelable.Creator<BooleanParamValue$$Parcelable>() {
    public BooleanParamValue$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets its own collection, matching writeToParcel, so identities never
      // carry over between parcels.
      return new BooleanParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public BooleanParamValue$$Parcelable[] newArray(int size) {
      return new BooleanParamValue$$Parcelable[size];
    }
  };
}

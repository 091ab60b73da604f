/*
 * Converts an IntegerParamValue to and from an Android Parcel. It uses the same field order as the
 * image wrapper: an identity number, then displayValue, filterValue, encryptionField,
 * filterCategories, encryptionTable, id, type, value, sortingValue and encryptionContext. A
 * nullable Long is written as a presence flag plus a long, and a list as a size plus its entries,
 * with -1 meaning null in both cases. The IdentityCollection passed to write and read is shared
 * with the ItemSortings wrapper, so a repeated sorting object is written once.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IntegerParamValue$$Parcelable implements Parcelable, ParcelWrapper<IntegerParamValue> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Creator<IntegerParamValue$$Parcelable> CREATOR = new Creator<IntegerParamValue$$Parcelable>() {
    @Override public IntegerParamValue$$Parcelable createFromParcel(Parcel parcel) {
      return new IntegerParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public IntegerParamValue$$Parcelable[] newArray(int size) {
      return new IntegerParamValue$$Parcelable[size];
    }
  };
  private IntegerParamValue integerParamValue;

  public IntegerParamValue$$Parcelable(IntegerParamValue integerParamValue) {
    this.integerParamValue = integerParamValue;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(integerParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(IntegerParamValue integerParamValue, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means this instance was already written in this pass. Only its
    // identity is emitted, and read returns the earlier instance.
    int identity = identityMap.getKey(integerParamValue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(integerParamValue));
      parcel.writeString(integerParamValue.displayValue);
      // The int before a Long is a flag, not a size: 1 followed by the long when present, -1 alone
      // when null. For value 42 the parcel gets int 1 then long 42, and read sees 1 >= 0 and reads
      // 42 back.
      if (integerParamValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(integerParamValue.filterValue);
      }
      parcel.writeString(integerParamValue.encryptionField);
      if (integerParamValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(integerParamValue.filterCategories.size());
        for (String category : integerParamValue.filterCategories) {
          parcel.writeString(category);
        }
      }
      parcel.writeString(integerParamValue.encryptionTable);
      parcel.writeString(integerParamValue.id);
      parcel.writeString(integerParamValue.type);
      // value uses the same flag-and-long layout as filterValue. read expects the flag first, so
      // both sides must change together.
      if (integerParamValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(integerParamValue.value);
      }
      if (integerParamValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(integerParamValue.sortingValue.size());
        for (ListParamFilterValue.ItemSortings itemSortings : integerParamValue.sortingValue) {
          com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings, parcel, flags, identityMap);
        }
      }

      // encryptionContext is last here and last in read, so any new field must go in the same
      // position on both sides.
      new JsonElementParcelConverter().writeJsonElement(integerParamValue.encryptionContext, parcel);

    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public IntegerParamValue getParcel() {
    return integerParamValue;
  }

  public static IntegerParamValue read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Known identities are back-references. A finished instance is returned as is, while a
    // reserved one is still being filled in, so reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (IntegerParamValue) identityMap.get(identity);
      }
    } else {
      IntegerParamValue integerParamValue = new IntegerParamValue();
      // Registering the empty instance under a reserved key before reading its fields means its
      // identity counts as under construction for the reserved check above until the final put.
      int reservation = identityMap.reserve();
      identityMap.put(reservation, integerParamValue);
      integerParamValue.displayValue = parcel.readString();
      int filterValueFlag = parcel.readInt();
      // Any negative flag yields null. A non-negative one means exactly one long follows.
      if (filterValueFlag < 0) {
        integerParamValue.filterValue = null;
      } else {
        integerParamValue.filterValue = parcel.readLong();
      }
      integerParamValue.encryptionField = parcel.readString();
      int categoriesSize = parcel.readInt();
      java.util.ArrayList<String> filterCategories;
      // A negative size leaves filterCategories null, while 0 gives an empty list, preserving the
      // distinction that write makes.
      if (categoriesSize < 0) {
        filterCategories = null;
      } else {
        filterCategories = new java.util.ArrayList<String>(categoriesSize);
        for (int index = 0; index < categoriesSize; index++) {
          String category = parcel.readString();
          filterCategories.add(category);
        }
      }
      integerParamValue.filterCategories = filterCategories;
      integerParamValue.encryptionTable = parcel.readString();
      integerParamValue.id = parcel.readString();
      integerParamValue.type = parcel.readString();
      int valueFlag = parcel.readInt();
      if (valueFlag < 0) {
        integerParamValue.value = null;
      } else {
        integerParamValue.value = parcel.readLong();
      }

      int sortingInt = parcel.readInt();
      List<ListParamFilterValue.ItemSortings> sortingValue = null;
      if(sortingInt >= 0) {
        sortingValue = new ArrayList<>(sortingInt);
        for (int i = 0; i < sortingInt; i++) {
          sortingValue.add(com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
        }
      }
      // The cast is valid because sortingValue is null or the ArrayList created above.
      integerParamValue.sortingValue = (ArrayList<ListParamFilterValue.ItemSortings>) sortingValue;

      integerParamValue.encryptionContext =
              new JsonElementParcelConverter().fromParcel(parcel);

      // The instance is stored under the identity read at the start, so later references in the
      // same parcel return this object.
      identityMap.put(identity, integerParamValue);
      return integerParamValue;
    }
  }
}

/*
 * Converts a DateParamValue to and from an Android Parcel through the Parceler library's
 * ParcelWrapper contract. The layout matches the other parameter wrappers, but it starts with the
 * input type, and the filter value and value are stored as longs. writeToParcel and CREATOR each
 * open a new IdentityCollection; write and read can also be called with a caller's collection, so
 * shared instances and sortings are stored once. Any field added to write must be read back at the
 * same position in read, or every following field is misread.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class DateParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<DateParamValue> {

  /**
   * The wrapped date value; getParcel returns it, and CREATOR supplies it after reading.
   */
  private DateParamValue dateParamValue;

  public DateParamValue$$Parcelable(DateParamValue dateParamValue) {
    this.dateParamValue = dateParamValue;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(dateParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(DateParamValue paramValue, Parcel parcel,
      int flags, IdentityCollection identityCollection) {
    // -1 means the object is not yet in the collection; any other key means it was already written
    // into this parcel.
    int identity = identityCollection.getKey(paramValue);
    if (identity != -1) {
      // instance was already written, only its identity is stored
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(paramValue));
      // The enum is stored by its constant name, or as a null string when no input type is set.
      if (paramValue.inputType == null) {
        parcel.writeString(null);
      } else {
        parcel.writeString(paramValue.inputType.name());
      }
      parcel.writeString(paramValue.displayValue);
      // A nullable Long becomes a marker and a long: null writes only -1, while 0L writes 1 then
      // 0, so an unset time stays distinct from the epoch.
      if (paramValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(paramValue.filterValue);
      }
      parcel.writeString(paramValue.encryptionField);
      if (paramValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        // A category list is stored as a count followed by the strings; null writes -1, and an
        // empty list writes 0.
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
        parcel.writeLong(paramValue.value);
      }
      if (paramValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(paramValue.sortingValue.size());
        for (ListParamFilterValue.ItemSortings sorting : paramValue.sortingValue) {
          // Sortings share this call's flags and identity collection, so a sorting already written
          // is stored as a back-reference.
          ListParamFilterValue$ItemSortings$$Parcelable.write(sorting, parcel, flags, identityCollection);
        }
      }
      // The encryption context is always the last field, so the reader takes it after the
      // sortings.
      new JsonElementParcelConverter().writeJsonElement(paramValue.encryptionContext, parcel);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DateParamValue getParcel() {
    return dateParamValue;
  }

  public static DateParamValue read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // instance was read before; it must not still be under construction
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DateParamValue) identityCollection.get(identity);
    }
    // The instance is placed under a reserved key before its fields are read, so a reference back
    // to it while it is being built hits the isReserved check above.
    int reservation = identityCollection.reserve();
    DateParamValue paramValue = new DateParamValue();
    identityCollection.put(reservation, paramValue);
    String inputTypeName = parcel.readString();
    if (inputTypeName == null) {
      paramValue.inputType = null;
    } else {
      // A name that matches no Input.InputType constant makes Enum.valueOf throw
      // IllegalArgumentException and stops the read.
      paramValue.inputType = Enum.valueOf(Input.InputType.class, inputTypeName);
    }
    paramValue.displayValue = parcel.readString();
    // Only a non-negative marker is followed by a long; reading a long after a -1 marker would
    // shift every later field.
    if (parcel.readInt() < 0) {
      paramValue.filterValue = null;
    } else {
      paramValue.filterValue = parcel.readLong();
    }
    paramValue.encryptionField = parcel.readString();
    int categoryCount = parcel.readInt();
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
      paramValue.value = parcel.readLong();
    }
    // A negative count restores a null list; otherwise each element is read through the sortings
    // wrapper with the same collection.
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
    // The completed instance is also registered under the identity read at the start, so later
    // back-references to it resolve.
    identityCollection.put(identity, paramValue);
    return paramValue;
  }

  public static final Parcelable.Creator<DateParamValue$$Parcelable> CREATOR = new Parcelable.Creator<DateParamValue$$Parcelable>() {
    public DateParamValue$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh collection per parcel mirrors writeToParcel, so identity keys from one parcel
      // never match objects from another.
      return new DateParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public DateParamValue$$Parcelable[] newArray(int size) {
      return new DateParamValue$$Parcelable[size];
    }
  };
}

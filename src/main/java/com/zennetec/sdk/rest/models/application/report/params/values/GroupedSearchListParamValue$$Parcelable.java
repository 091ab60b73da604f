/*
 * Flattens a GroupedSearchListParamValue into an Android Parcel and rebuilds it, so that an object
 * met more than once in a pass is sent in full only the first time and comes back as one shared
 * instance. writeToParcel and the CREATOR each open a fresh IdentityCollection for the static
 * write or read. Those thread it through the SearchListValue and ItemSortings writers and readers
 * for every nested item. The two static methods must agree on field order: display value, filter
 * items, encryption field, filter categories, encryption table, id, type, value items, sortings
 * and then encryption context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GroupedSearchListParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue>
{

  /**
   * The wrapped value, assigned by the constructor and exposed unchanged through getParcel.
   */
  private com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue groupedSearchListParamValue;

  public GroupedSearchListParamValue$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue value) {
    groupedSearchListParamValue = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Identity tracking is scoped to this single write because the collection is created here.
    GroupedSearchListParamValue$$Parcelable.write(groupedSearchListParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue value, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 marks an object not yet seen in this pass. Any other key means the full record is already
    // in the parcel, so writing just the key is enough for read to return the earlier instance.
    int identity = identityCollection.getKey(value);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key from put comes first so the reader can file the rebuilt object under it.
      parcel.writeInt(identityCollection.put(value));
      parcel.writeString(value.displayValue);
      // A null list is written as -1 and a present one as its size followed by that many items, so
      // [a, b] becomes 2, a, b and an empty list becomes just 0.
      if (value.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.filterValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue filterItem: value.filterValue) {
          // Items are written through SearchListValue's writer with the shared collection, so an
          // item repeated across the filter and value lists is stored once.
          SearchListValue$$Parcelable.write(filterItem, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(value.encryptionField);
      if (value.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.filterCategories.size());
        for (java.lang.String category: value.filterCategories) {
          parcel.writeString(category);
        }
      }
      parcel.writeString(value.encryptionTable);
      parcel.writeString(value.id);
      parcel.writeString(value.type);
      if (value.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.value.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue valueItem: value.value) {
          SearchListValue$$Parcelable.write(valueItem, parcel, flags, identityCollection);
        }
      }
      if (value.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.sortingValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings itemSortings: value.sortingValue) {
          ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings, parcel, flags, identityCollection);
        }
      }
      // The encryption context is appended after everything else, matching the last step of read.
      new JsonElementParcelConverter().writeJsonElement(value.encryptionContext, parcel);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors or other special objects are part of the flattened
    // content.
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue getParcel() {
    return groupedSearchListParamValue;
  }

  public static final Parcelable.Creator<GroupedSearchListParamValue$$Parcelable> CREATOR = new Parcelable.Creator<GroupedSearchListParamValue$$Parcelable>() {


    @Override
    public GroupedSearchListParamValue$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh collection per rebuild matches the fresh one used when writing.
      return new GroupedSearchListParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public GroupedSearchListParamValue$$Parcelable[] newArray(int size) {
      return new GroupedSearchListParamValue$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue read(Parcel parcel, IdentityCollection identityCollection) {
    // This int is either a key for an instance already rebuilt in this pass or the key of the
    // record that follows.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key still in the reserved state has no usable instance behind it, so reading aborts with
      // ParcelerRuntimeException.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue) identityCollection.get(identity);
    }
    // The instance is created and entered into the collection before any field is read, so it is
    // already registered while nested items are read.
    int reservation = identityCollection.reserve();
    com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue value = new com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue();
    identityCollection.put(reservation, value);
    value.displayValue = parcel.readString();
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue> filterList;
    int filterSize = parcel.readInt();
    // -1 from write turns back into null, and 0 gives an empty list, keeping null and empty
    // distinct across the round trip.
    if (filterSize < 0) {
      filterList = null;
    } else {
      filterList = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue>(filterSize);
      for (int index = 0; index < filterSize; index++) {
        com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue filterItem = SearchListValue$$Parcelable.read(parcel, identityCollection);
        filterList.add(filterItem);
      }
    }
    value.filterValue = filterList;
    value.encryptionField = parcel.readString();
    java.util.ArrayList<java.lang.String> categoryList;
    int categorySize = parcel.readInt();
    if (categorySize < 0) {
      categoryList = null;
    } else {
      categoryList = new ArrayList<java.lang.String>(categorySize);
      for (int index = 0; index < categorySize; index++) {
        java.lang.String category = parcel.readString();
        categoryList.add(category);
      }
    }
    value.filterCategories = categoryList;
    value.encryptionTable = parcel.readString();
    value.id = parcel.readString();
    value.type = parcel.readString();
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue> valueList;
    int valueSize = parcel.readInt();
    if (valueSize < 0) {
      valueList = null;
    } else {
      valueList = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue>(valueSize);
      for (int index = 0; index < valueSize; index++) {
        com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue valueItem = SearchListValue$$Parcelable.read(parcel, identityCollection);
        valueList.add(valueItem);
      }
    }
    value.value = valueList;
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings> sortingList;
    int sortingSize = parcel.readInt();
    if (sortingSize < 0) {
      sortingList = null;
    } else {
      sortingList = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings>(sortingSize);
      for (int index = 0; index < sortingSize; index++) {
        com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings itemSortings = ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityCollection);
        sortingList.add(itemSortings);
      }
    }
    value.sortingValue = sortingList;
    value.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
    // Registering the result under the key from the start of the record lets any later bare key
    // for this object resolve to it.
    identityCollection.put(identity, value);
    return value;
  }
}

/*
 * Flattens a GroupedParamValue into an Android Parcel and rebuilds it from one, tracking each
 * object's identity so that an instance reached twice is written once and read back as the same
 * object. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write or read. Those pass the same collection down to the nested ParamValue and
 * ItemSortings writers and readers. write and read must visit the fields in exactly the same
 * order: display value, filter values, encryption field, filter categories, encryption table, id,
 * type, values, sortings and then encryption context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GroupedParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue>
{

  /**
   * Wrapped instance, set once by the constructor and returned unchanged by getParcel.
   */
  private com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue groupedParamValue;

  public GroupedParamValue$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue value) {
    groupedParamValue = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per call means identity sharing spans only this one write, so an
    // object shared with another parcel is written in full again there.
    GroupedParamValue$$Parcelable.write(groupedParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue value, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 for an object not yet written in this pass. Any other result is the key it
    // got when first written, so only that int goes out and the reader maps it back to the
    // instance it already built.
    int identity = identityCollection.getKey(value);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the object and returns its new key, which leads the record so read can
      // register the rebuilt object under the same key.
      parcel.writeInt(identityCollection.put(value));
      parcel.writeString(value.displayValue);
      // Each list is written as a count followed by its items, with -1 for null so read can tell
      // null from empty: a null list gives -1, an empty list 0, and two items give 2 and then two
      // item records.
      if (value.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.filterValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.ParamValue filterItem: value.filterValue) {
          // Nested items share this identity collection, so an item already written earlier in the
          // pass costs just its key.
          ParamValue$$Parcelable.write(filterItem, parcel, flags, identityCollection);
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
        for (com.zennetec.sdk.rest.models.application.report.params.values.ParamValue valueItem: value.value) {
          ParamValue$$Parcelable.write(valueItem, parcel, flags, identityCollection);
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
      // The encryption context goes last through JsonElementParcelConverter, and read takes it
      // last in turn.
      new JsonElementParcelConverter().writeJsonElement(value.encryptionContext, parcel);
    }
  }

  @Override
  public int describeContents() {
    // 0 declares that the flattened content holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue getParcel() {
    return groupedParamValue;
  }

  public static final Parcelable.Creator<GroupedParamValue$$Parcelable> CREATOR = new Parcelable.Creator<GroupedParamValue$$Parcelable>() {


    @Override
    public GroupedParamValue$$Parcelable createFromParcel(Parcel parcel) {
      // Each rebuild starts its own IdentityCollection, mirroring the fresh one writeToParcel
      // used.
      return new GroupedParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public GroupedParamValue$$Parcelable[] newArray(int size) {
      return new GroupedParamValue$$Parcelable[size];
    }
  };

  public static com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue read(Parcel parcel, IdentityCollection identityCollection) {
    // The leading int is either the key of an object already rebuilt in this pass or the key of a
    // new record whose fields follow.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is only reserved has no finished instance to hand back, so reading stops with
      // ParcelerRuntimeException instead of returning one.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue) identityCollection.get(identity);
    }
    // The empty object is created and put into the collection before any field is read, so it is
    // already registered while its nested items are read below.
    int reservation = identityCollection.reserve();
    com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue value = new com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue();
    identityCollection.put(reservation, value);
    value.displayValue = parcel.readString();
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>> filterList;
    int filterSize = parcel.readInt();
    // A negative count is the -1 null marker from write, so the field stays null, while a count of
    // 0 yields an empty list.
    if (filterSize < 0) {
      filterList = null;
    } else {
      filterList = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>>(filterSize);
      for (int index = 0; index < filterSize; index++) {
        com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?> filterItem = ParamValue$$Parcelable.read(parcel, identityCollection);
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
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>> valueList;
    int valueSize = parcel.readInt();
    if (valueSize < 0) {
      valueList = null;
    } else {
      valueList = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>>(valueSize);
      for (int index = 0; index < valueSize; index++) {
        com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?> valueItem = ParamValue$$Parcelable.read(parcel, identityCollection);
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
    // Storing the finished object under the key read at the start lets later records that carry
    // only that key resolve to this same instance.
    identityCollection.put(identity, value);
    return value;
  }
}

/*
 * Converts an ImageParamValue to and from an Android Parcel by writing its fields in a fixed order
 * and reading them back in exactly that order. The static write and read methods carry one
 * IdentityCollection through the whole object tree. An object met a second time is written as just
 * its identity number and read back as the same instance. The nested ImageData and ItemSortings
 * entries use that same collection through their own wrappers. CREATOR and writeToParcel start a
 * fresh collection for each top-level read or write.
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

public class ImageParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<ImageParamValue> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Creator<ImageParamValue$$Parcelable> CREATOR = new Creator<ImageParamValue$$Parcelable>() {
    @Override public ImageParamValue$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts with an empty identity collection, so identity numbers only need to
      // be consistent within a single parcel.
      return new ImageParamValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public ImageParamValue$$Parcelable[] newArray(int size) {
      return new ImageParamValue$$Parcelable[size];
    }
  };
  private ImageParamValue imageParamValue;

  public ImageParamValue$$Parcelable(ImageParamValue imageParamValue) {
    this.imageParamValue = imageParamValue;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(imageParamValue, parcel, flags, new IdentityCollection());
  }

  public static void write(ImageParamValue imageParamValue, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey yields -1 for an object not yet written in this pass. Any other number means only
    // that back-reference is written and all the fields are skipped.
    int identity = identityMap.getKey(imageParamValue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // read consumes the number returned by put first, then the fields in the order below.
      // Inserting or moving a field here without the matching change in read shifts every later
      // value.
      parcel.writeInt(identityMap.put(imageParamValue));
      parcel.writeString(imageParamValue.displayValue);
      // A null list is marked by -1 and an empty list by size 0, so read can restore the
      // difference. For example, two images write 2 followed by two ImageData entries.
      if (imageParamValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(imageParamValue.filterValue.size());
        // An ImageData that appears in both filterValue and value is written in full only the
        // first time. Its second occurrence writes just its identity, and read hands back the same
        // instance.
        for (ImageParamValue.ImageData filterImageData : imageParamValue.filterValue) {
          ImageParamValue$ImageData$$Parcelable.write(filterImageData, parcel, flags,
                  identityMap);
        }
      }
      parcel.writeString(imageParamValue.encryptionField);
      if (imageParamValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(imageParamValue.filterCategories.size());
        for (String category : imageParamValue.filterCategories) {
          parcel.writeString(category);
        }
      }
      parcel.writeString(imageParamValue.encryptionTable);
      parcel.writeString(imageParamValue.id);
      parcel.writeString(imageParamValue.type);
      if (imageParamValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(imageParamValue.value.size());
        for (ImageParamValue.ImageData imageData : imageParamValue.value) {
          ImageParamValue$ImageData$$Parcelable.write(imageData, parcel, flags,
                  identityMap);
        }
      }

      if (imageParamValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(imageParamValue.sortingValue.size());
        for (ListParamFilterValue.ItemSortings itemSortings :
                imageParamValue.sortingValue) {
          com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(
                  itemSortings, parcel, flags, identityMap);
        }
      }

      // encryptionContext goes last, and the fromParcel call at the end of read takes it from the
      // same position.
      new JsonElementParcelConverter().writeJsonElement(imageParamValue.encryptionContext, parcel);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public ImageParamValue getParcel() {
    return imageParamValue;
  }

  public static ImageParamValue read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers either to a finished object or to one still being built under a
    // reservation. A finished object is returned so shared references survive. A reserved one
    // means a cycle this reader cannot resolve, so it fails.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ImageParamValue) identityMap.get(identity);
      }
    } else {
      ImageParamValue imageParamValue = new ImageParamValue();
      // The empty instance is registered under a reserved key before any field is read. Nested
      // reads that point back to it then hit the reserved check above instead of recursing.
      int reservation = identityMap.reserve();
      identityMap.put(reservation, imageParamValue);
      imageParamValue.displayValue = parcel.readString();
      int filterValueSize = parcel.readInt();

      // Any negative size, not only -1, restores a null list.
      if (filterValueSize < 0) {
        imageParamValue.filterValue = null;
      } else {
        java.util.ArrayList<ImageParamValue.ImageData>
                filterValue = new java.util.ArrayList<ImageParamValue.ImageData>(filterValueSize);
        for (int index = 0; index < filterValueSize; index++) {
          ImageParamValue.ImageData filterImageData = ImageParamValue$ImageData$$Parcelable.read(
                  parcel, identityMap);
          filterValue.add(filterImageData);
        }
        imageParamValue.filterValue = filterValue;
      }
      imageParamValue.encryptionField = parcel.readString();

      // Categories are plain strings, so they are read directly with no identity handling.
      int categoriesSize = parcel.readInt();
      java.util.ArrayList<String> categories = null;
      if ( categoriesSize >= 0) {
        categories = new java.util.ArrayList<>(categoriesSize);
        for (int i = 0; i < categoriesSize; i++)
          categories.add(parcel.readString());
        }
      imageParamValue.filterCategories = categories;
      imageParamValue.encryptionTable = parcel.readString();

      imageParamValue.id = parcel.readString();
      imageParamValue.type = parcel.readString();
      int valueSize = parcel.readInt();
      if (valueSize < 0) {
        imageParamValue.value = null;
      } else {
        java.util.ArrayList<ImageParamValue.ImageData> value = new java.util.ArrayList<ImageParamValue.ImageData>(valueSize);
        for (int index = 0; index < valueSize; index++) {
          ImageParamValue.ImageData imageData = ImageParamValue$ImageData$$Parcelable.read(
                  parcel, identityMap);
          value.add(imageData);
        }
        imageParamValue.value = value;
      }

      int sortingInt = parcel.readInt();
      List<ListParamFilterValue.ItemSortings> sortingValue = null;
      if (sortingInt >= 0) {
        sortingValue = new ArrayList<>(sortingInt);
        for (int i = 0; i < sortingInt; i++) {
          sortingValue.add(com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
        }
      }
      // The cast holds because sortingValue is either null or the ArrayList built just above.
      imageParamValue.sortingValue = (ArrayList<ListParamFilterValue.ItemSortings>) sortingValue;

      imageParamValue.encryptionContext =
              new JsonElementParcelConverter().fromParcel(parcel);

      // Storing the instance under the identity read from the parcel lets later back-references in
      // this parcel resolve to it.
      identityMap.put(identity, imageParamValue);
      return imageParamValue;
    }
  }
}

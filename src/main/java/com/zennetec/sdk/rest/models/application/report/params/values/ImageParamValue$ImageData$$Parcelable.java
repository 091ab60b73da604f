/*
 * Writes and reads an ImageParamValue.ImageData as an identity number from the shared
 * IdentityCollection, followed by the three strings fileKey, contentType and uniqueId in that
 * order. When called from the ImageParamValue wrapper, the caller's collection is passed in, so a
 * repeated ImageData is written once and later appears only as its identity. Called through
 * CREATOR or writeToParcel, it starts a fresh collection.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageParamValue$ImageData$$Parcelable
    implements Parcelable, ParcelWrapper<ImageParamValue.ImageData> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Creator<ImageParamValue$ImageData$$Parcelable> CREATOR = new Creator<ImageParamValue$ImageData$$Parcelable>() {
    @Override
    public ImageParamValue$ImageData$$Parcelable createFromParcel(Parcel parcel) {
      return new ImageParamValue$ImageData$$Parcelable(read(parcel,
              new IdentityCollection()));
    }

    @Override
    public ImageParamValue$ImageData$$Parcelable[] newArray(int size) {
      return new ImageParamValue$ImageData$$Parcelable[size];
    }
  };
  private ImageParamValue.ImageData imageData;

  public ImageParamValue$ImageData$$Parcelable(ImageParamValue.ImageData imageData) {
    this.imageData = imageData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(imageData, parcel, flags, new IdentityCollection());
  }

  public static void write(ImageParamValue.ImageData imageData, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this ImageData has not been written in the current pass. Otherwise only its
    // identity is written: an image already written in filterValue costs a single int when it
    // reappears in value.
    int identity = identityMap.getKey(imageData);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(imageData));
      parcel.writeString(imageData.fileKey);
      parcel.writeString(imageData.contentType);
      parcel.writeString(imageData.uniqueId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ImageParamValue.ImageData getParcel() {
    return imageData;
  }

  public static ImageParamValue.ImageData read(Parcel parcel,
      IdentityCollection identityMap) {
    // Read order mirrors write: identity first, then fileKey, contentType and uniqueId. Reordering
    // either side without the other silently swaps the strings.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ImageParamValue.ImageData) identityMap.get(identity);
      }
    } else {
      ImageParamValue.ImageData imageData = new ImageParamValue.ImageData();
      // Reserving before the fields are read marks the instance as under construction. The final
      // put under the parcel's identity then makes it returnable to later back-references.
      int reservation = identityMap.reserve();
      identityMap.put(reservation, imageData);
      imageData.fileKey = parcel.readString();
      imageData.contentType = parcel.readString();
      imageData.uniqueId = parcel.readString();
      identityMap.put(identity, imageData);
      return imageData;
    }
  }
}

/*
 * Writes a NumberCell.Format into a Parcel as five strings and rebuilds it, using Parceler's
 * IdentityCollection so a format shared by several cells in one pass is written once and then
 * referenced by key. NumberCell wrappers call the static write and read with their own map, while
 * writeToParcel and CREATOR start a fresh one.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NumberCell$Format$$Parcelable
    implements Parcelable, ParcelWrapper<NumberCell.Format> {

  private NumberCell.Format format;

  public NumberCell$Format$$Parcelable(NumberCell.Format format) {
    this.format = format;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(format, parcel, flags, new IdentityCollection());
  }

  public static void write(NumberCell.Format format, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A known format is written as its key only; -1 means this is its first appearance.
    int identity = identityMap.getKey(format);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap .put(format)
);
      // The order is formatString, prefix, currencySymbol, suffix, currencyCode, and read must use
      // the same order; null strings come back as null.
      parcel.writeString(format.formatString);
      parcel.writeString(format.prefix);
      parcel.writeString(format.currencySymbol);
      parcel.writeString(format.suffix);
      parcel.writeString(format.currencyCode);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public NumberCell.Format getParcel() {
    return format;
  }

  public static final Parcelable.Creator<NumberCell$Format$$Parcelable> CREATOR = new Parcelable.Creator<NumberCell$Format$$Parcelable>() {
    @Override public NumberCell$Format$$Parcelable createFromParcel(Parcel parcel) {
      return new NumberCell$Format$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public NumberCell$Format$$Parcelable[] newArray(int size) {
      return new NumberCell$Format$$Parcelable[size];
    }
  };

  public static NumberCell.Format read(Parcel parcel, IdentityCollection identityMap) {
    NumberCell.Format format;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // The key is reserved but not yet filled, so the reference loops back into a format still
      // being read.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (NumberCell.Format) identityMap.get(identity);
      }
    }
    // Reserve an id before reading the fields so instance loops can be detected.
    int reservation = identityMap.reserve();
    format = new NumberCell.Format();
    // Registered before reading so the reservation already holds an object.
    identityMap.put(reservation, format);
    format.formatString = parcel.readString();
    format.prefix = parcel.readString();
    format.currencySymbol = parcel.readString();
    format.suffix = parcel.readString();
    format.currencyCode = parcel.readString();
    // Stores the format under the sender's key for later back references in the same read.
    identityMap.put(identity, format);
    return format;
  }
}

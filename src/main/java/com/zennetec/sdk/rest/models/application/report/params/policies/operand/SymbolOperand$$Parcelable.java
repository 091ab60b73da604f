/*
 * Carries a SymbolOperand through a Parcel by writing its name and then its type string, and
 * reading them back in the same order. write and read share an IdentityCollection for one
 * top-level call. A repeated instance is therefore written as its key alone and restored as the
 * same object. A new collection is created by writeToParcel and by CREATOR, so keys never carry
 * over between separate parcels.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolOperand$$Parcelable implements Parcelable, ParcelWrapper<SymbolOperand> {
  private SymbolOperand symbolOperand$$0;

  public SymbolOperand$$Parcelable(SymbolOperand symbolOperand$$2) {
    symbolOperand$$0 = symbolOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(symbolOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SymbolOperand symbolOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A result of -1 means this symbol has not been written in this pass, so it gets a new key and
    // its fields; otherwise only the existing key is written.
    int identity$$0 = identityMap$$0.getKey(symbolOperand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(symbolOperand$$1));
      // name comes before type here, and read must assign them in that same order.
      parcel$$1.writeString(symbolOperand$$1.name);
      parcel$$1.writeString(symbolOperand$$1.type);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SymbolOperand getParcel() {
    return symbolOperand$$0;
  }

  public static final Parcelable.Creator<SymbolOperand$$Parcelable> CREATOR = new Parcelable.Creator<SymbolOperand$$Parcelable>() {
    public SymbolOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SymbolOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public SymbolOperand$$Parcelable[] newArray(int size) {
      return new SymbolOperand$$Parcelable[size];
    }
  };

  public static SymbolOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SymbolOperand) identityMap$$1.get(identity$$1);
    }
    // Register the empty instance under a reserved key before its fields are read, so a reference
    // back to it is detected as a loop by isReserved instead of recursing without end.
    int key$$0 = identityMap$$1.reserve();
    SymbolOperand symbolOperand$$3 = new SymbolOperand();
    identityMap$$1.put(key$$0, symbolOperand$$3);
    symbolOperand$$3.name = parcel$$3.readString();
    symbolOperand$$3.type = parcel$$3.readString();
    // Mapping the parcel's key to the finished object lets later back-references in this pass
    // return this instance.
    identityMap$$1.put(identity$$1, symbolOperand$$3);
    return symbolOperand$$3;
  }
}

/*
 * Carries a BooleanDataOperand through a Parcel, encoding its flag as an int followed by the
 * inherited type string. The type field of Operand is package-private in another package, so it is
 * read and set through Operand$$PackageHelper accessors. write and read share an
 * IdentityCollection for one top-level call, so a repeated instance is written only as its key and
 * restored as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BooleanDataOperand$$Parcelable implements Parcelable, ParcelWrapper<BooleanDataOperand> {
  private BooleanDataOperand booleanDataOperand$$0;

  public BooleanDataOperand$$Parcelable(BooleanDataOperand booleanDataOperand$$2) {
    booleanDataOperand$$0 = booleanDataOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(booleanDataOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Parcel has no boolean primitive here, so the flag goes out as 1 for true and 0 for false,
   * ahead of the type string.
   */
  public static void write(BooleanDataOperand booleanDataOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(booleanDataOperand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(booleanDataOperand$$1));
      parcel$$1.writeInt(booleanDataOperand$$1.isTrue ? 1 : 0);
      // The helper returns the package-private type field, which this class cannot reach directly
      // from the data subpackage.
      parcel$$1.writeString(Operand$$PackageHelper.accessOperand$FG$type(booleanDataOperand$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public BooleanDataOperand getParcel() {
    return booleanDataOperand$$0;
  }

  public static final Parcelable.Creator<BooleanDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<BooleanDataOperand$$Parcelable>() {
    public BooleanDataOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new BooleanDataOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public BooleanDataOperand$$Parcelable[] newArray(int size) {
      return new BooleanDataOperand$$Parcelable[size];
    }
  };

  public static BooleanDataOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BooleanDataOperand) identityMap$$1.get(identity$$1);
    }
    // The key is reserved and the empty object registered before any field is read, so a reference
    // back to it is caught as a loop by the isReserved check.
    int key$$0 = identityMap$$1.reserve();
    BooleanDataOperand booleanDataOperand$$3 = new BooleanDataOperand();
    identityMap$$1.put(key$$0, booleanDataOperand$$3);
    // Only exactly 1 reads as true; 0 or any other int, for example 2, gives false.
    booleanDataOperand$$3.isTrue = (parcel$$3.readInt() == 1);
    // Sets the inherited type through the helper, in the same order as write, after the flag.
    Operand$$PackageHelper.accessOperand$FS$type(booleanDataOperand$$3, parcel$$3.readString());
    // The parcel's key now maps to this object, so later repeats in the pass return it.
    identityMap$$1.put(identity$$1, booleanDataOperand$$3);
    return booleanDataOperand$$3;
  }
}

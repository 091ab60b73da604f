/*
 * Carries a NumberDataOperand through a Parcel by writing its double value and then its inherited
 * type string, and reading them back in that order. The type field is package-private in Operand's
 * package, so it is reached through Operand$$PackageHelper. One IdentityCollection per top-level
 * call maps each instance to an int key. A repeated reference is written as its key alone and read
 * back as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NumberDataOperand$$Parcelable implements Parcelable, ParcelWrapper<NumberDataOperand> {
  private NumberDataOperand numberDataOperand$$0;

  public NumberDataOperand$$Parcelable(NumberDataOperand numberDataOperand$$2) {
    numberDataOperand$$0 = numberDataOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(numberDataOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(NumberDataOperand numberDataOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means not yet written in this pass; any other key means only that key is written.
    int identity$$0 = identityMap$$0.getKey(numberDataOperand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(numberDataOperand$$1));
      // The value is written as a raw double, so its full precision, NaN and infinities survive
      // the round trip unchanged.
      parcel$$1.writeDouble(numberDataOperand$$1.number);
      parcel$$1.writeString(Operand$$PackageHelper.accessOperand$FG$type(numberDataOperand$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NumberDataOperand getParcel() {
    return numberDataOperand$$0;
  }

  public static final Parcelable.Creator<NumberDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<NumberDataOperand$$Parcelable>() {
    public NumberDataOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new NumberDataOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public NumberDataOperand$$Parcelable[] newArray(int size) {
      return new NumberDataOperand$$Parcelable[size];
    }
  };

  public static NumberDataOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NumberDataOperand) identityMap$$1.get(identity$$1);
    }
    // The empty instance is registered under a reserved key before its fields are read, so a
    // nested reference to it is detected as a loop instead of recursing.
    int key$$0 = identityMap$$1.reserve();
    NumberDataOperand numberDataOperand$$3 = new NumberDataOperand();
    identityMap$$1.put(key$$0, numberDataOperand$$3);
    numberDataOperand$$3.number = (parcel$$3.readDouble());
    // The type string follows the number, matching the order in write; swapping these two reads
    // would misread the stream.
    Operand$$PackageHelper.accessOperand$FS$type(numberDataOperand$$3, parcel$$3.readString());
    // Registering under the parcel's key lets back-references later in the same pass return this
    // object.
    identityMap$$1.put(identity$$1, numberDataOperand$$3);
    return numberDataOperand$$3;
  }
}

/*
 * Carries a StringDataOperand through a Parcel by writing its value string and then its inherited
 * type string, and reading both back in the same order. The type field of Operand is
 * package-private, so Operand$$PackageHelper provides access to it from this subpackage. write and
 * read share one IdentityCollection per top-level call, so a repeated instance is written as its
 * key and restored as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StringDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringDataOperand> {
  private StringDataOperand stringDataOperand$$0;

  public StringDataOperand$$Parcelable(StringDataOperand stringDataOperand$$2) {
    stringDataOperand$$0 = stringDataOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(stringDataOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(StringDataOperand stringDataOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written in this pass, so only the key is
    // repeated.
    int identity$$0 = identityMap$$0.getKey(stringDataOperand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(stringDataOperand$$1));
      // The value goes first and the type second; read assigns them in this same order, and null
      // strings are allowed by Parcel.writeString.
      parcel$$1.writeString(stringDataOperand$$1.string);
      parcel$$1.writeString(Operand$$PackageHelper.accessOperand$FG$type(stringDataOperand$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StringDataOperand getParcel() {
    return stringDataOperand$$0;
  }

  public static final Parcelable.Creator<StringDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringDataOperand$$Parcelable>() {
    public StringDataOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new StringDataOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public StringDataOperand$$Parcelable[] newArray(int size) {
      return new StringDataOperand$$Parcelable[size];
    }
  };

  public static StringDataOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StringDataOperand) identityMap$$1.get(identity$$1);
    }
    // The instance is registered under a reserved key before its fields are filled, so a reference
    // back to an unfinished object is reported as an instance loop.
    int key$$0 = identityMap$$1.reserve();
    StringDataOperand stringDataOperand$$3 = new StringDataOperand();
    identityMap$$1.put(key$$0, stringDataOperand$$3);
    stringDataOperand$$3.string = parcel$$3.readString();
    // The type is set through the helper because Operand.type cannot be reached directly from this
    // package.
    Operand$$PackageHelper.accessOperand$FS$type(stringDataOperand$$3, parcel$$3.readString());
    // The parcel's key now maps to the finished object, so later back-references in this pass
    // reuse it.
    identityMap$$1.put(identity$$1, stringDataOperand$$3);
    return stringDataOperand$$3;
  }
}

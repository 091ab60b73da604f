/*
 * Carries a plain Operand, whose only field is its type string, through a Parcel. It uses the same
 * key-then-fields scheme as the subclass wrappers, with an IdentityCollection that lasts for one
 * writeToParcel or createFromParcel call. A repeated instance is written only as its key, and
 * reading that key returns the object already rebuilt.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Operand$$Parcelable implements Parcelable, ParcelWrapper<Operand> {
  private Operand operand$$0;

  public Operand$$Parcelable(Operand operand$$2) {
    operand$$0 = operand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(operand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Operand operand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(operand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The put returns the new key, which is written ahead of the fields; read then stores the
      // rebuilt object under that same key.
      parcel$$1.writeInt(identityMap$$0.put(operand$$1));
      parcel$$1.writeString(operand$$1.type);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Operand getParcel() {
    return operand$$0;
  }

  public static final Parcelable.Creator<Operand$$Parcelable> CREATOR = new Parcelable.Creator<Operand$$Parcelable>() {
    public Operand$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Operand$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public Operand$$Parcelable[] newArray(int size) {
      return new Operand$$Parcelable[size];
    }
  };

  public static Operand read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Operand) identityMap$$1.get(identity$$1);
    }
    // The instance is registered under a reserved key before its field is read, so a nested
    // reference to a half-built object is caught by the isReserved check instead of recursing.
    int key$$0 = identityMap$$1.reserve();
    Operand operand$$3 = new Operand();
    identityMap$$1.put(key$$0, operand$$3);
    operand$$3.type = parcel$$2.readString();
    // After this mapping, a later identity int equal to this key returns the same Operand object
    // instead of a new one.
    identityMap$$1.put(identity$$1, operand$$3);
    return operand$$3;
  }
}

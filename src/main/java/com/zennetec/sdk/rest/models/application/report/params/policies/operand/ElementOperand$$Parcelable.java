/*
 * Carries an ElementOperand through an Android Parcel by writing its identifier and type strings,
 * then rebuilding them in the same order. The write and read methods share a Parceler
 * IdentityCollection, so an instance already handled in the same pass is encoded only as its
 * integer key and comes back as the same object. writeToParcel and CREATOR each start a fresh
 * collection, so this sharing lasts for one top-level call only.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ElementOperand$$Parcelable implements Parcelable, ParcelWrapper<ElementOperand> {
  private ElementOperand elementOperand$$0;

  public ElementOperand$$Parcelable(ElementOperand elementOperand$$2) {
    elementOperand$$0 = elementOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(elementOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ElementOperand elementOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet registered in this pass; any other value means the
    // object was already written, so only its key goes out.
    int identity$$0 = identityMap$$0.getKey(elementOperand$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(elementOperand$$1));
      // The order here, id and then type, must match the order in which read assigns the fields,
      // or each value lands in the other field.
      parcel$$1.writeString(elementOperand$$1.id);
      parcel$$1.writeString(elementOperand$$1.type);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ElementOperand getParcel() {
    return elementOperand$$0;
  }

  public static final Parcelable.Creator<ElementOperand$$Parcelable> CREATOR = new Parcelable.Creator<ElementOperand$$Parcelable>() {
    public ElementOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ElementOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public ElementOperand$$Parcelable[] newArray(int size) {
      return new ElementOperand$$Parcelable[size];
    }
  };

  public static ElementOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ElementOperand) identityMap$$1.get(identity$$1);
    }
    // Reserve a key and register the empty instance before reading its fields, so a nested
    // reference to it resolves instead of recursing; hitting a still-reserved key above is
    // reported as an instance loop.
    int key$$0 = identityMap$$1.reserve();
    ElementOperand elementOperand$$3 = new ElementOperand();
    identityMap$$1.put(key$$0, elementOperand$$3);
    elementOperand$$3.id = parcel$$3.readString();
    elementOperand$$3.type = parcel$$3.readString();
    // Store the object under the key read from the parcel, so later back-references in the same
    // pass return this same object.
    identityMap$$1.put(identity$$1, elementOperand$$3);
    return elementOperand$$3;
  }
}

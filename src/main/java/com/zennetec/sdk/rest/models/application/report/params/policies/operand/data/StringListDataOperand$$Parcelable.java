/*
 * Moves a StringListDataOperand across an Android Parcel. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection and delegate to the static write and read. An enclosing wrapper can
 * also call those two directly with its own shared collection when the operand sits inside a
 * larger object. write emits an identity int and, only the first time an instance is met, its
 * fields; read mirrors that and hands back the cached instance when the identity is already known.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a StringListDataOperand; the package helper reads and writes type, which is package-private in
 * Operand.
 */
public class StringListDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringListDataOperand> {
  /**
   * The wrapped operand. After unparceling it is the instance built by read, and getParcel returns
   * it unchanged.
   */
  private StringListDataOperand stringListDataOperand$$0;

  public StringListDataOperand$$Parcelable(StringListDataOperand stringListDataOperand$$2) {
    stringListDataOperand$$0 = stringListDataOperand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh identity map per top-level write scopes shared references to this parcel.
    write(stringListDataOperand$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Wire order is identity, string list, type string; read relies on it.
   */
  public static void write(StringListDataOperand stringListDataOperand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet written into this collection; any other value is
    // the key it was given earlier.
    int identity$$0 = identityMap$$0.getKey(stringListDataOperand$$1);
    // An already-written instance is sent by identity only, so sharing survives.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the next key and returns it. This is the number read later uses to register
      // the rebuilt instance, because its reserve calls hand out keys in the same order.
      parcel$$1.writeInt(identityMap$$0.put(stringListDataOperand$$1));
      // A null list is written as null and comes back null.
      parcel$$1.writeStringList(stringListDataOperand$$1.strings);
      // type is inherited and package-private in Operand, so it is reached through the helper
      // rather than by field access.
      parcel$$1.writeString(Operand$$PackageHelper.accessOperand$FG$type(stringListDataOperand$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StringListDataOperand getParcel() {
    return stringListDataOperand$$0;
  }

  public static final Parcelable.Creator<StringListDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringListDataOperand$$Parcelable>() {
    public StringListDataOperand$$Parcelable createFromParcel(Parcel parcel$$2) {
      // The collection starts empty, as the writer's did, so the keys met while reading line up
      // with those assigned during writing.
      return new StringListDataOperand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public StringListDataOperand$$Parcelable[] newArray(int size) {
      return new StringListDataOperand$$Parcelable[size];
    }
  };

  /**
   * Reads the write layout; an identity seen before returns that same instance.
   */
  public static StringListDataOperand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means the object is still being built, so this is a loop that cannot be
      // resolved.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StringListDataOperand) identityMap$$1.get(identity$$1);
    }
    // Reserving before reading fields lets a nested back-reference be detected.
    int key$$0 = identityMap$$1.reserve();
    // Built with the no-arg constructor. The fields are then set directly, not through the list
    // constructor.
    StringListDataOperand stringListDataOperand$$3 = new StringListDataOperand();
    identityMap$$1.put(key$$0, stringListDataOperand$$3);
    // createStringArrayList pairs with writeStringList and yields a new ArrayList, or null if null
    // was written.
    stringListDataOperand$$3.strings = parcel$$3.createStringArrayList();
    Operand$$PackageHelper.accessOperand$FS$type(stringListDataOperand$$3, parcel$$3.readString());
    // The instance maps to its written identity only after both fields are set.
    identityMap$$1.put(identity$$1, stringListDataOperand$$3);
    return stringListDataOperand$$3;
  }
}

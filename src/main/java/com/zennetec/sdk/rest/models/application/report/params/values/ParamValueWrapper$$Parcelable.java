/*
 * Moves a ParamValueWrapper into and out of an Android Parcel using Parceler's identity-tracking
 * scheme. write emits an identity key and then, only the first time an instance is seen, its id
 * and its ParamValue; the ParamValue is delegated to ParamValue$$Parcelable with the same
 * IdentityCollection. read consumes the same sequence and rebuilds the object. The fields are
 * private, so they are read and set by name through InjectionUtil. CREATOR and writeToParcel each
 * start a fresh IdentityCollection, so shared instances are only recognised within one top-level
 * write or read.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParamValueWrapper$$Parcelable implements Parcelable, ParcelWrapper<ParamValueWrapper> {

  private ParamValueWrapper paramValueWrapper$$0;

  public static final Parcelable.Creator<ParamValueWrapper$$Parcelable> CREATOR = new Parcelable.Creator<ParamValueWrapper$$Parcelable>() {
    @Override
    public ParamValueWrapper$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new ParamValueWrapper$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public ParamValueWrapper$$Parcelable[] newArray(int size) {
      return new ParamValueWrapper$$Parcelable[size];
    }
  };

  public ParamValueWrapper$$Parcelable(ParamValueWrapper paramValueWrapper$$2) {
    paramValueWrapper$$0 = paramValueWrapper$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(paramValueWrapper$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ParamValueWrapper paramValueWrapper$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet written in this pass. A repeat is written as just
    // its key, so shared references come back as one object.
    int identity$$0 = identityMap$$0.getKey(paramValueWrapper$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(paramValueWrapper$$1));
      // The field names "id" and "paramValue" are looked up by name, so renaming either field in
      // ParamValueWrapper breaks parcelling at run time.
      parcel$$2.writeInt(InjectionUtil.getField(int.class, ParamValueWrapper.class, paramValueWrapper$$1, "id").intValue());
      // The nested value is written with the same identity map, so a ParamValue already written
      // earlier in this pass is stored as a key only.
      ParamValue$$Parcelable.write(InjectionUtil.getField(new InjectionUtil.GenericType<ParamValue<?>>(), ParamValueWrapper.class, paramValueWrapper$$1, "paramValue"), parcel$$2, flags$$0, identityMap$$0);
    }
  }

  public static ParamValueWrapper read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The order read here must match write exactly: identity key, then id, then the ParamValue.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is reserved but not yet filled means an object is being met again while it is
      // still being built, and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ParamValueWrapper) identityMap$$1.get(identity$$1);
    }
    // A slot is reserved and filled with the empty instance before any field is read.
    int key$$0 = identityMap$$1.reserve();
    ParamValueWrapper paramValueWrapper$$3 = new ParamValueWrapper();
    identityMap$$1.put(key$$0, paramValueWrapper$$3);
    // Uses the package-private no-argument constructor and then sets fields by name, so
    // ParamValueWrapper needs no parcel constructor.
    InjectionUtil.setField(ParamValueWrapper.class, paramValueWrapper$$3, "id", parcel$$3.readInt());
    InjectionUtil.setField(ParamValueWrapper.class, paramValueWrapper$$3, "paramValue", ParamValue$$Parcelable.read(parcel$$3, identityMap$$1));
    // Only now is the instance stored under the parcel's identity key, where later back-references
    // look it up.
    identityMap$$1.put(identity$$1, paramValueWrapper$$3);
    return paramValueWrapper$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ParamValueWrapper getParcel() {
    return paramValueWrapper$$0;
  }
}

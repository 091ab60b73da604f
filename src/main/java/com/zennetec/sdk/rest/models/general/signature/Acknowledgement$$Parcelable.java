/*
 * Moves an Acknowledgement through an Android Parcel using the Parceler library's wrapper pattern.
 * writeToParcel and CREATOR each create a new IdentityCollection, so repeat detection covers only
 * one top-level write or read. The static write and read accept a shared collection for nested
 * use. Each record is an identity int followed by text and then buttonLabel.
 */
package com.zennetec.sdk.rest.models.general.signature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Acknowledgement$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.general.signature.Acknowledgement>
{

  private com.zennetec.sdk.rest.models.general.signature.Acknowledgement acknowledgement$$0;

  public static final Creator<Acknowledgement$$Parcelable> CREATOR = new Creator<Acknowledgement$$Parcelable>() {


    @Override
    public Acknowledgement$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new Acknowledgement$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public Acknowledgement$$Parcelable[] newArray(int size) {
      return new Acknowledgement$$Parcelable[size];
    }
  }
;

  public Acknowledgement$$Parcelable(com.zennetec.sdk.rest.models.general.signature.Acknowledgement acknowledgement$$2) {
    acknowledgement$$0 = acknowledgement$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(acknowledgement$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.general.signature.Acknowledgement acknowledgement$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
    // A result other than -1 means this acknowledgement was already written in the same pass. In
    // that case only its identity is emitted, and the reader returns the earlier object.
    int identity$$0 = identityMap$$0.getKey(acknowledgement$$3);
    if (identity$$0 != -1) {
      parcel$$2 .writeInt(identity$$0);
    } else {
      parcel$$2 .writeInt(identityMap$$0.put(acknowledgement$$3));
      parcel$$2 .writeString(acknowledgement$$3.text);
      parcel$$2 .writeString(acknowledgement$$3.buttonLabel);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.general.signature.Acknowledgement getParcel() {
    return acknowledgement$$0;
  }

  public static com.zennetec.sdk.rest.models.general.signature.Acknowledgement read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity still marked reserved has no finished instance to return, so the read fails
      // with an unchecked exception instead.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.general.signature.Acknowledgement) identityMap$$1.get(identity$$1);
    }
    com.zennetec.sdk.rest.models.general.signature.Acknowledgement acknowledgement$$1 = new com.zennetec.sdk.rest.models.general.signature.Acknowledgement();
    int key$$0 = identityMap$$1.reserve();
    identityMap$$1.put(key$$0, acknowledgement$$1);
    // Fields are read as text and then buttonLabel, the same order write uses. A null string
    // written by writeString comes back as null.
    acknowledgement$$1.text = parcel$$3 .readString();
    acknowledgement$$1.buttonLabel = parcel$$3 .readString();
    identityMap$$1.put(identity$$1, acknowledgement$$1);
    return acknowledgement$$1;
  }
}

/*
 * Writes and rebuilds a Signature as an identity int followed by typedNameFieldId,
 * signatureFieldId and the inherited type. The Parceler IdentityCollection maps a repeated
 * instance in one pass back to a single object. The static write and read take that collection
 * from the caller, while writeToParcel and CREATOR each supply a new one.
 */
package com.zennetec.sdk.rest.models.general.signature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Signature$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.general.signature.Signature>
{

  private com.zennetec.sdk.rest.models.general.signature.Signature signature$$0;

  public static final Creator<Signature$$Parcelable> CREATOR = new Creator<Signature$$Parcelable>() {


    @Override
    public Signature$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new Signature$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public Signature$$Parcelable[] newArray(int size) {
      return new Signature$$Parcelable[size];
    }
  }
;

  public Signature$$Parcelable(com.zennetec.sdk.rest.models.general.signature.Signature signature$$2) {
    signature$$0 = signature$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(signature$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.general.signature.Signature signature$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
    // A result of -1 means this signature has not yet been written in this pass; otherwise only
    // the known identity is sent.
    int identity$$0 = identityMap$$0.getKey(signature$$3);
    if (identity$$0 != -1) {
      parcel$$2 .writeInt(identity$$0);
    } else {
      parcel$$2 .writeInt(identityMap$$0.put(signature$$3));
      parcel$$2 .writeString(signature$$3.typedNameFieldId);
      parcel$$2 .writeString(signature$$3.signatureFieldId);
      // The type goes out by its constant name, not its ordinal, and null is written as a null
      // string. Reordering the SignType constants therefore does not change how this record reads
      // back.
      com.zennetec.sdk.rest.models.general.signature.SignType type$$0 = signature$$3.type;
      parcel$$2 .writeString(type$$0 == null ? null : type$$0.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.general.signature.Signature getParcel() {
    return signature$$0;
  }

  public static com.zennetec.sdk.rest.models.general.signature.Signature read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.general.signature.Signature) identityMap$$1.get(identity$$1);
    }
    com.zennetec.sdk.rest.models.general.signature.Signature signature$$1 = new com.zennetec.sdk.rest.models.general.signature.Signature();
    // The instance is registered under a reserved key before its fields are read, and under the
    // parcel's identity after they are all read.
    int key$$0 = identityMap$$1.reserve();
    identityMap$$1.put(key$$0, signature$$1);
    signature$$1.typedNameFieldId = parcel$$3 .readString();
    signature$$1.signatureFieldId = parcel$$3 .readString();
    String typeName$$0 = parcel$$3 .readString();
    // A null name gives a null type. A name with no matching constant makes SignType.valueOf throw
    // IllegalArgumentException, which ends the read.
    com.zennetec.sdk.rest.models.general.signature.SignType type$$1 = (typeName$$0 == null) ? null : com.zennetec.sdk.rest.models.general.signature.SignType.valueOf(typeName$$0);
    signature$$1.type = type$$1;
    identityMap$$1.put(identity$$1, signature$$1);
    return signature$$1;
  }
}

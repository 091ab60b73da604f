/*
 * Carries a Sign, or a subclass of it, through an Android Parcel. An identity int comes first, so
 * repeats within one pass resolve to the same object. The body is then left to
 * Sign.SignParcelPropertyConverter, which writes the type ordinal and, for subclasses, a nested
 * parcelable. CREATOR and writeToParcel each start their own IdentityCollection.
 */
package com.zennetec.sdk.rest.models.general.signature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Sign$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.general.signature.Sign>
{

  private com.zennetec.sdk.rest.models.general.signature.Sign sign$$0;

  public static final Creator<Sign$$Parcelable> CREATOR = new Creator<Sign$$Parcelable>() {


    @Override
    public Sign$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new Sign$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public Sign$$Parcelable[] newArray(int size) {
      return new Sign$$Parcelable[size];
    }
  }
;

  public Sign$$Parcelable(com.zennetec.sdk.rest.models.general.signature.Sign sign$$2) {
    sign$$0 = sign$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(sign$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.general.signature.Sign sign$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(sign$$3);
    if (identity$$0 != -1) {
      parcel$$2 .writeInt(identity$$0);
    } else {
      parcel$$2 .writeInt(identityMap$$0.put(sign$$3));
      // The layout after the identity is whatever the converter writes, so the writer and the
      // reader must both go through it.
      new Sign.SignParcelPropertyConverter().toParcel(sign$$3, parcel$$2);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.general.signature.Sign getParcel() {
    return sign$$0;
  }

  public static com.zennetec.sdk.rest.models.general.signature.Sign read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.general.signature.Sign) identityMap$$1.get(identity$$1);
    }
    // No key is reserved before conversion, because the object exists only once fromParcel
    // returns. It is recorded under the parcel's identity afterward. If the converter reads -1,
    // this stores and returns null.
    com.zennetec.sdk.rest.models.general.signature.Sign sign$$1 = new Sign.SignParcelPropertyConverter().fromParcel(parcel$$3);
    identityMap$$1.put(identity$$1, sign$$1);
    return sign$$1;
  }
}

/*
 * Parcelable wrapper for an SGVModel whose concrete subtype is only known at runtime, used where a
 * field is declared as SGVModel, such as a layout's background. write records the model in the
 * shared IdentityCollection and hands the body to SGVModel.SgvModelConverter. That converter tags
 * the model with its type and nests the subtype's own wrapper, and read reverses the steps. The
 * CREATOR and writeToParcel start a new identity collection for each top-level parcel.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SGVModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.views.SGVModel>
{

  private com.zennetec.sdk.rest.models.sgv.views.SGVModel sGVModel$$0;

  public SGVModel$$Parcelable(com.zennetec.sdk.rest.models.sgv.views.SGVModel sGVModel$$2) {
    sGVModel$$0 = sGVModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$5, int flags) {
    com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable.write(sGVModel$$0, parcel$$5, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.sgv.views.SGVModel sGVModel$$1, Parcel parcel$$6, int flags, IdentityCollection identity$$13) {
    // A model already written in this parcel is replaced by its key alone; otherwise a new key is
    // recorded and written ahead of the converter output.
    int identity$$14 = identity$$13.getKey(sGVModel$$1);
    if (identity$$14 != -1) {
      parcel$$6 .writeInt(identity$$14);
    } else {
      parcel$$6 .writeInt(identity$$13.put(sGVModel$$1));
      (new com.zennetec.sdk.rest.models.sgv.views.SGVModel.SgvModelConverter()).toParcel(sGVModel$$1, parcel$$6);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.sgv.views.SGVModel getParcel() {
    return sGVModel$$0;
  }

  public static final Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable>() {


    @Override
    public com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable[size];
    }
  }
  ;

  public static com.zennetec.sdk.rest.models.sgv.views.SGVModel read(Parcel parcel$$3, IdentityCollection identity$$14) {
    int identity$$15 = parcel$$3 .readInt();
    // A known key returns the instance built earlier; a key that is only reserved cannot be
    // resolved and stops reading with ParcelerRuntimeException.
    if (identity$$14.containsKey(identity$$15)) {
      if (identity$$14.isReserved(identity$$15)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.sdk.rest.models.sgv.views.SGVModel) identity$$14.get(identity$$15));
    }
    // No key is reserved before the converter runs, so the model is registered only after the
    // converter has read it completely.
    com.zennetec.sdk.rest.models.sgv.views.SGVModel sGVModel$$3 = (new com.zennetec.sdk.rest.models.sgv.views.SGVModel.SgvModelConverter()).fromParcel(parcel$$3);
    identity$$14.put(identity$$15, sGVModel$$3);
    return sGVModel$$3;
  }

}

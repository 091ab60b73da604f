/*
 * Flattens a LinearLayoutSGVModel into an Android Parcel and rebuilds it. It is the Parcelable
 * wrapper that Parcels.wrap and Parcels.unwrap work with. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection and pass it to the static write and read. Those pass it on to the
 * nested Margin and SGVModel wrappers, so an object met twice in one parcel is written once and
 * afterwards referred to by its key. Children go through SGVModel.SgvModelListConverter so each
 * subtype comes back as itself, and read must consume values in exactly the order write emits
 * them.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LinearLayoutSGVModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel>
{

  /**
   * The wrapped model, set once by the constructor and returned by getParcel, which is how
   * Parcels.unwrap gets it back.
   */
  private com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel linearLayoutSGVModel$$0;

  public LinearLayoutSGVModel$$Parcelable(com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel linearLayoutSGVModel$$2) {
    linearLayoutSGVModel$$0 = linearLayoutSGVModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$6, int flags) {
    com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable.write(linearLayoutSGVModel$$0, parcel$$6, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel linearLayoutSGVModel$$1, Parcel parcel$$7, int flags, IdentityCollection identity$$16) {
    // getKey gives -1 for an object not yet recorded in this collection; any other key is written
    // alone and stands for the instance read built the first time.
    int identity$$17 = identity$$16.getKey(linearLayoutSGVModel$$1);
    if (identity$$17 != -1) {
      parcel$$7 .writeInt(identity$$17);
    } else {
      // put records the model and returns its new key, which goes first so read can look it up or
      // register it before the field values that follow.
      parcel$$7 .writeInt(identity$$16.put(linearLayoutSGVModel$$1));
      parcel$$7.writeString(linearLayoutSGVModel$$1.orientation);
      (new com.zennetec.sdk.rest.models.sgv.views.SGVModel.SgvModelListConverter()).toParcel(linearLayoutSGVModel$$1.children, parcel$$7);
      // Background may be any SGVModel subclass, so it goes through the SGVModel wrapper and its
      // type-tagging converter, sharing this identity collection.
      com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable.write(linearLayoutSGVModel$$1.background, parcel$$7, flags, identity$$16);
      parcel$$7.writeString(linearLayoutSGVModel$$1.cellId);
      parcel$$7.writeString(linearLayoutSGVModel$$1.alignment);
      parcel$$7.writeString(linearLayoutSGVModel$$1.distribution);
      parcel$$7.writeString(linearLayoutSGVModel$$1.borderColor);
      com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.write(linearLayoutSGVModel$$1.margin, parcel$$7, flags, identity$$16);
      parcel$$7.writeInt(linearLayoutSGVModel$$1.borderWidth);
      parcel$$7.writeDouble(linearLayoutSGVModel$$1.width);
      parcel$$7.writeString(linearLayoutSGVModel$$1.id);
      parcel$$7.writeString(linearLayoutSGVModel$$1.type);
      parcel$$7.writeString(linearLayoutSGVModel$$1.backgrounColor);
      parcel$$7.writeInt(linearLayoutSGVModel$$1.cornerRadius);
      parcel$$7.writeDouble(linearLayoutSGVModel$$1.height);
      // The boolean travels as 1 or 0; read treats only 1 as true.
      parcel$$7.writeInt(((linearLayoutSGVModel$$1.isHidden) ? 1 : 0));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel getParcel() {
    return linearLayoutSGVModel$$0;
  }

  /**
   * Each top-level read gets its own identity collection, so keys only mean something within one
   * parcel.
   */
  public static final Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable>() {


    @Override
    public com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel$$Parcelable[size];
    }
  }
  ;

  public static com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel read(Parcel parcel$$4, IdentityCollection identity$$17) {
    int identity$$18 = parcel$$4 .readInt();
    // A key already present means this model was read earlier in the same parcel, and that shared
    // instance is returned without reading fields again.
    if (identity$$17.containsKey(identity$$18)) {
      // A key that is reserved but has no instance yet cannot be resolved, so reading stops with
      // ParcelerRuntimeException.
      if (identity$$17.isReserved(identity$$18)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel) identity$$17.get(identity$$18));
    }
    // A key is reserved and the empty model stored under it before any field is read, so nested
    // references back to this model during the reads below resolve to the same object.
    int identity$$19 = identity$$17.reserve();
    com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel linearLayoutSGVModel$$3 = new com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel();
    identity$$17.put(identity$$19, linearLayoutSGVModel$$3);
    linearLayoutSGVModel$$3.orientation = parcel$$4 .readString();
    linearLayoutSGVModel$$3.children = (new com.zennetec.sdk.rest.models.sgv.views.SGVModel.SgvModelListConverter()).fromParcel(parcel$$4);
    linearLayoutSGVModel$$3.background = com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable.read(parcel$$4, identity$$17);
    linearLayoutSGVModel$$3.cellId = parcel$$4 .readString();
    linearLayoutSGVModel$$3.alignment = parcel$$4 .readString();
    linearLayoutSGVModel$$3.distribution = parcel$$4 .readString();
    linearLayoutSGVModel$$3.borderColor = parcel$$4 .readString();
    linearLayoutSGVModel$$3.margin = com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.read(parcel$$4, identity$$17);
    linearLayoutSGVModel$$3.borderWidth = parcel$$4 .readInt();
    linearLayoutSGVModel$$3.width = parcel$$4 .readDouble();
    linearLayoutSGVModel$$3.id = parcel$$4 .readString();
    linearLayoutSGVModel$$3.type = parcel$$4 .readString();
    linearLayoutSGVModel$$3.backgrounColor = parcel$$4 .readString();
    linearLayoutSGVModel$$3.cornerRadius = parcel$$4 .readInt();
    linearLayoutSGVModel$$3.height = parcel$$4 .readDouble();
    linearLayoutSGVModel$$3.isHidden = parcel$$4 .readInt() == 1;
    // With every field read, the model is also stored under the key taken from the parcel, which
    // is the key later references in the parcel carry.
    identity$$17.put(identity$$18, linearLayoutSGVModel$$3);
    return linearLayoutSGVModel$$3;
  }

}

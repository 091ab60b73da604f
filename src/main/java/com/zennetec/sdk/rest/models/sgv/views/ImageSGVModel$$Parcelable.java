/*
 * Writes an ImageSGVModel to a Parcel and rebuilds it in the same field order. The fields are
 * strings, a Margin passed through its wrapper with the shared IdentityCollection, numbers, the
 * hidden flag, the scaling name and the focus flag. Each record opens with an int key, and a key
 * already in the collection stands for the whole instance, with no fields after it. The static
 * write and read also accept an outer wrapper's collection.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageSGVModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel>
{

  private com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel imageSGVModel$$0;

  public ImageSGVModel$$Parcelable(com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel imageSGVModel$$2) {
    imageSGVModel$$0 = imageSGVModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$6, int flags) {
    com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable.write(imageSGVModel$$0, parcel$$6, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel imageSGVModel$$1, Parcel parcel$$7, int flags, IdentityCollection identity$$17) {
    // -1 means this model is new to the collection, so its fields must follow.
    int identity$$18 = identity$$17.getKey(imageSGVModel$$1);
    if (identity$$18 != -1) {
      parcel$$7 .writeInt(identity$$18);
    } else {
      // The order of writes below is the parcel format, and read must consume the same fields in
      // the same sequence.
      parcel$$7 .writeInt(identity$$17.put(imageSGVModel$$1));
      // name in the parcel.
      parcel$$7.writeString(imageSGVModel$$1.cellId);
      parcel$$7.writeString(imageSGVModel$$1.borderColor);
      // Margin shares the collection, so the same Margin instance used twice in one pass is
      // written once and afterwards referenced by key.
      com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.write(imageSGVModel$$1.margin, parcel$$7, flags, identity$$17);
      parcel$$7.writeInt(imageSGVModel$$1.borderWidth);
      // width and height are doubles; read takes them back with readDouble in the same places.
      parcel$$7.writeDouble(imageSGVModel$$1.width);
      parcel$$7.writeString(imageSGVModel$$1.id);
      parcel$$7.writeString(imageSGVModel$$1.type);
      parcel$$7.writeString(imageSGVModel$$1.backgrounColor);
      parcel$$7.writeInt(imageSGVModel$$1.cornerRadius);
      parcel$$7.writeDouble(imageSGVModel$$1.height);
      // Stored as 1 or 0; read treats only 1 as true.
      parcel$$7.writeInt(((imageSGVModel$$1.isHidden) ? 1 : 0));
      // Scaling travels as its constant name, and null as a null string.
      parcel$$7.writeString(imageSGVModel$$1.scaling == null ? null : imageSGVModel$$1.scaling.name());
      // focusOnFaces uses the same 1 or 0 form as isHidden.
      parcel$$7.writeInt(imageSGVModel$$1.focusOnFaces ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel getParcel() {
    return imageSGVModel$$0;
  }

  public static final Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable>() {


    @Override
    public com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unwrap starts with an empty collection, so the first key read always builds a new
      // model.
      return new com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel$$Parcelable[size];
    }
  }
  ;

  /**
   * For example, a first int of 3 with an empty collection reserves a slot, builds the image,
   * reads its fields and then maps 3 to it.
   */
  public static com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel read(Parcel parcel$$4, IdentityCollection identity$$18) {
    int identity$$19 = parcel$$4 .readInt();
    if (identity$$18.containsKey(identity$$19)) {
      // A key that is reserved but not yet filled points back to an object under construction. The
      // read cannot finish it and throws ParcelerRuntimeException.
      if (identity$$18.isReserved(identity$$19)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel) identity$$18.get(identity$$19));
    }
    // Reserving a slot and registering the empty instance before reading fields lets nested
    // references to it resolve without recursion.
    int identity$$20 = identity$$18.reserve();
    com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel imageSGVModel$$3 = new com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel();
    identity$$18.put(identity$$20, imageSGVModel$$3);
    imageSGVModel$$3.cellId = parcel$$4 .readString();
    imageSGVModel$$3.borderColor = parcel$$4 .readString();
    // Margin reads with the same collection, so a Margin key seen earlier in the pass returns that
    // same instance.
    imageSGVModel$$3.margin = com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.read(parcel$$4, identity$$18);
    imageSGVModel$$3.borderWidth = parcel$$4 .readInt();
    imageSGVModel$$3.width = parcel$$4 .readDouble();
    imageSGVModel$$3.id = parcel$$4 .readString();
    imageSGVModel$$3.type = parcel$$4 .readString();
    imageSGVModel$$3.backgrounColor = parcel$$4 .readString();
    imageSGVModel$$3.cornerRadius = parcel$$4 .readInt();
    imageSGVModel$$3.height = parcel$$4 .readDouble();
    imageSGVModel$$3.isHidden = parcel$$4 .readInt() == 1;
    String scaling = parcel$$4 .readString();
    // valueOf maps the name back. Null stays null, and a name no longer among the constants throws
    // IllegalArgumentException.
    imageSGVModel$$3.scaling = scaling == null ? null : com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel.Scaling.valueOf(scaling);
    // Any int other than 1 reads as false.
    imageSGVModel$$3.focusOnFaces = parcel$$4 .readInt() == 1;
    // Maps the parcel's key to the finished instance for back-references later in the same parcel.
    identity$$18.put(identity$$19, imageSGVModel$$3);
    return imageSGVModel$$3;
  }

}

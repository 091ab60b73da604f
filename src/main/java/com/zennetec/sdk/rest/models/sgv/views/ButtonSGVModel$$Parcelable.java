/*
 * Writes a ButtonSGVModel to a Parcel and rebuilds it field by field. Primitives and strings are
 * written directly, Font and Margin go through their own wrappers with the same
 * IdentityCollection, and the icon and context menu are written as Parcelables. Every record
 * begins with an int key from the collection, and a key seen before stands for the whole instance.
 * An enclosing wrapper can call the static write and read with its own collection, while
 * writeToParcel and the CREATOR each start a new one.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ButtonSGVModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel>
{

  private com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel buttonSGVModel$$0;

  public ButtonSGVModel$$Parcelable(com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel buttonSGVModel$$2) {
    buttonSGVModel$$0 = buttonSGVModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$6, int flags) {
    com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable.write(buttonSGVModel$$0, parcel$$6, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel buttonSGVModel$$1, Parcel parcel$$7, int flags, IdentityCollection identity$$17) {
    // getKey returns -1 for a model this collection has not seen; any other value is the key the
    // model was first written under.
    int identity$$18 = identity$$17.getKey(buttonSGVModel$$1);
    if (identity$$18 != -1) {
      parcel$$7 .writeInt(identity$$18);
    } else {
      // The order of writes below is the parcel format, and read must consume the same fields in
      // the same sequence.
      parcel$$7 .writeInt(identity$$17.put(buttonSGVModel$$1));
      // Strings may be null; Parcel carries null strings and readString returns them as null.
      parcel$$7.writeString(buttonSGVModel$$1.typography);
      parcel$$7.writeString(buttonSGVModel$$1.textAlignment);
      // The icon is written through its own Parcelable implementation, so it carries its class
      // name in the parcel.
      parcel$$7.writeParcelable(buttonSGVModel$$1.icon, flags);
      parcel$$7.writeInt(buttonSGVModel$$1.maxLines);
      parcel$$7.writeString(buttonSGVModel$$1.text);
      parcel$$7.writeString(buttonSGVModel$$1.cellId);
      parcel$$7.writeString(buttonSGVModel$$1.textColor);
      // Font shares the identity collection, so a Font instance referenced twice in one parcel is
      // written once.
      com.zennetec.sdk.rest.models.sgv.params.Font$$Parcelable.write(buttonSGVModel$$1.font, parcel$$7, flags, identity$$17);
      parcel$$7.writeString(buttonSGVModel$$1.borderColor);
      com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.write(buttonSGVModel$$1.margin, parcel$$7, flags, identity$$17);
      parcel$$7.writeInt(buttonSGVModel$$1.borderWidth);
      // width and height are doubles and must be read back with readDouble at the same positions,
      // or every later field shifts.
      parcel$$7.writeDouble(buttonSGVModel$$1.width);
      parcel$$7.writeString(buttonSGVModel$$1.id);
      parcel$$7.writeString(buttonSGVModel$$1.type);
      parcel$$7.writeString(buttonSGVModel$$1.backgrounColor);
      parcel$$7.writeInt(buttonSGVModel$$1.cornerRadius);
      parcel$$7.writeDouble(buttonSGVModel$$1.height);
      // Stored as 1 or 0; read treats only 1 as true.
      parcel$$7.writeInt(((buttonSGVModel$$1.isHidden) ? 1 : 0));
      // isDisabled uses the same 1 or 0 form as isHidden.
      parcel$$7.writeInt(buttonSGVModel$$1.isDisabled ? 1 : 0);
      // A null context menu is written as a null Parcelable and read back as null.
      parcel$$7.writeParcelable(buttonSGVModel$$1.contextMenu, flags);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel getParcel() {
    return buttonSGVModel$$0;
  }

  public static final Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable>() {


    @Override
    public com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Unwrapping starts from an empty collection, so the first key in the parcel always builds a
      // new model.
      return new com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable[size];
    }
  }
  ;

  /**
   * For example, a parcel whose first int is 0 builds a new button, reads every field in write
   * order and stores the button under 0. If the same collection later meets 0 again, the stored
   * button comes back without reading more.
   */
  public static com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel read(Parcel parcel$$4, IdentityCollection identity$$18) {
    int identity$$19 = parcel$$4 .readInt();
    if (identity$$18.containsKey(identity$$19)) {
      // A reserved but still empty slot means a field refers to an object that is still being
      // read. This path cannot resolve that, so it stops with ParcelerRuntimeException.
      if (identity$$18.isReserved(identity$$19)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel) identity$$18.get(identity$$19));
    }
    // Reserving a slot and registering the empty instance before reading fields lets nested
    // references to it resolve without recursion.
    int identity$$20 = identity$$18.reserve();
    com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel buttonSGVModel$$3 = new com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel();
    identity$$18.put(identity$$20, buttonSGVModel$$3);
    buttonSGVModel$$3.typography = parcel$$4 .readString();
    buttonSGVModel$$3.textAlignment = parcel$$4 .readString();
    // The class loader of this wrapper is used to resolve the icon's class.
    buttonSGVModel$$3.icon = ((com.zennetec.sdk.rest.models.general.IconModel) parcel$$4 .readParcelable(com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable.class.getClassLoader()));
    buttonSGVModel$$3.maxLines = parcel$$4 .readInt();
    buttonSGVModel$$3.text = parcel$$4 .readString();
    buttonSGVModel$$3.cellId = parcel$$4 .readString();
    buttonSGVModel$$3.textColor = parcel$$4 .readString();
    // Font and Margin are read with the same collection, so a key they wrote earlier in this pass
    // returns the instance already built.
    buttonSGVModel$$3.font = com.zennetec.sdk.rest.models.sgv.params.Font$$Parcelable.read(parcel$$4, identity$$18);
    buttonSGVModel$$3.borderColor = parcel$$4 .readString();
    buttonSGVModel$$3.margin = com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable.read(parcel$$4, identity$$18);
    buttonSGVModel$$3.borderWidth = parcel$$4 .readInt();
    buttonSGVModel$$3.width = parcel$$4 .readDouble();
    buttonSGVModel$$3.id = parcel$$4 .readString();
    buttonSGVModel$$3.type = parcel$$4 .readString();
    buttonSGVModel$$3.backgrounColor = parcel$$4 .readString();
    buttonSGVModel$$3.cornerRadius = parcel$$4 .readInt();
    buttonSGVModel$$3.height = parcel$$4 .readDouble();
    // Any stored int other than 1, not only 0, reads as false.
    buttonSGVModel$$3.isHidden = parcel$$4 .readInt() == 1;
    buttonSGVModel$$3.isDisabled = parcel$$4 .readInt() == 1;
    buttonSGVModel$$3.contextMenu = parcel$$4 .readParcelable(com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel$$Parcelable.class.getClassLoader());
    // Maps the parcel's key to the finished instance for back-references later in the same parcel.
    identity$$18.put(identity$$19, buttonSGVModel$$3);
    return buttonSGVModel$$3;
  }

}

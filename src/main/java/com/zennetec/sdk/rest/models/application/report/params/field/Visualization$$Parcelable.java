/*
 * Writes a Visualization into an Android Parcel and reads it back, using Parceler's
 * IdentityCollection so that the same instance met twice in one parcel is written once and later
 * referred to by its key. Fields go out as placeholder, title, then heightMultiplier, and must be
 * read back in that order.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Visualization$$Parcelable
    implements Parcelable, ParcelWrapper<Visualization> {

  private Visualization visualization$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<Visualization$$Parcelable> CREATOR = new Parcelable.Creator<Visualization$$Parcelable>() {
    // Each parcel gets a fresh identity map.
    @Override public Visualization$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Visualization$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override public Visualization$$Parcelable[] newArray(int size) {
      return new Visualization$$Parcelable[size];
    }
  };

  public Visualization$$Parcelable(Visualization visualization$$2) {
    this.visualization$$0 = visualization$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(visualization$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * The first int is either an earlier key with nothing after it, or the new key from put followed
   * by the three fields.
   */
  @SuppressWarnings("ConstantConditions")
  public static void write(Visualization visualization$$3, Parcel parcel$$3,
      int flags$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(visualization$$3);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(visualization$$3));
      parcel$$3.writeString(visualization$$3.placeholder);
      parcel$$3.writeString(visualization$$3.title);
      parcel$$3.writeInt(visualization$$3.heightMultiplier);
    }
  }

  /**
   * A known key returns the instance already built in this parcel, and a key that is only reserved
   * is rejected with ParcelerRuntimeException. A new instance is registered under a reserved key
   * before its fields are read, then stored under the key from the parcel.
   */
  @SuppressWarnings("ConstantConditions")
  public static Visualization read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Visualization) identityMap$$2.get(identity$$2);
    }
    int key$$1 = identityMap$$2.reserve();
    Visualization visualization$$1 = new Visualization();
    identityMap$$2.put(key$$1, visualization$$1);
    visualization$$1.placeholder = parcel$$4.readString();
    visualization$$1.title = parcel$$4.readString();
    visualization$$1.heightMultiplier = parcel$$4.readInt();
    identityMap$$2.put(identity$$2, visualization$$1);
    return visualization$$1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public Visualization getParcel() {
    return visualization$$0;
  }
}

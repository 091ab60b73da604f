/*
 * Wraps a TabModel as an Android Parcelable, leaving the field layout to TabModel.Converter and
 * writing an integer identity before each instance. The static write and read methods share one
 * IdentityCollection per pass. Within that pass, an instance that was already written is emitted
 * as its key alone and read back as the same object.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TabModel$$Parcelable implements Parcelable, ParcelWrapper<TabModel> {

  private TabModel tabModel;

  public static final Parcelable.Creator<TabModel$$Parcelable> CREATOR = new Parcelable.Creator<TabModel$$Parcelable>() {
    @Override
    public TabModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new TabModel$$Parcelable(TabModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TabModel$$Parcelable[] newArray(int size) {
      return new TabModel$$Parcelable[size];
    }
  };

  public TabModel$$Parcelable(TabModel model) {
    tabModel = model;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(tabModel, parcel, flags, new IdentityCollection());
  }

  public static void write(TabModel model, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for a model not yet seen in this pass; otherwise only the key is written
    // and the converter is skipped.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(model));
      new TabModel.Converter().toParcel(model, parcel);
    }
  }

  public static TabModel read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved key whose object is still being built means the parcel refers back to an
    // unfinished instance, which cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TabModel) identityMap.get(identity);
      }
    } else {
      TabModel tabModel;

      tabModel = new TabModel.Converter().fromParcel(parcel);
      identityMap.put(identity, tabModel);
      return tabModel;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TabModel getParcel() {
    return tabModel;
  }
}

/*
 * Copies an HtmlTextCell to and from an Android Parcel. The static write and read carry a shared
 * IdentityCollection so that an enclosing wrapper can embed the cell; writeToParcel and the
 * CREATOR each start a new collection for a standalone cell. The fields go out in this order:
 * dbValue, clickCount, icon, theme and value, then the run from typography to isHidden. The
 * BooleanCell, RatingCell and YoutubeCell wrappers write that same run after their own fields.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.SGVTheme;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for HtmlTextCell; write and read must handle the same fields in the same order, or
 * every later field is read from the wrong place.
 */
public class HtmlTextCell$$Parcelable implements Parcelable, ParcelWrapper<HtmlTextCell> {
  
  /**
   * The cell to write. After createFromParcel it is the instance that read built, and getParcel
   * returns it.
   */
  private HtmlTextCell textCell$$0;
  
  public HtmlTextCell$$Parcelable(HtmlTextCell textCell$$2) {
    textCell$$0 = textCell$$2;
  }
  
  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A fresh identity cache per top-level write, so identity keys only refer to objects within
    // this one parcel.
    write(textCell$$0, parcel$$2, flags, new IdentityCollection());
  }
  
  public static void write(HtmlTextCell textCell$$1, Parcel parcel$$3, int flags, IdentityCollection identityCache$$1) {
    // getKey gives -1 when this cell has not yet been written into this collection.
    int identity$$1 = identityCache$$1.getKey(textCell$$1);
    // An object already written in this parcel is stored only as its key, which keeps shared
    // references shared and stops cycles from recursing forever.
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // put assigns a new key and returns it. read reserves keys in the same order, so the rebuilt
      // cell is registered under this same number.
      parcel$$3.writeInt(identityCache$$1.put(textCell$$1));
      // Field order from here on must match read exactly.
      parcel$$3.writeString(textCell$$1.dbValue);
      parcel$$3.writeInt(textCell$$1.clickCount);
      // icon and theme go through their own Parcelable implementations; null is allowed.
      parcel$$3.writeParcelable(textCell$$1.icon, flags);
      parcel$$3.writeParcelable(textCell$$1.theme, flags);
      parcel$$3.writeString(textCell$$1.value);
      parcel$$3.writeString(textCell$$1.typography);
      // Booleans are stored as 1 or 0 ints.
      parcel$$3.writeInt(textCell$$1.isModifiedOffline ? 1 : 0);
      // action and style share identityCache, unlike icon and theme, so repeats of them within one
      // parcel become back-references.
      ActionModel$$Parcelable.write(textCell$$1.action, parcel$$3, flags, identityCache$$1);
      Cell$Style$$Parcelable.write(textCell$$1.style, parcel$$3, flags, identityCache$$1);
      parcel$$3.writeString(textCell$$1.id);
      parcel$$3.writeString(textCell$$1.type);
      parcel$$3.writeString(textCell$$1.title);
      parcel$$3.writeInt(textCell$$1.isHidden ? 1 : 0);
    }
  }
  
  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
  
  @Override
  public HtmlTextCell getParcel() {
    return textCell$$0;
  }
  
  /**
   * Each unparcel starts a new identity cache that matches the one used by writeToParcel.
   */
  public static final Parcelable.Creator<HtmlTextCell$$Parcelable> CREATOR = new Parcelable.Creator<HtmlTextCell$$Parcelable>() {
    @Override
    public HtmlTextCell$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new HtmlTextCell$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
    
    @Override
    public HtmlTextCell$$Parcelable[] newArray(int size) {
      return new HtmlTextCell$$Parcelable[size];
    }
  };
  
  /**
   * A key already in the cache means the writer sent only a back-reference to an earlier object.
   */
  public static HtmlTextCell read(Parcel parcel$$4, IdentityCollection identityCache$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityCache$$2.containsKey(identity$$2)) {
      // A reserved key belongs to an object still being built, so returning it would hand out a
      // half-filled instance.
      if (identityCache$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HtmlTextCell) identityCache$$2.get(identity$$2);
    }
    // The new instance is cached before its fields are read, so nested back-references to it
    // resolve to the same object.
    int key$$0 = identityCache$$2.reserve();
    HtmlTextCell textCell$$3 = new HtmlTextCell();
    identityCache$$2.put(key$$0, textCell$$3);
    textCell$$3.dbValue = parcel$$4.readString();
    textCell$$3.clickCount = parcel$$4.readInt();
    // Loads the class named in the parcel with this wrapper's class loader, then casts the result;
    // a null written for icon reads back as null.
    textCell$$3.icon = (IconModel)parcel$$4.readParcelable(HtmlTextCell$$Parcelable.class.getClassLoader());
    textCell$$3.theme = (SGVTheme)parcel$$4.readParcelable(HtmlTextCell$$Parcelable.class.getClassLoader());
    textCell$$3.value = parcel$$4.readString();
    textCell$$3.typography = parcel$$4.readString();
    // Any int other than 1 reads as false, so a stray value cannot produce true.
    textCell$$3.isModifiedOffline = parcel$$4.readInt() == 1;
    textCell$$3.action = ActionModel$$Parcelable.read(parcel$$4, identityCache$$2);
    textCell$$3.style = Cell$Style$$Parcelable.read(parcel$$4, identityCache$$2);
    textCell$$3.id = parcel$$4.readString();
    textCell$$3.type = parcel$$4.readString();
    textCell$$3.title = parcel$$4.readString();
    textCell$$3.isHidden = parcel$$4.readInt() == 1;
    // Registers the finished cell under the key read from the parcel, which is what later
    // back-references use.
    identityCache$$2.put(identity$$2, textCell$$3);
    return textCell$$3;
  }
}

/*
 * Flattens an IntegerCell into an Android Parcel and rebuilds it, using the Parceler library's
 * IdentityCollection so an object met twice in one pass is written once and afterwards only by its
 * key. The static write and read do the real work: writeToParcel and the CREATOR start each with a
 * fresh identity map, while wrappers of containing objects call them directly with a shared map.
 * Nested format, action and style go through their own wrappers with that same map. Fields are
 * written and read in one fixed order, so any change must be made to both methods alike.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IntegerCell$$Parcelable
    implements Parcelable, ParcelWrapper<IntegerCell> {

  /**
   * The wrapped cell; getParcel hands it back after a round trip.
   */
  private IntegerCell integerCell;

  public IntegerCell$$Parcelable(IntegerCell integerCell) {
    this.integerCell = integerCell;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(integerCell, parcel, flags, new IdentityCollection());
  }

  public static void write(IntegerCell integerCell, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass; a known object is written as its
    // key alone.
    int identity = identityMap.getKey(integerCell);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap .put(integerCell)
);
      // The locale codes are private to NumberCell, so they are read and set by reflection through
      // InjectionUtil.
      parcel.writeString(InjectionUtil.getField(String.class, NumberCell.class, integerCell, "localeCountryCode"));
      NumberCell$Format$$Parcelable.write(integerCell.format, parcel, flags, identityMap);
      parcel.writeString(InjectionUtil.getField(String.class, NumberCell.class, integerCell, "localeLanguageCode"));
      // A null Integer is marked with -1; otherwise 1 is followed by the value, so 42 becomes 1,
      // 42.
      if (integerCell.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(integerCell.value);
      }
      parcel.writeString(integerCell.typography);
      parcel.writeInt(integerCell.isModifiedOffline ? 1 : 0);
      ActionModel$$Parcelable.write(integerCell.action, parcel, flags, identityMap);
      Cell$Style$$Parcelable.write(integerCell.style, parcel, flags, identityMap);
      parcel.writeString(integerCell.id);
      parcel.writeString(integerCell.type);
      parcel.writeString(integerCell.title);
      parcel.writeInt(integerCell.isHidden ? 1 : 0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public IntegerCell getParcel() {
    return integerCell;
  }

  public static final Parcelable.Creator<IntegerCell$$Parcelable> CREATOR = new Parcelable.Creator<IntegerCell$$Parcelable>() {
    @Override public IntegerCell$$Parcelable createFromParcel(Parcel parcel) {
      return new IntegerCell$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public IntegerCell$$Parcelable[] newArray(int size) {
      return new IntegerCell$$Parcelable[size];
    }
  };

  public static IntegerCell read(Parcel parcel, IdentityCollection identityMap) {
    IntegerCell integerCell;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means the object is still being built further up the stack, so a back
      // reference to it cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (IntegerCell) identityMap.get(identity);
      }
    }
    // Reserve an id before reading the fields so instance loops can be detected.
    int reservation = identityMap.reserve();
    integerCell = new IntegerCell();
    // Putting the empty cell under the reservation before reading nested objects lets a loop back
    // to it be detected while fields are filled.
    identityMap.put(reservation, integerCell);
    InjectionUtil.setField(NumberCell.class, integerCell, "localeCountryCode", parcel.readString());
    integerCell.format = NumberCell$Format$$Parcelable.read(parcel, identityMap);
    InjectionUtil.setField(NumberCell.class, integerCell, "localeLanguageCode", parcel.readString());
    // The first readInt is the presence marker written above and the second is the value, so both
    // reads must stay in this order.
    integerCell.value = parcel.readInt() < 0
        ? null : Integer.valueOf(parcel.readInt());
    integerCell.typography = parcel.readString();
    integerCell.isModifiedOffline = parcel.readInt() == 1;
    integerCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
    integerCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
    integerCell.id = parcel.readString();
    integerCell.type = parcel.readString();
    integerCell.title = parcel.readString();
    integerCell.isHidden = parcel.readInt() == 1;
    // Re-registers the finished cell under the key read from the parcel so later references in the
    // same read return this instance.
    identityMap.put(identity, integerCell);
    return integerCell;
  }
}

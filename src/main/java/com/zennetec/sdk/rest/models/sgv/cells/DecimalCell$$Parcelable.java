/*
 * Converts DecimalCell objects to and from an Android Parcel using Parceler's identity tracking.
 * writeToParcel and CREATOR.createFromParcel start fresh IdentityCollections for the static write
 * and read. Other wrappers may share a collection with those methods. Two locale codes declared on
 * NumberCell are read and set by reflection through InjectionUtil rather than by direct field
 * access. read must take values in exactly the order write emits them.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DecimalCell$$Parcelable implements Parcelable, ParcelWrapper<DecimalCell> {

    private DecimalCell decimalCell;

    public DecimalCell$$Parcelable(DecimalCell cell) {
        this.decimalCell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(decimalCell, parcel, flags, new IdentityCollection());
    }

    public static void write(DecimalCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A cell already in identityMap is written only as its key, which read turns back into the
        // same instance.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key comes from put before any field, so nested writes that meet this cell again
            // emit a back-reference.
            parcel.writeInt(identityMap.put(cell));
            // localeCountryCode and localeLanguageCode are reached by reflection on NumberCell.
            // Renaming either field breaks both write and read at run time, not at compile time.
            parcel.writeString(InjectionUtil.getField(String.class, NumberCell.class, cell, "localeCountryCode"));
            // The Format block sits between the two locale strings, and read must keep that same
            // position.
            NumberCell$Format$$Parcelable.write(cell.format, parcel, flags, identityMap);
            parcel.writeString(InjectionUtil.getField(String.class, NumberCell.class, cell, "localeLanguageCode"));
            // A nullable Double takes a marker int: -1 for null, or 1 followed by the double.
            if (cell.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(cell.value);
            }
            parcel.writeString(cell.typography);
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            ActionModel$$Parcelable.write(cell.action, parcel, flags, identityMap);
            Cell$Style$$Parcelable.write(cell.style, parcel, flags, identityMap);
            parcel.writeString(cell.id);
            parcel.writeString(cell.type);
            parcel.writeString(cell.title);
            parcel.writeInt(cell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DecimalCell getParcel() {
        return decimalCell;
    }

    @SuppressWarnings("unchecked")
    public static DecimalCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the instance is still being filled in further up this read, so
            // returning it would expose a half-built cell.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DecimalCell) identityMap.get(identity);
        } else {
            // Reserving and storing the blank cell first makes any nested reference to it during
            // the field reads hit the reserved check.
            int i = identityMap.reserve();
            DecimalCell decimalCell = new DecimalCell();
            identityMap.put(i, decimalCell);

            String localeCountryCode = parcel.readString();
            // Setting the field by reflection mirrors the reflective read in write.
            InjectionUtil.setField(NumberCell.class, decimalCell, "localeCountryCode", localeCountryCode);
            NumberCell.Format format = NumberCell$Format$$Parcelable.read(parcel, identityMap);
            decimalCell.format = format;
            String localeLanguageCode = parcel.readString();
            InjectionUtil.setField(NumberCell.class, decimalCell, "localeLanguageCode", localeLanguageCode);
            // Any negative marker gives null; otherwise the next double is the value.
            Double value = parcel.readInt() < 0 ? null : parcel.readDouble();
            decimalCell.value = value;
            String typography = parcel.readString();
            decimalCell.typography = typography;
            Boolean isModifiedOffline = parcel.readInt() == 1;
            decimalCell.isModifiedOffline = isModifiedOffline;
            decimalCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            decimalCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            String id = parcel.readString();
            decimalCell.id = id;
            String type = parcel.readString();
            decimalCell.type = type;
            String title = parcel.readString();
            decimalCell.title = title;
            boolean isHidden = parcel.readInt() == 1;
            decimalCell.isHidden = isHidden;
            // The cell is registered under the key from the parcel so later back-references
            // resolve to it.
            identityMap.put(identity, decimalCell);

            return decimalCell;
        }
    }

    public static final Creator<DecimalCell$$Parcelable> CREATOR = new Creator<DecimalCell$$Parcelable>() {

        @Override
        public DecimalCell$$Parcelable[] newArray(int size) {
            return new DecimalCell$$Parcelable[size];
        }

        @Override
        public DecimalCell$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read keeps keys from other parcels out.
            return new DecimalCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };
}

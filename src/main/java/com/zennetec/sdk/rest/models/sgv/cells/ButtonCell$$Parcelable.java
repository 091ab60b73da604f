/*
 * Writes a ButtonCell to an Android Parcel and back. The action and style go through their own
 * helpers, which share one Parceler IdentityCollection so that a repeated instance is written once
 * and referred to by identity. The icon and theme go through the Parcel's own Parcelable mechanism
 * instead. read must match write value for value: button id, order, database value, click count,
 * icon, theme, text value, typography, offline flag, action, style, id, type, title and hidden
 * flag.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.SGVTheme;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ButtonCell$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.cells.ButtonCell>
{

    private com.zennetec.sdk.rest.models.sgv.cells.ButtonCell buttonCell;
    public static final Parcelable.Creator<ButtonCell$$Parcelable> CREATOR = new Parcelable.Creator<ButtonCell$$Parcelable>() {


        @Override
        public ButtonCell$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ButtonCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ButtonCell$$Parcelable[] newArray(int size) {
            return new ButtonCell$$Parcelable[size] ;
        }

    }
    ;

    public ButtonCell$$Parcelable(com.zennetec.sdk.rest.models.sgv.cells.ButtonCell buttonCell) {
        this.buttonCell = buttonCell;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(buttonCell, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.sgv.cells.ButtonCell buttonCell, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks a cell not yet written in this operation; for a known cell only its earlier
        // identity is written and its fields are skipped.
        int identity = identityMap.getKey(buttonCell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(buttonCell));
            parcel.writeString(buttonCell.buttonId);
            parcel.writeInt(buttonCell.order);
            parcel.writeString(buttonCell.dbValue);
            parcel.writeInt(buttonCell.clickCount);
            // writeParcelable records the object's class name before its data. The icon and theme
            // never enter identityMap, so a shared icon is written again at each use.
            parcel.writeParcelable(buttonCell.icon, flags);
            parcel.writeParcelable(buttonCell.theme, flags);
            parcel.writeString(buttonCell.value);
            parcel.writeString(buttonCell.typography);
            // Booleans are stored as 1 or 0.
            parcel.writeInt(buttonCell.isModifiedOffline ? 1 : 0);
            ActionModel$$Parcelable.write(buttonCell.action, parcel, flags, identityMap);
            Cell$Style$$Parcelable.write(buttonCell.style, parcel, flags, identityMap);
            parcel.writeString(buttonCell.id);
            parcel.writeString(buttonCell.type);
            parcel.writeString(buttonCell.title);
            parcel.writeInt(buttonCell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ButtonCell getParcel() {
        return buttonCell;
    }

    public static com.zennetec.sdk.rest.models.sgv.cells.ButtonCell read(android.os.Parcel parcel, IdentityCollection identityMap) {
        com.zennetec.sdk.rest.models.sgv.cells.ButtonCell buttonCell;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity is one whose read is still in progress higher up, so the data
            // loops back into an unfinished cell.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.sdk.rest.models.sgv.cells.ButtonCell) identityMap.get(identity);
        } else {
            // Storing the new cell under a reserved identity before reading nested values lets a
            // back-reference from the action or style resolve to this cell.
            int reservedIdentity = identityMap.reserve();
            buttonCell = new com.zennetec.sdk.rest.models.sgv.cells.ButtonCell();
            identityMap.put(reservedIdentity, buttonCell);
            buttonCell.buttonId = parcel.readString();
            buttonCell.order = parcel.readInt();
            buttonCell.dbValue = parcel.readString();
            buttonCell.clickCount = parcel.readInt();
            // This class's class loader is passed so the Parcel can find the classes named when
            // icon and theme were written; the cast fails if a different type was stored.
            buttonCell.icon = (IconModel) parcel.readParcelable(com.zennetec.sdk.rest.models.sgv.cells.ButtonCell$$Parcelable.class.getClassLoader());
            buttonCell.theme = (SGVTheme) parcel.readParcelable(com.zennetec.sdk.rest.models.sgv.cells.ButtonCell$$Parcelable.class.getClassLoader());
            buttonCell.value = parcel.readString();
            buttonCell.typography = parcel.readString();
            // Any value other than 1 reads as false.
            buttonCell.isModifiedOffline = parcel.readInt() == 1;
            buttonCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            buttonCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            buttonCell.id = parcel.readString();
            buttonCell.type = parcel.readString();
            buttonCell.title = parcel.readString();
            buttonCell.isHidden = parcel.readInt() == 1;
            // The cell is registered under the identity read from the parcel, so later references
            // to it return this object.
            identityMap.put(identity, buttonCell);
        }
        return buttonCell;
    }

}

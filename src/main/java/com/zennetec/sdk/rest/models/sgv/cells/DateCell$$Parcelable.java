/*
 * Converts DateCell objects to and from an Android Parcel with Parceler's identity tracking. The
 * wrapper holds one cell. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read. Other wrappers can call those with
 * a shared collection, so a cell reached twice is written once. read must consume values in
 * exactly the order write emits them, including the nested ActionModel and Cell style blocks.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DateCell$$Parcelable implements Parcelable, ParcelWrapper<DateCell> {

    private DateCell dateCell;

    public DateCell$$Parcelable(DateCell cell) {
        this.dateCell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dateCell, parcel, flags, new IdentityCollection());
    }

    public static void write(DateCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a cell not yet written; otherwise only its existing key is written
        // as a back-reference and the fields are skipped.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the cell and returns its new key, and this happens before the nested
            // writes so anything reaching this cell again gets a back-reference.
            parcel.writeInt(identityMap.put(cell));
            // A nullable Long takes a marker int: -1 for null, or 1 followed by the long.
            if (cell.milliseconds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(cell.milliseconds);
            }
            // Booleans travel as ints, 1 for true and 0 for false.
            parcel.writeInt(cell.useUtcTimeZone ? 1 : 0);
            parcel.writeString(cell.dateFormat);
            parcel.writeString(cell.formattedDate);
            parcel.writeString(cell.epochDate);
            parcel.writeString(cell.formattedTimeAgoString);
            parcel.writeString(cell.typography);
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            // The nested writers share identityMap, so keys stay unique across the whole parcel.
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
    public DateCell getParcel() {
        return dateCell;
    }

    @SuppressWarnings("unchecked")
    public static DateCell read(Parcel parcel, IdentityCollection identityMap) {
        // This int is either a back-reference key or the key assigned when the cell was first
        // written.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance still being built further up this same read,
            // so it cannot be handed out yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DateCell) identityMap.get(identity);
        } else {
            // The slot is reserved and the blank cell stored in it before any field is read, so
            // nested reads see it as in progress.
            int i = identityMap.reserve();
            DateCell dateCell = new DateCell();
            identityMap.put(i, dateCell);

            // Any negative marker yields null; otherwise the next long is the value.
            dateCell.milliseconds = parcel.readInt() < 0 ? null : parcel.readLong();
            boolean useUtcTimeZone = (parcel.readInt() == 1);
            dateCell.useUtcTimeZone = useUtcTimeZone;
            dateCell.dateFormat = parcel.readString();
            dateCell.formattedDate = parcel.readString();
            dateCell.epochDate = parcel.readString();
            dateCell.formattedTimeAgoString = parcel.readString();
            dateCell.typography = parcel.readString();
            Boolean isModifiedOffline = (parcel.readInt() == 1);
            dateCell.isModifiedOffline = isModifiedOffline;
            dateCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            dateCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            String id = parcel.readString();
            dateCell.id = id;
            String type = parcel.readString();
            dateCell.type = type;
            String title = parcel.readString();
            dateCell.title = title;
            boolean isHidden = (parcel.readInt() == 1);
            dateCell.isHidden = isHidden;
            // Storing the finished cell under the key from the parcel lets later back-references
            // to that key return this instance.
            identityMap.put(identity, dateCell);

            return dateCell;
        }
    }

    public static final Creator<DateCell$$Parcelable> CREATOR = new Creator<DateCell$$Parcelable>() {

        @Override
        public DateCell$$Parcelable[] newArray(int size) {
            return new DateCell$$Parcelable[size];
        }

        @Override
        public DateCell$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a new IdentityCollection, so keys from another parcel
            // never resolve here.
            return new DateCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };
}

/*
 * Parcels a ChecklistCell by writing an identity key, its own fields, the item list and then the
 * inherited Cell fields. Nested Items, the ActionModel and the Style go through their own wrappers
 * on the same IdentityCollection. read rebuilds the cell in the identical order. The transient
 * fulfilled LiveData is not written, so an unparcelled cell gets the fresh one its field
 * initializer creates, holding false.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ChecklistCell$$Parcelable implements Parcelable, ParcelWrapper<ChecklistCell> {

    private ChecklistCell checklistCell$$0;

    public ChecklistCell$$Parcelable(ChecklistCell checklistCell$$0) {
        this.checklistCell$$0 = checklistCell$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(checklistCell$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ChecklistCell checklistCell, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(checklistCell);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // On first occurrence the freshly assigned key comes before the body, so read can
            // register the cell under it.
            parcel$$1.writeInt(identityMap$$0.put(checklistCell));
            parcel$$1.writeString(checklistCell.valueFieldId);
            parcel$$1.writeLong(checklistCell.modified);
            parcel$$1.writeString(checklistCell.listItemIdFieldId);
            if (checklistCell.items == null) {
                // -1 marks a null list, distinct from 0 for an empty one; read maps any negative
                // count back to null.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(checklistCell.items.size());
                for (ChecklistCell.Item item : checklistCell.items) {
                    // Items share this IdentityCollection, so an Item object that appears twice in
                    // the same parcel is written in full once and as a bare key afterwards.
                    ChecklistCell$Item$$Parcelable.write(item, parcel$$1, flags, identityMap$$0);
                }
            }

            parcel$$1.writeString(checklistCell.typography);
            // Booleans are sent as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(checklistCell.isModifiedOffline ? 1 : 0);

            // Action and style go through their own wrappers, each writing its identity key first,
            // so this cell's layout depends on theirs staying stable.
            ActionModel$$Parcelable.write(checklistCell.action, parcel$$1, flags, identityMap$$0);
            Cell$Style$$Parcelable.write(checklistCell.style, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(checklistCell.id);
            parcel$$1.writeString(checklistCell.type);
            parcel$$1.writeString(checklistCell.title);
            parcel$$1.writeInt(checklistCell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChecklistCell getParcel() {
        return checklistCell$$0;
    }

    public static final Parcelable.Creator<ChecklistCell$$Parcelable> CREATOR = new Creator<ChecklistCell$$Parcelable>() {
        @Override
        public ChecklistCell$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ChecklistCell$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChecklistCell$$Parcelable[] newArray(int size) {
            return new ChecklistCell$$Parcelable[size];
        }
    };

    public static ChecklistCell read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int object$$0 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(object$$0)) {
            if (identityMap$$1.isReserved(object$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChecklistCell) identityMap$$1.get(object$$0);
        }
        ChecklistCell checklistCell;
        // A slot is reserved and the empty cell bound to it before any field is read, so the
        // nested reads below run while the cell already has an entry in the map.
        int i$$0 = identityMap$$1.reserve();
        checklistCell = new ChecklistCell();
        identityMap$$1.put(i$$0, checklistCell);
        checklistCell.valueFieldId = parcel$$3.readString();
        checklistCell.modified = parcel$$3.readLong();
        checklistCell.listItemIdFieldId = parcel$$3.readString();
        int count$$0 = parcel$$3.readInt();
        // A negative count restores null; getItems still hands callers an empty list, and isEmpty
        // reports true.
        if (count$$0 < 0) {
            checklistCell.items = null;
        } else {
            ArrayList<ChecklistCell.Item> items$$0 = new ArrayList<ChecklistCell.Item>(count$$0);
            // For a count of 3 this reads three Items in sequence, and any already seen in this
            // parcel come back as the same instance.
            for (int i$$1 = 0; i$$1 < count$$0; i$$1++) {
                ChecklistCell.Item item$$0 = ChecklistCell$Item$$Parcelable.read(parcel$$3, identityMap$$1);
                items$$0.add(item$$0);
            }
            checklistCell.items = items$$0;
        }

        checklistCell.typography = parcel$$3.readString();
        checklistCell.isModifiedOffline = parcel$$3.readInt() == 1;

        checklistCell.action = ActionModel$$Parcelable.read(parcel$$3, identityMap$$1);
        checklistCell.style = Cell$Style$$Parcelable.read(parcel$$3, identityMap$$1);
        checklistCell.id = parcel$$3.readString();
        checklistCell.type = parcel$$3.readString();
        checklistCell.title = parcel$$3.readString();
        checklistCell.isHidden = parcel$$3.readInt() == 1;
        // Registering under the parcel's key comes last, after every field is filled.
        identityMap$$1.put(object$$0, checklistCell);
        return checklistCell;
    }
}

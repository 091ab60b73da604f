/*
 * Writes an AttachmentCell to an Android Parcel and restores it. Each attachment, the edit and
 * remove models, the action and the style go to their own Parcelable helpers, which share the same
 * Parceler IdentityCollection. That shared map lets an instance reached twice in one graph be
 * written once and come back as a single object. read must consume values in exactly the order
 * write produced them; a field reordered or added on only one side shifts every later value.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.Attachment$$Parcelable;
import com.zennetec.sdk.rest.models.general.Edit$$Parcelable;
import com.zennetec.sdk.rest.models.general.Remove$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AttachmentCell$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell>
{

    private com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell;
    public static final Parcelable.Creator<AttachmentCell$$Parcelable> CREATOR = new Parcelable.Creator<AttachmentCell$$Parcelable>() {


        @Override
        public AttachmentCell$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new AttachmentCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AttachmentCell$$Parcelable[] newArray(int size) {
            return new AttachmentCell$$Parcelable[size] ;
        }

    }
    ;

    public AttachmentCell$$Parcelable(com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell) {
        this.attachmentCell = attachmentCell;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write means identities are unique only
        // within this one parcel operation.
        write(attachmentCell, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means the cell has not been written yet; a known cell is written as its
        // identity number alone.
        int identity = identityMap.getKey(attachmentCell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(attachmentCell));
            // A null list is written as a count of -1, which differs from an empty list written as
            // 0, so read can restore null and empty separately.
            if (attachmentCell.attachments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(attachmentCell.attachments.size());
                for (com.zennetec.sdk.rest.models.general.Attachment attachment : attachmentCell.attachments) {
                    Attachment$$Parcelable.write(attachment, parcel, flags, identityMap);
                }
            }
            Edit$$Parcelable.write(attachmentCell.edit, parcel, flags, identityMap);
            Remove$$Parcelable.write(attachmentCell.remove, parcel, flags, identityMap);
            parcel.writeString(attachmentCell.typography);
            // Booleans are stored as ints, 1 for true and 0 for false.
            parcel.writeInt(attachmentCell.isModifiedOffline ? 1 : 0);
            ActionModel$$Parcelable.write(attachmentCell.action, parcel, flags, identityMap);
            Cell$Style$$Parcelable.write(attachmentCell.style, parcel, flags, identityMap);
            parcel.writeString(attachmentCell.id);
            parcel.writeString(attachmentCell.type);
            parcel.writeString(attachmentCell.title);
            parcel.writeInt(attachmentCell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AttachmentCell getParcel() {
        return attachmentCell;
    }

    public static com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell read(android.os.Parcel parcel, IdentityCollection identityMap) {
        com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell;
        java.util.ArrayList<com.zennetec.sdk.rest.models.general.Attachment> attachments;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the stream points back at a cell whose own read has not
            // finished.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell) identityMap.get(identity);
        } else {
            // The cell is registered under a reserved identity before any nested read, so a nested
            // back-reference resolves to this same instance instead of recursing.
            int reservedIdentity = identityMap.reserve();
            attachmentCell = new com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell();
            identityMap.put(reservedIdentity, attachmentCell);
            int count = parcel.readInt();
            // Any negative count, as written for a null list, gives null. A count of 2 reads two
            // attachments, in order, into a list sized 2.
            if (count < 0) {
                attachments = null;
            } else {
                attachments = new java.util.ArrayList<com.zennetec.sdk.rest.models.general.Attachment>(count);
                for (int i = 0; i < count; i++) {
                    attachments.add(Attachment$$Parcelable.read(parcel, identityMap));
                }
            }
            attachmentCell.attachments = attachments;
            attachmentCell.edit = Edit$$Parcelable.read(parcel, identityMap);
            attachmentCell.remove = Remove$$Parcelable.read(parcel, identityMap);
            attachmentCell.typography = parcel.readString();
            // Only exactly 1 reads as true; any other value is false.
            attachmentCell.isModifiedOffline = parcel.readInt() == 1;
            attachmentCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            attachmentCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            attachmentCell.id = parcel.readString();
            attachmentCell.type = parcel.readString();
            attachmentCell.title = parcel.readString();
            attachmentCell.isHidden = parcel.readInt() == 1;
            // Registers the finished cell under the identity read from the parcel, so later
            // references in this read return it.
            identityMap.put(identity, attachmentCell);
        }
        return attachmentCell;
    }

}

/*
 * Writes and rebuilds an AttachmentActionModel field by field in a Parcel. write and read must
 * handle the same fields in the same order: identity, attachment, action id, offline scripts as a
 * count and then each item, availability as 1 or 0, and finally the type's enum name. The
 * attachment goes through Attachment$$Parcelable with the shared identity cache. CREATOR and
 * writeToParcel each open a fresh IdentityCollection, while the static read and write pass theirs
 * along, so repeated objects in one pass are written once.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.general.Attachment$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AttachmentActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<AttachmentActionModel>
{

    private AttachmentActionModel attachmentActionModel$$0;
    public static final android.os.Parcelable.Creator<AttachmentActionModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AttachmentActionModel$$Parcelable>() {


        @Override
        public AttachmentActionModel$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read gets a fresh cache, mirroring the fresh cache used by
            // writeToParcel.
            return new AttachmentActionModel$$Parcelable(AttachmentActionModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AttachmentActionModel$$Parcelable[] newArray(int i)
        {
            return new AttachmentActionModel$$Parcelable[i];
        }

    }
;

    public AttachmentActionModel$$Parcelable(AttachmentActionModel attachmentActionModel$$2)
    {
        attachmentActionModel$$0 = attachmentActionModel$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public AttachmentActionModel getParcel()
    {
        return attachmentActionModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(attachmentActionModel$$0, parcel, i, new IdentityCollection());
    }

    public static AttachmentActionModel read(Parcel parcel, IdentityCollection parcelidentitycache)
    {
        int identity = parcel.readInt();
        // An identity already in the cache is either a finished model, returned as is, or a
        // reserved slot for one still being filled, which means a reference loop and aborts the
        // read.
        if(parcelidentitycache.containsKey(identity))
        {
            if(parcelidentitycache.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (AttachmentActionModel) parcelidentitycache.get(identity);
        } else
        {
            // A key is reserved and the empty instance stored under it before any field is read;
            // the instance is stored under the written identity only after every field is filled.
            int i = parcelidentitycache.reserve();
            AttachmentActionModel attachmentactionmodel = new AttachmentActionModel();
            parcelidentitycache.put(i, attachmentactionmodel);
            attachmentactionmodel.attachment = Attachment$$Parcelable.read(parcel, parcelidentitycache);
            attachmentactionmodel.actionId = parcel.readString();
            int size = parcel.readInt();
            ArrayList<OfflineScript> list;
            // A negative count stands for a null list, so null and empty survive separately: -1
            // gives null, 0 gives an empty ArrayList, and 2 reads two OfflineScript parcelables.
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList<>(size);
                for(int n = 0; n < size; n++)
                    list.add((OfflineScript) parcel.readParcelable(AttachmentActionModel$$Parcelable.class.getClassLoader()));
            }
            attachmentactionmodel.offlineScripts = list;
            // Only 1 reads as true; the writer always emits 1 or 0.
            attachmentactionmodel.isAvailableOffline = parcel.readInt() == 1;
            String s = parcel.readString();
            // The stored name must match an ActionType constant, or Enum.valueOf throws
            // IllegalArgumentException. A null string restores a null type, which getType later
            // reports as REDIRECTION.
            attachmentactionmodel.type = s != null ? Enum.valueOf(ActionType.class, s) : null;
            parcelidentitycache.put(identity, attachmentactionmodel);
            return attachmentactionmodel;
        }
    }

    public static void write(AttachmentActionModel attachmentactionmodel, Parcel parcel, int i, IdentityCollection parcelidentitycache)
    {
        int j = parcelidentitycache.getKey(attachmentactionmodel);
        // -1 from getKey means this model has not been seen in this pass; put assigns the key that
        // is written ahead of the fields. A model already written is emitted as its key alone.
        if(j == -1)
        {
            parcel.writeInt(parcelidentitycache.put(attachmentactionmodel));
            Attachment$$Parcelable.write(attachmentactionmodel.attachment, parcel, i, parcelidentitycache);
            parcel.writeString(attachmentactionmodel.actionId);
            List<OfflineScript> offlineScripts = attachmentactionmodel.offlineScripts;
            if(offlineScripts == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(offlineScripts.size());
                // writeParcelable records each script's class along with its contents, so
                // readParcelable on the read side can recreate it.
                for(OfflineScript script : attachmentactionmodel.offlineScripts)
                    parcel.writeParcelable(script, i);
            }
            parcel.writeInt(attachmentactionmodel.isAvailableOffline ? 1 : 0);
            ActionType type = attachmentactionmodel.type;
            parcel.writeString(type == null ? null : type.name());
        } else
        {
            parcel.writeInt(j);
        }
    }

}

/*
 * Moves an AttachmentActivityModel through an Android Parcel field by field, without going through
 * ActivityModel's converter. write and read must keep the same field order: file name, size,
 * content type, URL, date, color, offline flag, title, type, then participant. Both share their
 * IdentityCollection with ParticipantModel$$Parcelable, so an activity or participant met twice in
 * one parcel is written once and referenced by key afterwards. CREATOR starts each top-level read
 * with an empty collection.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ConstantConditions", "TryWithIdenticalCatches"})
public class AttachmentActivityModel$$Parcelable implements Parcelable, ParcelWrapper<AttachmentActivityModel>
{
    private AttachmentActivityModel attachmentActivityModel;
    public static final Creator<AttachmentActivityModel$$Parcelable> CREATOR = new Creator<AttachmentActivityModel$$Parcelable>()
    {
        @Override
        public AttachmentActivityModel$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            // Each top-level read gets its own IdentityCollection, so a key from this parcel
            // resolves only to an instance built from this parcel.
            return new AttachmentActivityModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public AttachmentActivityModel$$Parcelable[] newArray(int size)
        {
            return new AttachmentActivityModel$$Parcelable[size];
        }
    };

    public AttachmentActivityModel$$Parcelable(AttachmentActivityModel attachmentActivityModel$$1)
    {
        attachmentActivityModel = attachmentActivityModel$$1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Because the collection is new on each call, identity sharing covers only this write and
        // the nested writes it makes.
        write(attachmentActivityModel, out, flags, new IdentityCollection());
    }

    public static void write(AttachmentActivityModel attachmentActivityModel$$2, Parcel parcel$$1, int parcelableFlags, IdentityCollection identityMap$$1)
    {
        // A result of -1 means the instance has not been written yet, so it gets a new key
        // followed by its fields; otherwise only the existing key is written.
        int identity$$1 = identityMap$$1.getKey(attachmentActivityModel$$2);
        if (identity$$1 != -1)
        {
            parcel$$1.writeInt(identity$$1);
        }
        else
        {
            parcel$$1.writeInt(identityMap$$1.put(attachmentActivityModel$$2));
            parcel$$1.writeString(attachmentActivityModel$$2.fileName);
            parcel$$1.writeInt(attachmentActivityModel$$2.fileSize);
            parcel$$1.writeString(attachmentActivityModel$$2.contentType);
            // A null URL is written as a null marker, which readParcelable turns back into null;
            // the flags pass through to UrlModel's own write.
            parcel$$1.writeParcelable(attachmentActivityModel$$2.url, parcelableFlags);
            parcel$$1.writeLong(attachmentActivityModel$$2.date);
            parcel$$1.writeString(attachmentActivityModel$$2.color);
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(attachmentActivityModel$$2.isModifiedOffline ? 1 : 0);
            parcel$$1.writeString(attachmentActivityModel$$2.title);
            parcel$$1.writeString(attachmentActivityModel$$2.type);
            // The participant goes last and uses the same identity collection, so a participant
            // shared by several activities in one parcel is written once.
            ParticipantModel$$Parcelable.write(attachmentActivityModel$$2.participant, parcel$$1, parcelableFlags, identityMap$$1);
        }
    }

    @Override
    public AttachmentActivityModel getParcel()
    {
        return attachmentActivityModel;
    }

    public static AttachmentActivityModel read(Parcel parcel$$2, IdentityCollection identityMap$$2)
    {
        int identity$$2 = parcel$$2.readInt();
        if (identityMap$$2.containsKey(identity$$2))
        {
            // A known but reserved key points to an instance still being filled higher up in this
            // read, so it is not handed out and reading stops with an exception.
            if (identityMap$$2.isReserved(identity$$2))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (AttachmentActivityModel) identityMap$$2.get(identity$$2);
            }
        }
        else
        {
            AttachmentActivityModel attachmentActivityModel$$3;
            int int$$0;

            // The empty instance is registered under a reserved key before its fields are read. It
            // is registered under the identity read from the parcel only after every field,
            // including the participant, is set.
            int reservation$$0 = identityMap$$2.reserve();
            attachmentActivityModel$$3 = new AttachmentActivityModel();
            identityMap$$2.put(reservation$$0, attachmentActivityModel$$3);
            attachmentActivityModel$$3.fileName = parcel$$2.readString();
            attachmentActivityModel$$3.fileSize = parcel$$2.readInt();
            attachmentActivityModel$$3.contentType = parcel$$2.readString();
            // UrlModel is loaded with this wrapper's class loader, and a null marker leaves url
            // null.
            attachmentActivityModel$$3.url = ((UrlModel) parcel$$2.readParcelable(AttachmentActivityModel$$Parcelable.class.getClassLoader()));
            attachmentActivityModel$$3.date = parcel$$2.readLong();
            attachmentActivityModel$$3.color = parcel$$2.readString();
            int$$0 = parcel$$2.readInt();
            attachmentActivityModel$$3.isModifiedOffline = int$$0 == 1;
            attachmentActivityModel$$3.title = parcel$$2.readString();
            attachmentActivityModel$$3.type = parcel$$2.readString();
            attachmentActivityModel$$3.participant = ParticipantModel$$Parcelable.read(parcel$$2, identityMap$$2);
            identityMap$$2.put(identity$$2, attachmentActivityModel$$3);
            return attachmentActivityModel$$3;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

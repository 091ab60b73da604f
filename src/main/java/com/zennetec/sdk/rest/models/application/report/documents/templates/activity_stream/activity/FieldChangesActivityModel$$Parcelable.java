/*
 * Turns a FieldChangesActivityModel into a flat run of parcel values and back. writeToParcel and
 * the CREATOR each start a fresh IdentityCollection and pass it to the static write or read. The
 * participant's codec shares that map, so one map tracks every object in a parcel. Each object is
 * written as an int key, followed only on its first appearance by its change list, the inherited
 * activity fields and its participant. read walks the same order and returns the already rebuilt
 * instance when it meets a known key.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ConstantConditions", "TryWithIdenticalCatches"})
public class FieldChangesActivityModel$$Parcelable implements Parcelable, ParcelWrapper<FieldChangesActivityModel>
{
    // The model this wrapper carries, which getParcel hands back unchanged.
    private FieldChangesActivityModel fieldChangesActivityModel;
    // Android uses this to rebuild wrappers from a parcel; each createFromParcel starts with an
    // empty identity map, so back-references never reach across parcels.
    public static final Creator<FieldChangesActivityModel$$Parcelable> CREATOR = new Creator<FieldChangesActivityModel$$Parcelable>()
    {
        @Override
        public FieldChangesActivityModel$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new FieldChangesActivityModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public FieldChangesActivityModel$$Parcelable[] newArray(int size)
        {
            return new FieldChangesActivityModel$$Parcelable[size];
        }
    };

    public FieldChangesActivityModel$$Parcelable(FieldChangesActivityModel fieldChangesActivityModel$$1)
    {
        fieldChangesActivityModel = fieldChangesActivityModel$$1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // A new identity map on each call means the model's first appearance in this parcel is
        // always written in full.
        write(fieldChangesActivityModel, out, flags, new IdentityCollection());
    }

    // The field order written here must match the read order in read exactly; adding, removing or
    // reordering a field means changing both.
    public static void write(FieldChangesActivityModel fieldChangesActivityModel$$2, Parcel parcel$$1, int parcelableFlags, IdentityCollection identityMap$$1)
    {
        // getKey gives -1 for an instance this map has not written yet; any other value is the key
        // it was given earlier.
        int identity$$1 = identityMap$$1.getKey(fieldChangesActivityModel$$2);
        if (identity$$1 != -1)
        {
            // Only the key goes out here, so the reader must already have rebuilt this instance
            // from an earlier point in the same parcel.
            parcel$$1.writeInt(identity$$1);
        }
        else
        {
            // The identity key is written first so repeated references to the same instance become
            // a single int.
            parcel$$1.writeInt(identityMap$$1.put(fieldChangesActivityModel$$2));
            // Each change is written as its title then its description, after the count; a null
            // list is written as -1.
            if (fieldChangesActivityModel$$2.fieldChanges == null)
            {
                parcel$$1.writeInt(-1);
            }
            else
            {
                parcel$$1.writeInt(fieldChangesActivityModel$$2.fieldChanges.size());
                for (FieldChangesActivityModel.FieldChange change : fieldChangesActivityModel$$2.fieldChanges)
                {
                    parcel$$1.writeString(change.title);
                    parcel$$1.writeString(change.description);
                }
            }
            // From here the inherited activity fields follow in a fixed order: date, color,
            // offline flag, title, type, then the participant.
            parcel$$1.writeLong(fieldChangesActivityModel$$2.date);
            parcel$$1.writeString(fieldChangesActivityModel$$2.color);
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel$$1.writeInt(fieldChangesActivityModel$$2.isModifiedOffline ? 1 : 0);
            parcel$$1.writeString(fieldChangesActivityModel$$2.title);
            parcel$$1.writeString(fieldChangesActivityModel$$2.type);
            // The participant goes through its own identity-aware writer with the same map, so
            // shared participants are written once.
            ParticipantModel$$Parcelable.write(fieldChangesActivityModel$$2.participant, parcel$$1, parcelableFlags, identityMap$$1);
        }
    }

    @Override
    public FieldChangesActivityModel getParcel()
    {
        return fieldChangesActivityModel;
    }

    // Must consume exactly what write produced, in the same order; a read that is off by one value
    // shifts every field after it.
    public static FieldChangesActivityModel read(Parcel parcel$$2, IdentityCollection identityMap$$2)
    {
        int identity$$2 = parcel$$2.readInt();
        if (identityMap$$2.containsKey(identity$$2))
        {
            // A key that is only reserved has no finished object to return, so reading stops with
            // an exception.
            if (identityMap$$2.isReserved(identity$$2))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                // Back-reference: the same Java instance is returned, so objects that were shared
                // before writing stay shared after reading.
                return (FieldChangesActivityModel) identityMap$$2.get(identity$$2);
            }
        }
        else
        {
            FieldChangesActivityModel fieldChangesActivityModel$$3;
            int int$$0;

            // A key is reserved and the new object is registered under it before its fields are
            // read, so a nested reference back to this object resolves to it instead of recursing.
            int reservation$$0 = identityMap$$2.reserve();
            fieldChangesActivityModel$$3 = new FieldChangesActivityModel();
            identityMap$$2.put(reservation$$0, fieldChangesActivityModel$$3);
            // A count of -1, or any negative value, leaves fieldChanges null, matching a null list
            // from write; 0 gives an empty list, and 2 is followed by four strings that make two
            // changes.
            int changeCount = parcel$$2.readInt();
            if (changeCount >= 0)
            {
                fieldChangesActivityModel$$3.fieldChanges = new ArrayList<>(changeCount);
                for (int i = 0; i < changeCount; i++)
                {
                    // Changes are not identity-tracked, so one FieldChange listed twice is written
                    // twice and comes back as two equal but separate objects.
                    FieldChangesActivityModel.FieldChange change = new FieldChangesActivityModel.FieldChange();
                    change.title = parcel$$2.readString();
                    change.description = parcel$$2.readString();
                    fieldChangesActivityModel$$3.fieldChanges.add(change);
                }
            }
            fieldChangesActivityModel$$3.date = parcel$$2.readLong();
            fieldChangesActivityModel$$3.color = parcel$$2.readString();
            int$$0 = parcel$$2.readInt();
            // Any value other than 1 reads as false.
            fieldChangesActivityModel$$3.isModifiedOffline = int$$0 == 1;
            fieldChangesActivityModel$$3.title = parcel$$2.readString();
            fieldChangesActivityModel$$3.type = parcel$$2.readString();
            // Reads with the shared map, so a participant already rebuilt earlier in this parcel
            // comes back as the same object.
            fieldChangesActivityModel$$3.participant = ParticipantModel$$Parcelable.read(parcel$$2, identityMap$$2);
            // After all fields are read, the object is stored under the key taken from the parcel,
            // so later references carrying that key return it.
            identityMap$$2.put(identity$$2, fieldChangesActivityModel$$3);
            return fieldChangesActivityModel$$3;
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

}

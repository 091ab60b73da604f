/*
 * Flattens a NoteActivityModel into a Parcel and rebuilds it, tracking object identity in an
 * IdentityCollection that it shares with the participant's codec. writeToParcel and
 * CREATOR.createFromParcel each start a new map and call the static write and read. Those two must
 * visit the fields in the same order: text, the work-note flag, then the inherited date, color,
 * offline flag, title, type and participant. An object already written to the parcel goes out as
 * its key alone, and read turns that key back into the instance it rebuilt earlier.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ConstantConditions", "TryWithIdenticalCatches"})
public class NoteActivityModel$$Parcelable implements Parcelable, ParcelWrapper<NoteActivityModel>
{
    // Held only so writeToParcel can write it and getParcel can hand it back.
    private NoteActivityModel noteActivityModel;
    public static final Creator<NoteActivityModel$$Parcelable> CREATOR = new Creator<NoteActivityModel$$Parcelable>()
    {
        @Override
        public NoteActivityModel$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new NoteActivityModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public NoteActivityModel$$Parcelable[] newArray(int size)
        {
            return new NoteActivityModel$$Parcelable[size];
        }
    };

    public NoteActivityModel$$Parcelable(NoteActivityModel noteActivityModel$$1)
    {
        noteActivityModel = noteActivityModel$$1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        write(noteActivityModel, out, flags, new IdentityCollection());
    }

    // The field order written here must match the read order in read exactly; adding, removing or
    // reordering a field means changing both.
    public static void write(NoteActivityModel noteActivityModel$$2, Parcel parcel$$1, int parcelableFlags, IdentityCollection identityMap$$1)
    {
        // -1 means this map has not seen the instance; otherwise the earlier key is written again.
        int identity$$1 = identityMap$$1.getKey(noteActivityModel$$2);
        if (identity$$1 != -1)
        {
            parcel$$1.writeInt(identity$$1);
        }
        else
        {
            // The identity key is written first so repeated references to the same instance become
            // a single int.
            parcel$$1.writeInt(identityMap$$1.put(noteActivityModel$$2));
            parcel$$1.writeString(noteActivityModel$$2.text);
            // Stored as 1 or 0, and the reader treats only 1 as true.
            parcel$$1.writeInt(noteActivityModel$$2.isWorkNote ? 1 : 0);
            // The inherited activity fields start here and must keep this order.
            parcel$$1.writeLong(noteActivityModel$$2.date);
            parcel$$1.writeString(noteActivityModel$$2.color);
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel$$1.writeInt(noteActivityModel$$2.isModifiedOffline ? 1 : 0);
            parcel$$1.writeString(noteActivityModel$$2.title);
            parcel$$1.writeString(noteActivityModel$$2.type);
            // The participant goes through its own identity-aware writer with the same map, so
            // shared participants are written once.
            ParticipantModel$$Parcelable.write(noteActivityModel$$2.participant, parcel$$1, parcelableFlags, identityMap$$1);
        }
    }

    @Override
    public NoteActivityModel getParcel()
    {
        return noteActivityModel;
    }

    public static NoteActivityModel read(Parcel parcel$$2, IdentityCollection identityMap$$2)
    {
        // This first int is either a back-reference or the key of a new object whose fields
        // follow.
        int identity$$2 = parcel$$2.readInt();
        if (identityMap$$2.containsKey(identity$$2))
        {
            if (identityMap$$2.isReserved(identity$$2))
            {
                // Reached when the key is only reserved and not yet bound to a finished object;
                // reading cannot continue.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                // Back-reference: returns the same instance rebuilt earlier in this parcel.
                return (NoteActivityModel) identityMap$$2.get(identity$$2);
            }
        }
        else
        {
            NoteActivityModel noteActivityModel$$3;
            int int$$0;

            // A key is reserved and the new object is registered under it before its fields are
            // read, so a nested reference back to this object resolves to it instead of recursing.
            int reservation$$0 = identityMap$$2.reserve();
            noteActivityModel$$3 = new NoteActivityModel();
            identityMap$$2.put(reservation$$0, noteActivityModel$$3);
            // A null text written by write reads back as null; getText turns it into an empty
            // string for callers.
            noteActivityModel$$3.text = parcel$$2.readString();
            // Only 1 reads as true, so 0 or any other value gives false.
            noteActivityModel$$3.isWorkNote = parcel$$2.readInt() == 1;
            noteActivityModel$$3.date = parcel$$2.readLong();
            noteActivityModel$$3.color = parcel$$2.readString();
            int$$0 = parcel$$2.readInt();
            // Any value other than 1 reads as false.
            noteActivityModel$$3.isModifiedOffline = int$$0 == 1;
            noteActivityModel$$3.title = parcel$$2.readString();
            noteActivityModel$$3.type = parcel$$2.readString();
            // The participant's read shares this map, so a participant met earlier in the parcel
            // comes back as the same object.
            noteActivityModel$$3.participant = ParticipantModel$$Parcelable.read(parcel$$2, identityMap$$2);
            // After all fields are read, the object is stored under the key taken from the parcel,
            // so later references carrying that key return it.
            identityMap$$2.put(identity$$2, noteActivityModel$$3);
            return noteActivityModel$$3;
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

}

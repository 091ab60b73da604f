/*
 * Parcels a participant's initials, image URL and title and restores them, using the same
 * key-then-fields scheme as the template wrappers. write emits a key and then, for a participant
 * not yet seen in the current round, the three values. read returns the cached instance for a
 * known key or builds a new one, reading the values in the same order. writeToParcel and CREATOR
 * each start a fresh identity cache, while other static callers can pass their own to share
 * instances.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ParticipantModel$$Parcelable implements Parcelable, ParcelWrapper<ParticipantModel> {
    private ParticipantModel participantModel$$0;

    public ParticipantModel$$Parcelable(ParticipantModel participantModel$$2) {
        participantModel$$0 = participantModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(participantModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The layout is the key, then initials, image URL and title; read must consume them in exactly
     * this order.
     */
    public static void write(ParticipantModel participantModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityCache$$0) {
        int identity$$0 = identityCache$$0.getKey(participantModel$$1);
        if (identity$$0 != -1) {
            // Repeat of a participant already written: only its key, which read resolves to the
            // earlier instance.
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCache$$0.put(participantModel$$1));
            parcel$$1.writeString(participantModel$$1.initials);
            // The image URL goes through Android's Parcelable path, outside this identity cache.
            parcel$$1.writeParcelable(participantModel$$1.imageUrl, flags);
            parcel$$1.writeString(participantModel$$1.title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ParticipantModel getParcel() {
        return participantModel$$0;
    }

    public static final Parcelable.Creator<ParticipantModel$$Parcelable> CREATOR = new Parcelable.Creator<ParticipantModel$$Parcelable>() {
        @Override
        public ParticipantModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ParticipantModel$$Parcelable(ParticipantModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ParticipantModel$$Parcelable[] newArray(int size) {
            return new ParticipantModel$$Parcelable[size];
        }
    };

    /**
     * Rebuilds one participant, or returns the instance already read for this key in the same
     * round.
     */
    public static ParticipantModel read(Parcel parcel$$4, IdentityCollection identityCache$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identityCache$$2.containsKey(identity$$2)) {
            if (identityCache$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParticipantModel) identityCache$$2.get(identity$$2);
        } else {
            int id$$10 = identityCache$$2.reserve();
            ParticipantModel participantModel$$3 = new ParticipantModel();
            // Registered before its fields are read, so the cache holds this object during
            // decoding.
            identityCache$$2.put(id$$10, participantModel$$3);
            participantModel$$3.initials = parcel$$4.readString();
            // This class's loader resolves the Parcelable class stored for the URL.
            participantModel$$3.imageUrl = (UrlModel) parcel$$4.readParcelable(ParticipantModel$$Parcelable.class.getClassLoader());
            participantModel$$3.title = parcel$$4.readString();
            // Maps the writer's key to the finished participant for later back-references.
            identityCache$$2.put(identity$$2, participantModel$$3);
            return participantModel$$3;
        }
    }

}

/*
 * Moves a PushNotificationEntity.Layout.Details into and out of a Parcel. The record is an int id,
 * then the Style record, then the label string, or the id alone when this Details was already
 * written with the same IdentityCollection. The Layout wrapper calls the static write and read
 * four times per Layout, once for each slot, and passes its cache along.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushNotificationEntity$Layout$Details$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details details$$0;

    public PushNotificationEntity$Layout$Details$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details details$$0) {
        this.details$$0 = details$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(details$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details details$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // -1 marks a Details not seen in this pass.
        int id$$0 = identityCache$$0.getKey(details$$1367572);
        if (id$$0 != -1) {
            // A repeat is written as its id only, and read maps that id back to the same instance.
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityCache$$0.put(details$$1367572);
            parcel$$1.writeInt(id$$0);
            // Style goes before label, and read must keep that order because the Style record has
            // its own id and two strings ahead of the label.
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$Style$$Parcelable.write(details$$1367572.style, parcel$$1, flags$$0, identityCache$$0);
            parcel$$1.writeString(details$$1367572.label);
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details getParcel() {
        return details$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$Layout$Details$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$Layout$Details$$Parcelable>() {
        @Override
        public PushNotificationEntity$Layout$Details$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh cache when Details is parceled by itself.
            return new PushNotificationEntity$Layout$Details$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$Layout$Details$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$Layout$Details$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details details$$1;
        int id$$2 = parcel$$1.readInt();
        // A known id returns the shared instance instead of building a copy.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details) identityCache$$2.get(id$$2);
        }

        // Reserving and registering first means a Style or later slot that refers back to this id
        // finds this object.
        int reservation$$0 = identityCache$$2.reserve();
        details$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details();

        identityCache$$2.put(reservation$$0, details$$1);
        // Consumes the Style's id and its two colour strings before the label is read.
        details$$1.style = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$Style$$Parcelable.read(parcel$$1, identityCache$$2);
        details$$1.label = parcel$$1.readString();
        // Records the finished Details under its parcel id.
        identityCache$$2.put(id$$2, details$$1);
        return details$$1;
    }
}

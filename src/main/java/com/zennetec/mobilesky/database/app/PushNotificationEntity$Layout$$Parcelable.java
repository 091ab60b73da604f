/*
 * Moves a PushNotificationEntity.Layout into and out of a Parcel. A Layout is four Details slots,
 * and the Details wrapper serializes each one using the same IdentityCollection. The record is an
 * int id and then the four Details records in a fixed order, or the id alone for a Layout already
 * written in this pass. read rebuilds the slots in that same order.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushNotificationEntity$Layout$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout layout$$0;

    public PushNotificationEntity$Layout$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout layout$$0) {
        this.layout$$0 = layout$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(layout$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout layout$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // getKey returns -1 for a Layout not yet in this cache.
        int id$$0 = identityCache$$0.getKey(layout$$1367572);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityCache$$0.put(layout$$1367572);
            parcel$$1.writeInt(id$$0);
            // The fixed order is identifier, additionalInfo, description, status. If identifier
            // and status are the same Details object, the status write emits only that object's
            // id, and read assigns the same instance to both fields.
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.write(layout$$1367572.identifier, parcel$$1, flags$$0, identityCache$$0);
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.write(layout$$1367572.additionalInfo, parcel$$1, flags$$0, identityCache$$0);
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.write(layout$$1367572.description, parcel$$1, flags$$0, identityCache$$0);
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.write(layout$$1367572.status, parcel$$1, flags$$0, identityCache$$0);
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout getParcel() {
        return layout$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$Layout$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$Layout$$Parcelable>() {
        @Override
        public PushNotificationEntity$Layout$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone read gets a fresh cache. Embedded in an entity, the entity's cache is
            // used instead.
            return new PushNotificationEntity$Layout$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$Layout$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$Layout$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout layout$$1;
        int id$$2 = parcel$$1.readInt();
        // A repeated id returns the existing Layout. A reserved one signals a loop.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout) identityCache$$2.get(id$$2);
        }

        // Registering before reading the fields lets back-references to this Layout resolve during
        // the nested reads.
        int reservation$$0 = identityCache$$2.reserve();
        layout$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout();

        identityCache$$2.put(reservation$$0, layout$$1);
        // Each Details read consumes its own id, then its style record, then its label. The four
        // calls must stay in write's order.
        layout$$1.identifier = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.read(parcel$$1, identityCache$$2);
        layout$$1.additionalInfo = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.read(parcel$$1, identityCache$$2);
        layout$$1.description = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.read(parcel$$1, identityCache$$2);
        layout$$1.status = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$Details$$Parcelable.read(parcel$$1, identityCache$$2);
        // Stores the completed Layout under the id that came from the parcel.
        identityCache$$2.put(id$$2, layout$$1);
        return layout$$1;
    }
}

/*
 * Moves a PushNotificationEntity.Aps, which holds only the strings sound and category, into and
 * out of a Parcel. The layout is an int id then sound then category, or just the id for an
 * instance already written with the same IdentityCollection. The entity wrapper calls the static
 * write and read with its own cache, and writeToParcel and the CREATOR start fresh caches when Aps
 * is parceled alone.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushNotificationEntity$Aps$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps aps$$0;

    public PushNotificationEntity$Aps$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps aps$$0) {
        this.aps$$0 = aps$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(aps$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps aps$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // -1 means this Aps has not been written yet in this pass.
        int id$$0 = identityCache$$0.getKey(aps$$1367572);
        if (id$$0 != -1) {
            // The id alone stands in for the earlier copy.
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityCache$$0.put(aps$$1367572);
            parcel$$1.writeInt(id$$0);
            // Either string may be null, because Parcel's writeString and readString carry null
            // through.
            parcel$$1.writeString(aps$$1367572.sound);
            parcel$$1.writeString(aps$$1367572.category);
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps getParcel() {
        return aps$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$Aps$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$Aps$$Parcelable>() {
        @Override
        public PushNotificationEntity$Aps$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone read uses a new cache, so ids from another parcel cannot collide with
            // it.
            return new PushNotificationEntity$Aps$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$Aps$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$Aps$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps aps$$1;
        int id$$2 = parcel$$1.readInt();
        // A known id returns the cached instance. A reserved one would mean it is still under
        // construction.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps) identityCache$$2.get(id$$2);
        }

        // The empty Aps is registered before its strings are read so that the id resolves even
        // mid-build.
        int reservation$$0 = identityCache$$2.reserve();
        aps$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity.Aps();

        identityCache$$2.put(reservation$$0, aps$$1);
        // Order must match write, sound before category. Both are strings, so swapping the order
        // would silently swap their values rather than fail.
        aps$$1.sound = parcel$$1.readString();
        aps$$1.category = parcel$$1.readString();
        identityCache$$2.put(id$$2, aps$$1);
        return aps$$1;
    }
}

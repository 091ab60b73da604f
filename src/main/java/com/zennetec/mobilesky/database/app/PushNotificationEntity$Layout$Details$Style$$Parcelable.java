/*
 * Moves a PushNotificationEntity.Layout.Details.Style, which holds two colour strings, into and
 * out of a Parcel. The record is an int id, then backgroundColor, then fontColor, or the id alone
 * if this Style was already written with the same IdentityCollection. The Details wrapper calls
 * the static write and read with its shared cache, and writeToParcel and the CREATOR start fresh
 * caches for standalone use.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushNotificationEntity$Layout$Details$Style$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style style$$0;

    public PushNotificationEntity$Layout$Details$Style$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style style$$0) {
        this.style$$0 = style$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(style$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style style$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // getKey returns -1 for a Style not yet written in this pass.
        int id$$0 = identityCache$$0.getKey(style$$1367572);
        if (id$$0 != -1) {
            // Two Details sharing one Style object produce one full record and then a bare id, and
            // read gives both the same Style.
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityCache$$0.put(style$$1367572);
            parcel$$1.writeInt(id$$0);
            // backgroundColor is written first, then fontColor. Either may be null because
            // writeString and readString carry null.
            parcel$$1.writeString(style$$1367572.backgroundColor);
            parcel$$1.writeString(style$$1367572.fontColor);
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style getParcel() {
        return style$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$Layout$Details$Style$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$Layout$Details$Style$$Parcelable>() {
        @Override
        public PushNotificationEntity$Layout$Details$Style$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone read uses its own cache so that ids stay local to this parcel.
            return new PushNotificationEntity$Layout$Details$Style$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$Layout$Details$Style$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$Layout$Details$Style$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style style$$1;
        int id$$2 = parcel$$1.readInt();
        // A repeated id returns the cached Style. A reserved id means it is still being built.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style) identityCache$$2.get(id$$2);
        }

        // The empty Style is registered before its fields are read, which matches how the other
        // wrappers handle back-references.
        int reservation$$0 = identityCache$$2.reserve();
        style$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity.Layout.Details.Style();

        identityCache$$2.put(reservation$$0, style$$1);
        // Must mirror write, background before font. Both are strings, so swapped order would
        // silently swap the colours.
        style$$1.backgroundColor = parcel$$1.readString();
        style$$1.fontColor = parcel$$1.readString();
        identityCache$$2.put(id$$2, style$$1);
        return style$$1;
    }

}

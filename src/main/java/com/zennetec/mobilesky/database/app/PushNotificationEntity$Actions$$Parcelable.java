/*
 * Moves PushNotificationEntity.Actions records into and out of a Parcel. The entity wrapper calls
 * it once per list element and passes its shared IdentityCollection. Strings are written directly,
 * actionModel goes through the ActionModel wrapper, context is written as a nested Parcelable, and
 * the nullable foreground Boolean uses a flag-then-value int pair. read mirrors write field for
 * field.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushNotificationEntity$Actions$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$0;

    public PushNotificationEntity$Actions$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$0) {
        this.actions$$0 = actions$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(actions$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // Suppose the same Actions object appears twice in a list. The second write emits only its
        // id, and read then returns that same object for both positions.
        int id$$0 = identityCache$$0.getKey(actions$$1367572);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityCache$$0.put(actions$$1367572);
            parcel$$1.writeInt(id$$0);
            parcel$$1.writeString(actions$$1367572.responseType);
            com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable.write(actions$$1367572.actionModel, parcel$$1, flags$$0, identityCache$$0);
            parcel$$1.writeString(actions$$1367572.pushActionId);
            // writeParcelable requires ContextRecord to be Parcelable. It also records the class
            // name so that read can locate its Creator.
            parcel$$1.writeParcelable(actions$$1367572.context, flags$$0);
            parcel$$1.writeString(actions$$1367572.label);
            // The nullable Boolean takes one or two ints: null writes -1, TRUE writes 1 then 1,
            // and FALSE writes 1 then 0.
            if (actions$$1367572.foreground == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(actions$$1367572.foreground ? 1 : 0);
            }
            parcel$$1.writeString(actions$$1367572.placeHolderText);
            parcel$$1.writeString(actions$$1367572.type);
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions getParcel() {
        return actions$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$Actions$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$Actions$$Parcelable>() {
        @Override
        public PushNotificationEntity$Actions$$Parcelable createFromParcel(Parcel parcel) {
            // Parceling an Actions on its own starts a separate cache. Inside an entity, the
            // entity's read supplies the cache instead.
            return new PushNotificationEntity$Actions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$Actions$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$Actions$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$1;
        int id$$2 = parcel$$1.readInt();
        // A repeated id yields the instance already built, which keeps shared references shared.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions) identityCache$$2.get(id$$2);
        }

        // Reserving and registering before the fields are read lets nested reads resolve this id
        // to this instance.
        int reservation$$0 = identityCache$$2.reserve();
        actions$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions();

        identityCache$$2.put(reservation$$0, actions$$1);
        actions$$1.responseType = parcel$$1.readString();
        actions$$1.actionModel = com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable.read(parcel$$1, identityCache$$2);
        actions$$1.pushActionId = parcel$$1.readString();
        // This wrapper's class loader is used to resolve the class name written by
        // writeParcelable. The result is cast to ContextRecord.
        actions$$1.context = (com.zennetec.sdk.rest.bodies.ContextRecord) parcel$$1.readParcelable(PushNotificationEntity$Actions$$Parcelable.class.getClassLoader());
        actions$$1.label = parcel$$1.readString();
        java.lang.Boolean boolean$$0;
        // The flag is read first, and the second int is read only when the flag is non-negative,
        // which matches how write emits one or two ints.
        if (parcel$$1.readInt() < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = parcel$$1.readInt() == 1;
        }
        actions$$1.foreground = boolean$$0;
        actions$$1.placeHolderText = parcel$$1.readString();
        actions$$1.type = parcel$$1.readString();
        identityCache$$2.put(id$$2, actions$$1);
        return actions$$1;
    }
}

/*
 * Converts a PushNotificationEntity to and from an Android Parcel using the Parceler runtime.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write or read. Those methods hand the nested Aps, Layout, Redirection and Actions values to
 * their own wrappers and pass the same cache down to them. Each object goes into the parcel as an
 * int id followed by its fields, or as the id alone if it was already written in this pass, and
 * read uses that id to rebuild shared references. read must take values in exactly the order write
 * puts them.
 */
package com.zennetec.mobilesky.database.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one entity. After createFromParcel, getParcel returns the rebuilt instance.
 */
public class PushNotificationEntity$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.database.app.PushNotificationEntity> {

    private com.zennetec.mobilesky.database.app.PushNotificationEntity pushNotificationEntity$$0;

    public PushNotificationEntity$$Parcelable(com.zennetec.mobilesky.database.app.PushNotificationEntity pushNotificationEntity$$0) {
        this.pushNotificationEntity$$0 = pushNotificationEntity$$0;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new cache for each top-level write means ids only have meaning inside this one parcel.
        write(pushNotificationEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.database.app.PushNotificationEntity pushNotificationEntity$$1367572, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
        // getKey returns -1 for an instance not yet seen in this cache.
        int id$$0 = identityCache$$0.getKey(pushNotificationEntity$$1367572);
        if (id$$0 != -1) {
            // The instance was already written in this pass, so only its id goes out as a
            // back-reference and no fields follow.
            parcel$$1.writeInt(id$$0);
        } else {
            // put assigns the next id. Reading assigns ids in the same order, so both sides agree
            // on the numbers.
            id$$0 = identityCache$$0.put(pushNotificationEntity$$1367572);
            parcel$$1.writeInt(id$$0);
            parcel$$1.writeString(pushNotificationEntity$$1367572.instanceName);
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Aps$$Parcelable.write(pushNotificationEntity$$1367572.aps, parcel$$1, flags$$0, identityCache$$0);
            parcel$$1.writeString(pushNotificationEntity$$1367572.link);
            parcel$$1.writeString(pushNotificationEntity$$1367572.message);
            // The enum is stored by name(). A null type becomes a null string, and read turns that
            // back into null.
            com.zennetec.mobilesky.database.app.PushNotificationEntity.PushType type$$0 = pushNotificationEntity$$1367572.type;
            parcel$$1.writeString(type$$0 == null ? null : type$$0.name());
            // The boolean is stored as 1 or 0 because Parcel has no plain boolean write here.
            parcel$$1.writeInt(pushNotificationEntity$$1367572.isUnread ? 1 : 0);
            com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$$Parcelable.write(pushNotificationEntity$$1367572.layout, parcel$$1, flags$$0, identityCache$$0);
            parcel$$1.writeString(pushNotificationEntity$$1367572.screenId);
            parcel$$1.writeString(pushNotificationEntity$$1367572.pushId);
            parcel$$1.writeString(pushNotificationEntity$$1367572.instanceId);
            parcel$$1.writeLong(pushNotificationEntity$$1367572.dateReceived);
            parcel$$1.writeInt(pushNotificationEntity$$1367572.notificationId);
            Redirection$$Parcelable.write(pushNotificationEntity$$1367572.redirection, parcel$$1, flags$$0, identityCache$$0);
            // actions is private, so it is fetched by field name through InjectionUtil reflection.
            // A -1 marks a null list so it stays distinct from an empty one: a two-element list
            // writes 2 and then two Actions records, and an empty list writes 0.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions>>(), PushNotificationEntity.class, pushNotificationEntity$$1367572, "actions") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions>>(), PushNotificationEntity.class, pushNotificationEntity$$1367572, "actions").size());
                for (com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions>>(), PushNotificationEntity.class, pushNotificationEntity$$1367572, "actions")) {
                    com.zennetec.mobilesky.database.app.PushNotificationEntity$Actions$$Parcelable.write(actions$$0, parcel$$1, flags$$0, identityCache$$0);
                }
            }
        }
    }

    public com.zennetec.mobilesky.database.app.PushNotificationEntity getParcel() {
        return pushNotificationEntity$$0;
    }

    public static final Parcelable.Creator<PushNotificationEntity$$Parcelable> CREATOR = new Parcelable.Creator<PushNotificationEntity$$Parcelable>() {
        @Override
        public PushNotificationEntity$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own cache, which matches the fresh cache used by
            // writeToParcel.
            return new PushNotificationEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PushNotificationEntity$$Parcelable[] newArray(int size) {
            return new PushNotificationEntity$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.database.app.PushNotificationEntity read(Parcel parcel$$1, IdentityCollection identityCache$$2) {
        com.zennetec.mobilesky.database.app.PushNotificationEntity pushNotificationEntity$$1;
        int id$$2 = parcel$$1.readInt();
        // An id already in the cache means a back-reference, so the existing instance is returned.
        // A reserved id means that instance is still being built, which can only be read as a
        // loop.
        if (identityCache$$2.containsKey(id$$2)) {
            if (identityCache$$2.isReserved(id$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.database.app.PushNotificationEntity) identityCache$$2.get(id$$2);
        }

        // The slot is reserved and the empty instance registered before any field is read. Without
        // this, a nested reference to the same id would not find it.
        int reservation$$0 = identityCache$$2.reserve();
        pushNotificationEntity$$1 = new com.zennetec.mobilesky.database.app.PushNotificationEntity();

        identityCache$$2.put(reservation$$0, pushNotificationEntity$$1);
        pushNotificationEntity$$1.instanceName = parcel$$1.readString();
        pushNotificationEntity$$1.aps = com.zennetec.mobilesky.database.app.PushNotificationEntity$Aps$$Parcelable.read(parcel$$1, identityCache$$2);
        pushNotificationEntity$$1.link = parcel$$1.readString();
        pushNotificationEntity$$1.message = parcel$$1.readString();
        String string$$0 = parcel$$1.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name matches no current
        // constant.
        pushNotificationEntity$$1.type = string$$0 == null ? null : Enum.valueOf(com.zennetec.mobilesky.database.app.PushNotificationEntity.PushType.class, string$$0);
        // Any value other than 1 reads as false.
        pushNotificationEntity$$1.isUnread = parcel$$1.readInt() == 1;
        pushNotificationEntity$$1.layout = com.zennetec.mobilesky.database.app.PushNotificationEntity$Layout$$Parcelable.read(parcel$$1, identityCache$$2);
        pushNotificationEntity$$1.screenId = parcel$$1.readString();
        pushNotificationEntity$$1.pushId = parcel$$1.readString();
        pushNotificationEntity$$1.instanceId = parcel$$1.readString();
        pushNotificationEntity$$1.dateReceived = parcel$$1.readLong();
        pushNotificationEntity$$1.notificationId = parcel$$1.readInt();
        pushNotificationEntity$$1.redirection = Redirection$$Parcelable.read(parcel$$1, identityCache$$2);
        List<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions> list$$0;
        int int$$0 = parcel$$1.readInt();
        // A negative count gives a null list, and 0 gives an empty ArrayList.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                com.zennetec.mobilesky.database.app.PushNotificationEntity.Actions actions$$1;
                actions$$1 = com.zennetec.mobilesky.database.app.PushNotificationEntity$Actions$$Parcelable.read(parcel$$1, identityCache$$2);
                list$$0.add(actions$$1);
            }
        }
        // The private field is set by name through reflection. Renaming the field breaks this only
        // at run time.
        InjectionUtil.setField(PushNotificationEntity.class, pushNotificationEntity$$1, "actions", list$$0);
        // Registers the finished instance under the id read from the parcel.
        identityCache$$2.put(id$$2, pushNotificationEntity$$1);
        return pushNotificationEntity$$1;
    }
}

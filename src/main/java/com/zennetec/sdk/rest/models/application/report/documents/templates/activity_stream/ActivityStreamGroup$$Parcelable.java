/*
 * Converts an ActivityStreamGroup to and from an Android Parcel, and wraps one group for the
 * Parcelable API. write emits an int id, the title, the item count (-1 for a null list) and then
 * each item through ActivityStreamItem$$Parcelable. read takes these back in the same order. Both
 * share one IdentityCollection, so an object met again in the same parcel is written as its id
 * alone and read back as the same instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamGroup$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup> {

    /**
     * Each unpack starts a new IdentityCollection, so ids only mean something within a single
     * parcel.
     */
    public static final Parcelable.Creator<ActivityStreamGroup$$Parcelable> CREATOR = new Parcelable.Creator<ActivityStreamGroup$$Parcelable>() {
        @Override
        public ActivityStreamGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityStreamGroup$$Parcelable(ActivityStreamGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityStreamGroup$$Parcelable[] newArray(int size) {
            return new ActivityStreamGroup$$Parcelable[size];
        }
    };
    private ActivityStreamGroup activityStreamGroup$$0;

    public ActivityStreamGroup$$Parcelable(ActivityStreamGroup activityStreamGroup) {
        this.activityStreamGroup$$0 = activityStreamGroup;
    }

    public static ActivityStreamGroup read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        // Instance already seen in this parcel
        if (identityMap.containsKey(id)) {
            // A reserved id means the object is still being built higher up the read chain, so it
            // cannot be handed out yet.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityStreamGroup) identityMap.get(id);
        }
        // The empty group gets a reserved slot in identityMap before its items are read, ahead of
        // anything the nested item reads register.
        int id0 = identityMap.reserve();
        ActivityStreamGroup activityStreamGroup;
        activityStreamGroup = new ActivityStreamGroup();
        identityMap.put(id0, activityStreamGroup);
        activityStreamGroup.title = parcel.readString();
        ArrayList<ActivityStreamItem> items;
        int items_size0 = parcel.readInt();
        // A negative count is the -1 that write stores for a null list, so items stays null rather
        // than becoming empty.
        if (items_size0 < 0) {
            items = null;
        } else {
            items = new ArrayList<ActivityStreamItem>(items_size0);
            for (int i0 = 0; i0 < items_size0; i0++) {
                items.add(ActivityStreamItem$$Parcelable.read(parcel, identityMap));
            }
        }
        activityStreamGroup.items = items;
        // Registers the finished group under the id read from the parcel, so later references to
        // that id return this same object.
        identityMap.put(id, activityStreamGroup);
        return activityStreamGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityStreamGroup$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityStreamGroup activityStreamGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a group not yet written to this parcel; any other value is its
        // earlier id.
        int id = identityMap.getKey(activityStreamGroup);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            id = identityMap.put(activityStreamGroup);
            parcel.writeInt(id);
            // Field order here must match read exactly, because the Parcel carries no field names;
            // a group with two items writes id, title, 2, then two item records.
            parcel.writeString(activityStreamGroup.title);
            if (activityStreamGroup.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(activityStreamGroup.items.size());
                for (ActivityStreamItem activityStreamItem : activityStreamGroup.items) {
                    ActivityStreamItem$$Parcelable.write(activityStreamItem, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup getParcel() {
        return activityStreamGroup$$0;
    }

}

/*
 * Converts an ActivityStreamItem to and from an Android Parcel, and wraps one item for the
 * Parcelable API. write emits an int id, then Type, the offline flag as 1 or 0, the nested
 * ActivityModel through ActivityModel$$Parcelable, the id string and the ordinal. read takes these
 * back in that order. The IdentityCollection is shared with the nested model, so an object seen
 * twice in one parcel is written once and after that referenced by id.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamItem$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem> {

    public static final Parcelable.Creator<ActivityStreamItem$$Parcelable> CREATOR = new Parcelable.Creator<ActivityStreamItem$$Parcelable>() {
        @Override
        public ActivityStreamItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityStreamItem$$Parcelable(ActivityStreamItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityStreamItem$$Parcelable[] newArray(int size) {
            return new ActivityStreamItem$$Parcelable[size];
        }
    };
    private ActivityStreamItem activityStreamItem$$0;

    public ActivityStreamItem$$Parcelable(ActivityStreamItem activityStreamItem) {
        this.activityStreamItem$$0 = activityStreamItem;
    }

    public static ActivityStreamItem read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        // Instance already seen in this parcel
        if (identityMap.containsKey(id)) {
            // A reserved id means this item is still under construction further up the read, a
            // reference loop the reader cannot resolve.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityStreamItem) identityMap.get(id);
        }
        int id0 = identityMap.reserve();
        ActivityStreamItem activityStreamItem;
        activityStreamItem = new ActivityStreamItem();
        identityMap.put(id0, activityStreamItem);
        activityStreamItem.Type = parcel.readString();
        // Only the value 1 reads as true, which matches the 1 or 0 that write stores.
        activityStreamItem.isModifiedOffline = parcel.readInt() == 1;
        // The same identityMap is passed down so that the item and its model share one id space.
        activityStreamItem.activityModel = ActivityModel$$Parcelable.read(parcel, identityMap);
        activityStreamItem.id = parcel.readString();
        activityStreamItem.ordinal = parcel.readInt();
        // Registers the item under its parcel id so later references to that id return this
        // instance.
        identityMap.put(id, activityStreamItem);
        return activityStreamItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityStreamItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityStreamItem activityStreamItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value other than -1 means this item was already written to this parcel, so only its id
        // goes out.
        int id = identityMap.getKey(activityStreamItem);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            id = identityMap.put(activityStreamItem);
            parcel.writeInt(id);
            parcel.writeString(activityStreamItem.Type);
            parcel.writeInt(activityStreamItem.isModifiedOffline ? 1 : 0);
            // The model sits between the flag and the id string, and read must consume it at that
            // same point.
            ActivityModel$$Parcelable.write(activityStreamItem.activityModel, parcel, flags, identityMap);
            parcel.writeString(activityStreamItem.id);
            parcel.writeInt(activityStreamItem.ordinal);
        }
    }

    @Override
    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem getParcel() {
        return activityStreamItem$$0;
    }

}

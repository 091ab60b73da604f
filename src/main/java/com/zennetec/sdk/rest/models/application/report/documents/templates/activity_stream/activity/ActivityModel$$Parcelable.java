/*
 * Wraps an ActivityModel so it can travel through an Android Parcel, and hands its contents to
 * ActivityModel.ActivityModelConverter. A model already written with the same IdentityCollection
 * goes out as its key alone. Reading that key returns the instance built earlier, so shared
 * references stay shared. CREATOR reads with a fresh collection, while write and read also accept
 * a collection shared with nested objects.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ConstantConditions", "TryWithIdenticalCatches"})
public class ActivityModel$$Parcelable implements Parcelable, ParcelWrapper<ActivityModel>
{
    private ActivityModel activityModel;
    public static final Creator<ActivityModel$$Parcelable> CREATOR = new Creator<ActivityModel$$Parcelable>()
    {
        @Override
        public ActivityModel$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new ActivityModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ActivityModel$$Parcelable[] newArray(int size)
        {
            return new ActivityModel$$Parcelable[size];
        }
    };

    public ActivityModel$$Parcelable(ActivityModel activity$$0)
    {
        activityModel = activity$$0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        write(activityModel, out, flags, new IdentityCollection());
    }

    public static void write(ActivityModel activity, Parcel parcel$$1, int parcelableFlags, IdentityCollection identityMap$$1)
    {
        // getKey gives -1 for an instance not yet written with this collection; otherwise only its
        // key is written, and read resolves it back to that instance.
        int identity$$1 = identityMap$$1.getKey(activity);
        if (identity$$1 != -1)
        {
            parcel$$1.writeInt(identity$$1);
        }
        else
        {
            parcel$$1.writeInt(identityMap$$1.put(activity));
            // The converter writes the type string, then either the subclass's own wrapper or, for
            // a plain ActivityModel, its fields, and read must consume that same layout.
            new ActivityModel.ActivityModelConverter().toParcel(activity, parcel$$1);
        }
    }

    @Override
    public ActivityModel getParcel()
    {
        return activityModel;
    }

    public static ActivityModel read(Parcel parcel$$2, IdentityCollection identityMap$$2)
    {
        int identity$$2 = parcel$$2.readInt();
        // A key that is known but still reserved belongs to an instance whose construction is
        // still under way, so it cannot be returned and reading stops.
        if (identityMap$$2.containsKey(identity$$2))
        {
            if (identityMap$$2.isReserved(identity$$2))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (ActivityModel) identityMap$$2.get(identity$$2);
            }
        }
        else
        {
            ActivityModel activitymodel;

            activitymodel = new ActivityModel.ActivityModelConverter().fromParcel(parcel$$2);
            // The model is registered only after the converter returns, so a later occurrence of
            // this key in the same parcel yields this instance.
            identityMap$$2.put(identity$$2, activitymodel);
            return activitymodel;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}

/*
 * Wraps any ActionModel so it can travel in an Android Parcel as an identity number followed by
 * the converter's encoding of the concrete model. Writing runs writeToParcel, then write, then
 * ActionModel.ActionParcelConverter; reading runs CREATOR, then read, then the same converter. One
 * IdentityCollection is shared across a pass, so a model seen twice is written once and afterwards
 * referenced by its number.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<ActionModel>
{

    /**
     * The model given at construction or rebuilt by CREATOR; getParcel returns this same
     * reference.
     */
    private ActionModel actionModel$$0;
    public static final android.os.Parcelable.Creator<ActionModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ActionModel$$Parcelable>() {


        @Override
        public ActionModel$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts a fresh identity cache, matching the fresh cache that
            // writeToParcel starts on the write side.
            return new ActionModel$$Parcelable(ActionModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ActionModel$$Parcelable[] newArray(int i)
        {
            return new ActionModel$$Parcelable[i];
        }

    }
;

    public ActionModel$$Parcelable(ActionModel actionModel$$2)
    {
        actionModel$$0 = actionModel$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ActionModel getParcel()
    {
        return actionModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(actionModel$$0, parcel, i, new IdentityCollection());
    }

    public static ActionModel read(Parcel parcel, IdentityCollection parcelidentitycache)
    {
        int identity = parcel.readInt();
        // A known identity means the model was already read in this pass, so the cached instance
        // is returned; a reserved one means it is still being built, and the read throws.
        if(parcelidentitycache.containsKey(identity))
        {
            if(parcelidentitycache.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ActionModel) parcelidentitycache.get(identity);
        } else
        {
            // Nothing is reserved here because this method reads none of the model's fields; the
            // converter reads the type ordinal and the nested wrapper, and only the finished
            // result is cached.
            ActionModel actionmodel = new ActionModel.ActionParcelConverter().fromParcel(parcel);
            parcelidentitycache.put(identity, actionmodel);
            return actionmodel;
        }
    }

    public static void write(ActionModel actionmodel, Parcel parcel, int i, IdentityCollection parcelidentitycache)
    {
        int j = parcelidentitycache.getKey(actionmodel);
        // -1 means this model has not been written in this pass, so a new key is written and then
        // the full encoding. Otherwise only the existing key is written: the same instance written
        // twice gives its key twice but its contents once.
        if(j == -1)
        {
            parcel.writeInt(parcelidentitycache.put(actionmodel));
            (new ActionModel.ActionParcelConverter()).toParcel(actionmodel, parcel);
        } else
        {
            parcel.writeInt(j);
        }
    }

}

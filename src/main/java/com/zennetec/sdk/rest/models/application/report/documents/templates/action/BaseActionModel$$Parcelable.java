/*
 * Writes and rebuilds a plain BaseActionModel in a Parcel, using the same field layout that the
 * subclass wrappers end with: identity, offline script count and items, availability as 1 or 0,
 * then the type name. read and write must stay in step. CREATOR and writeToParcel open fresh
 * IdentityCollections, while read and write accept a caller's cache so nested objects share one.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<BaseActionModel>
{

    /**
     * The wrapped model, returned unchanged by getParcel.
     */
    private BaseActionModel baseActionModel$$0;
    /**
     * createFromParcel starts a fresh identity cache; newArray only sizes an empty array.
     */
    public static final android.os.Parcelable.Creator<BaseActionModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<BaseActionModel$$Parcelable>() {


        @Override
        public BaseActionModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BaseActionModel$$Parcelable(BaseActionModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BaseActionModel$$Parcelable[] newArray(int i)
        {
            return new BaseActionModel$$Parcelable[i];
        }

    }
;

    public BaseActionModel$$Parcelable(BaseActionModel baseActionModel$$2)
    {
        baseActionModel$$0 = baseActionModel$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public BaseActionModel getParcel()
    {
        return baseActionModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(baseActionModel$$0, parcel, i, new IdentityCollection());
    }

    public static BaseActionModel read(Parcel parcel, IdentityCollection parcelidentitycache)
    {
        int identity = parcel.readInt();
        // Identities are tracked per pass: a finished one returns the cached model, and a reserved
        // one means a loop through an object still under construction, so the read throws.
        if(parcelidentitycache.containsKey(identity))
        {
            if(parcelidentitycache.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BaseActionModel) parcelidentitycache.get(identity);
        } else
        {
            // The instance is stored under a reserved key before its fields are read, and under
            // the written identity only once it is complete.
            int i = parcelidentitycache.reserve();
            BaseActionModel baseactionmodel = new BaseActionModel();
            parcelidentitycache.put(i, baseactionmodel);
            int size = parcel.readInt();
            ArrayList<OfflineScript> list;
            // A count of -1 restores null, 0 restores an empty list, and n reads n parcelables
            // using this wrapper's class loader.
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList<>(size);
                for(int n = 0; n < size; n++)
                    list.add((OfflineScript) parcel.readParcelable(BaseActionModel$$Parcelable.class.getClassLoader()));
            }
            baseactionmodel.offlineScripts = list;
            baseactionmodel.isAvailableOffline = parcel.readInt() == 1;
            String s = parcel.readString();
            // A name that matches no ActionType constant makes Enum.valueOf throw; null stays
            // null.
            baseactionmodel.type = s != null ? Enum.valueOf(ActionType.class, s) : null;
            parcelidentitycache.put(identity, baseactionmodel);
            return baseactionmodel;
        }
    }

    public static void write(BaseActionModel baseactionmodel, Parcel parcel, int i, IdentityCollection parcelidentitycache)
    {
        int j = parcelidentitycache.getKey(baseactionmodel);
        // On first sight a new key is written and then the fields; a repeat writes only the
        // existing key, so the reader returns its cached instance.
        if(j == -1)
        {
            parcel.writeInt(parcelidentitycache.put(baseactionmodel));
            List<OfflineScript> offlineScripts = baseactionmodel.offlineScripts;
            if(offlineScripts == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(offlineScripts.size());
                for(OfflineScript script : baseactionmodel.offlineScripts)
                    parcel.writeParcelable(script, i);
            }
            parcel.writeInt(baseactionmodel.isAvailableOffline ? 1 : 0);
            ActionType type = baseactionmodel.type;
            parcel.writeString(type == null ? null : type.name());
        } else
        {
            parcel.writeInt(j);
        }
    }

}

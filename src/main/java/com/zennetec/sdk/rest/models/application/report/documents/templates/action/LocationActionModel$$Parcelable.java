/*
 * Parcel wrapper for LocationActionModel that writes the model's location, offline scripts,
 * offline flag and action type to an Android Parcel, and rebuilds a new model from them in the
 * same order. The static write and read take an IdentityCollection shared with
 * Location$$Parcelable, so one parcel holds each instance once and later occurrences are plain key
 * references. The Parcelable entry points start a new map for each top-level parcel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.general.Location$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationActionModel$$Parcelable implements Parcelable, ParcelWrapper<LocationActionModel> {

    private LocationActionModel locationActionModel;

    public LocationActionModel$$Parcelable(LocationActionModel model) {
        locationActionModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map here means identity sharing covers only this one parcel write.
        write(locationActionModel, parcel, flags, new IdentityCollection());
    }

    public static void write(LocationActionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(model);
            parcel.writeInt(identity);
            Location$$Parcelable.write(model.location, parcel, flags, identityMap);
            if (model.offlineScripts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.offlineScripts.size());
                for (OfflineScript offlineScript : model.offlineScripts) {
                    // writeParcelable records the concrete class of each script, which is why read
                    // needs a class loader to find it again.
                    parcel.writeParcelable(offlineScript, flags);
                }
            }
            parcel.writeInt(model.isAvailableOffline ? 1 : 0);
            parcel.writeString(model.type == null ? null : model.type.name());
        }
    }

    @Override
    public LocationActionModel getParcel() {
        return locationActionModel;
    }

    /**
     * Android looks up this static field by name to rebuild the wrapper when the parcel is read.
     */
    public static final Parcelable.Creator<LocationActionModel$$Parcelable> CREATOR = new Parcelable.Creator<LocationActionModel$$Parcelable>() {

        @Override
        public LocationActionModel$$Parcelable[] newArray(int size) {
            return new LocationActionModel$$Parcelable[size];
        }

        @Override
        public LocationActionModel$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationActionModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    public static LocationActionModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still only reserved has no finished object behind it, so the reference
            // cannot be resolved and reading stops with an error.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LocationActionModel) identityMap.get(identity);
        }
        LocationActionModel model;
        int assignedIdentity = identityMap.reserve();
        model = new LocationActionModel();
        identityMap.put(assignedIdentity, model);
        model.location = Location$$Parcelable.read(parcel, identityMap);
        List<OfflineScript> list;
        int size = parcel.readInt();
        // A negative size is the null-list marker written by write, so null stays null rather than
        // becoming an empty list.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<OfflineScript>(size);
            for (int i = 0; i < size; i++) {
                list.add(((OfflineScript) parcel.readParcelable(LocationActionModel$$Parcelable.class.getClassLoader())));
            }
        }
        model.offlineScripts = list;
        model.isAvailableOffline = parcel.readInt() == 1;
        ActionType actionType;
        String string;
        string = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that ActionType does not
        // declare.
        actionType = string == null ? null : Enum.<ActionType>valueOf(ActionType.class, string);
        model.type = actionType;
        // Storing the model under the key read from the parcel lets later back-references in the
        // same read resolve to this instance.
        identityMap.put(identity, model);
        return model;
    }
}

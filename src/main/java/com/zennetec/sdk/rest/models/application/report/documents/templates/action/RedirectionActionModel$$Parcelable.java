/*
 * Moves a RedirectionActionModel through an Android Parcel. write lays down an identity key, then
 * the parameter document properties, parameter data, redirection, offline scripts, offline flag
 * and type name, and read consumes the same sequence into a new model. The two parameter objects
 * go through writeParcelable and readParcelable. The redirection uses its own wrapper and shares
 * the IdentityCollection, so repeated instances inside one parcel become key references. Any
 * difference in field order between write and read would misread every later field.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RedirectionActionModel$$Parcelable implements Parcelable, ParcelWrapper<RedirectionActionModel> {

    private RedirectionActionModel redirectionActionModel;

    public RedirectionActionModel$$Parcelable(RedirectionActionModel model) {
        redirectionActionModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeToParcel is the entry point for a top-level write, and each call starts its own
        // identity map, so nothing is shared across parcels.
        write(redirectionActionModel, parcel, flags, new IdentityCollection());
    }

    public static void write(RedirectionActionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        // For a model that was already written, only its key goes out, and read then returns the
        // existing instance instead of a copy.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(model);
            parcel.writeInt(identity);
            // These two fields must stay first after the key because read takes them in this
            // order. writeParcelable also records a null marker when a field is null.
            parcel.writeParcelable(model.parameterDocumentProperties, flags);
            parcel.writeParcelable(model.parameterData, flags);
            Redirection$$Parcelable.write(model.redirection, parcel, flags, identityMap);
            if (model.offlineScripts == null) {
                // -1 marks a null list, while zero marks an empty one.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.offlineScripts.size());
                for (OfflineScript offlineScript : model.offlineScripts) {
                    parcel.writeParcelable(offlineScript, flags);
                }
            }
            // The boolean is stored as 1 or 0 and is read back as true only for 1.
            parcel.writeInt(model.isAvailableOffline ? 1 : 0);
            parcel.writeString(model.type == null ? null : model.type.name());
        }
    }

    @Override
    public RedirectionActionModel getParcel() {
        return redirectionActionModel;
    }

    public static final Parcelable.Creator<RedirectionActionModel$$Parcelable> CREATOR = new Parcelable.Creator<RedirectionActionModel$$Parcelable>() {

        @Override
        public RedirectionActionModel$$Parcelable[] newArray(int size) {
            return new RedirectionActionModel$$Parcelable[size];
        }

        @Override
        public RedirectionActionModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RedirectionActionModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    public static RedirectionActionModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen earlier in this read refers to an instance that is already built or still
        // being built.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RedirectionActionModel) identityMap.get(identity);
        }
        RedirectionActionModel model;
        int assignedIdentity = identityMap.reserve();
        model = new RedirectionActionModel();
        // The new model is registered under the reserved key before its fields are read, so a
        // nested reference back to it finds this model.
        identityMap.put(assignedIdentity, model);
        model.parameterDocumentProperties = (ParameterDocumentProperties) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
        model.parameterData = (ParameterData) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
        model.redirection = Redirection$$Parcelable.read(parcel, identityMap);
        List<OfflineScript> list;
        int size = parcel.readInt();
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<OfflineScript>(size);
            for (int i = 0; i < size; i++) {
                // The wrapper's class loader resolves the concrete script class recorded in the
                // parcel.
                list.add(((OfflineScript) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader())));
            }
        }
        model.offlineScripts = list;
        model.isAvailableOffline = parcel.readInt() == 1;
        ActionType actionType;
        String string;
        string = parcel.readString();
        actionType = string == null ? null : Enum.<ActionType>valueOf(ActionType.class, string);
        model.type = actionType;
        identityMap.put(identity, model);
        return model;
    }
}

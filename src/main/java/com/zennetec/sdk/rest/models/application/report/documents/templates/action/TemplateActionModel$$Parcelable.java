/*
 * Parcel wrapper for TemplateActionModel that writes and rebuilds the full document, the template,
 * the master item id, the offline scripts, the offline flag and the action type, in that order on
 * both sides. The template passes through TemplateModel$$Parcelable with the shared
 * IdentityCollection, while the full document and each script are written as ordinary Parcelables.
 * Each top-level writeToParcel or createFromParcel starts its own identity map, and nested
 * wrappers reuse it.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TemplateActionModel$$Parcelable implements Parcelable, ParcelWrapper<TemplateActionModel> {

    private TemplateActionModel templateActionModel;

    public TemplateActionModel$$Parcelable(TemplateActionModel model) {
        templateActionModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(templateActionModel, parcel, flags, new IdentityCollection());
    }

    public static void write(TemplateActionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the model is new to this parcel; otherwise only its existing key is written.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key before any field is written, so a nested object that points back
            // at this model is written as that key.
            identity = identityMap.put(model);
            parcel.writeInt(identity);
            // Both the document and the template are written even though getTemplateModel prefers
            // the document, so whichever one was set survives the round trip.
            parcel.writeParcelable(model.fullDocumentNetworkModel, flags);
            TemplateModel$$Parcelable.write(model.templateModel, parcel, flags, identityMap);
            // writeString keeps null, so a missing master item id reads back as null.
            parcel.writeString(model.masterItemId);
            if (model.offlineScripts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.offlineScripts.size());
                for (OfflineScript offlineScript : model.offlineScripts) {
                    parcel.writeParcelable(offlineScript, flags);
                }
            }
            parcel.writeInt(model.isAvailableOffline ? 1 : 0);
            parcel.writeString(model.type == null ? null : model.type.name());
        }
    }

    @Override
    public TemplateActionModel getParcel() {
        return templateActionModel;
    }

    public static final Parcelable.Creator<TemplateActionModel$$Parcelable> CREATOR = new Parcelable.Creator<TemplateActionModel$$Parcelable>() {

        @Override
        public TemplateActionModel$$Parcelable[] newArray(int size) {
            return new TemplateActionModel$$Parcelable[size];
        }

        @Override
        public TemplateActionModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TemplateActionModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    public static TemplateActionModel read(Parcel parcel, IdentityCollection identityMap) {
        // This key is either a back-reference or the key this model was given when it was written.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TemplateActionModel) identityMap.get(identity);
        }
        TemplateActionModel model;
        int assignedIdentity = identityMap.reserve();
        // The no-argument constructor sets type to TEMPLATE, but the type read at the end replaces
        // it, even when that type is null.
        model = new TemplateActionModel();
        identityMap.put(assignedIdentity, model);
        // The wrapper's class loader lets readParcelable find the document's class.
        model.fullDocumentNetworkModel = (FullDocumentNetworkModel) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader());
        model.templateModel = TemplateModel$$Parcelable.read(parcel, identityMap);
        model.masterItemId = parcel.readString();
        List<OfflineScript> list;
        int size = parcel.readInt();
        // A size of -1 restores null, and 0 gives an empty list.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<OfflineScript>(size);
            for (int i = 0; i < size; i++) {
                list.add(((OfflineScript) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader())));
            }
        }
        model.offlineScripts = list;
        model.isAvailableOffline = parcel.readInt() == 1;
        ActionType actionType;
        String string;
        string = parcel.readString();
        // A stored name is turned back into its ActionType constant.
        actionType = string == null ? null : Enum.<ActionType>valueOf(ActionType.class, string);
        model.type = actionType;
        // Storing the model again under the key from the parcel ties later back-references to this
        // instance.
        identityMap.put(identity, model);
        return model;
    }
}

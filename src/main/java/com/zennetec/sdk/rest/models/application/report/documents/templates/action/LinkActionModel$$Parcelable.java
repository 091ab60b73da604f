/*
 * Turns a LinkActionModel into parcel data and back. write puts down an identity number, then the
 * link, the offline scripts, the offline flag and the type, and read takes them up in the same
 * order. The IdentityCollection is handed on to Link$$Parcelable, so one map covers the whole
 * object graph for a single writeToParcel or createFromParcel call. Numbers already in that map
 * let a shared instance be written once and restored as the same object. getParcel returns the
 * wrapped model.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.general.Link$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for LinkActionModel; the field order in write must match read exactly or later
 * fields are misread.
 */
public class LinkActionModel$$Parcelable implements Parcelable, ParcelWrapper<LinkActionModel> {

    private LinkActionModel linkActionModel;

    public LinkActionModel$$Parcelable(LinkActionModel model) {
        linkActionModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map is used for each call, so repeated instances are recognised only within this
        // one parcel.
        write(linkActionModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the identity when this instance was already written with the same map, so shared
     * references are stored once and cycles end.
     */
    public static void write(LinkActionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this model has not yet been written with this map.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The model is registered before its fields are written, so a nested reference back to
            // it writes just its number.
            identity = identityMap.put(model);
            parcel.writeInt(identity);
            // The same map goes to the Link writer, so a Link met again elsewhere in the graph is
            // also written only once.
            Link$$Parcelable.write(model.link, parcel, flags, identityMap);
            // A size of -1 marks a null list, so null and empty lists come back apart after a
            // round trip.
            if (model.offlineScripts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.offlineScripts.size());
                for (OfflineScript offlineScript : model.offlineScripts) {
                    // Each script carries its own class so readParcelable can find its creator; a
                    // null entry reads back as null.
                    parcel.writeParcelable(offlineScript, flags);
                }
            }
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(model.isAvailableOffline ? 1 : 0);
            // Stored by enum name, so renaming an ActionType constant breaks reading older
            // parcels.
            parcel.writeString(model.type == null ? null : model.type.name());
        }
    }

    @Override
    public LinkActionModel getParcel() {
        return linkActionModel;
    }

    public static final Parcelable.Creator<LinkActionModel$$Parcelable> CREATOR = new Parcelable.Creator<LinkActionModel$$Parcelable>() {

        @Override
        public LinkActionModel$$Parcelable[] newArray(int size) {
            return new LinkActionModel$$Parcelable[size];
        }

        @Override
        public LinkActionModel$$Parcelable createFromParcel(Parcel parcel) {
            // Reading starts with a new map, just as writing did.
            return new LinkActionModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * Reads fields in the order write emits them: link, script count and scripts, offline flag,
     * type name.
     */
    public static LinkActionModel read(Parcel parcel, IdentityCollection identityMap) {
        // Example: a model written twice puts its number 0 followed by its fields the first time,
        // and only 0 the second time; on reading, the second 0 is found in the map and the first
        // instance is returned.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means this object is still being built higher up the call stack,
            // so it cannot be returned yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LinkActionModel) identityMap.get(identity);
        }
        LinkActionModel model;
        int assignedIdentity = identityMap.reserve();
        model = new LinkActionModel();
        // The new instance is registered before its fields are read so that nested references back
        // to it resolve to it.
        identityMap.put(assignedIdentity, model);
        model.link = Link$$Parcelable.read(parcel, identityMap);
        List<OfflineScript> list;
        int size = parcel.readInt();
        // A negative count means the list was null when written.
        if (size < 0) {
            list = null;
        } else {
            // Example: a count of 2 reads two scripts, while a count of 0 gives an empty list
            // rather than null.
            list = new ArrayList<OfflineScript>(size);
            for (int i = 0; i < size; i++) {
                // The wrapper's class loader is used to load each script's class.
                list.add(((OfflineScript) parcel.readParcelable(LinkActionModel$$Parcelable.class.getClassLoader())));
            }
        }
        model.offlineScripts = list;
        // Any stored value other than 1 reads as false.
        model.isAvailableOffline = parcel.readInt() == 1;
        ActionType actionType;
        String string;
        string = parcel.readString();
        // A name with no matching constant makes valueOf throw IllegalArgumentException.
        actionType = string == null ? null : Enum.<ActionType>valueOf(ActionType.class, string);
        model.type = actionType;
        // The model is also filed under the number read from the parcel, so later occurrences of
        // that number resolve to this instance.
        identityMap.put(identity, model);
        return model;
    }
}

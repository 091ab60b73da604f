/*
 * Converts a ParamFormSectionNetworkModel to and from an Android Parcel. It writes an identity
 * number, then name, the fields list and ordinal, and read consumes them in that same order. Each
 * ParamFieldModel goes through ParamFieldModel$$Parcelable with the shared IdentityCollection, so
 * a field reachable twice is stored once. ParamFormNetworkModel$$Parcelable also calls the static
 * write and read for each section and passes in its own collection.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParamFormSectionNetworkModel$$Parcelable
    implements Parcelable, ParcelWrapper<ParamFormSectionNetworkModel>
{

    private ParamFormSectionNetworkModel paramFormSectionNetworkModel;

    /**
     * createFromParcel reads with an empty IdentityCollection, for a section parceled on its own.
     */
    public final static Parcelable.Creator<ParamFormSectionNetworkModel$$Parcelable> CREATOR = new Parcelable.Creator<ParamFormSectionNetworkModel$$Parcelable>() {


        public ParamFormSectionNetworkModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamFormSectionNetworkModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ParamFormSectionNetworkModel$$Parcelable[] newArray(int size) {
            return new ParamFormSectionNetworkModel$$Parcelable[size] ;
        }

    }
    ;

    public ParamFormSectionNetworkModel$$Parcelable(ParamFormSectionNetworkModel model) {
        paramFormSectionNetworkModel = model;
    }

    /**
     * Starts a fresh collection; calls made from a parent form use the parent's collection
     * instead.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(paramFormSectionNetworkModel, parcel, flags, new IdentityCollection());
    }

    /**
     * A section already in the collection gets only its number. Otherwise the section is
     * registered before its fields, so a reference back to it met while writing them takes that
     * short path.
     */
    public static void write(ParamFormSectionNetworkModel model, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(model);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityCollection .put(model);
            parcel .writeInt(identity);
            parcel .writeString(model .name);
            // A null list writes -1 and an empty one writes 0, so read restores null and empty as
            // different values.
            if (model .fields == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .fields.size());
                Iterator<ParamFieldModel> iterator = model .fields.iterator();
                while (iterator .hasNext()) {
                    ParamFieldModel$$Parcelable.write(iterator .next(), parcel, flags, identityCollection);
                }
            }
            // ordinal is a primitive and is always written, as 0 when unset.
            parcel .writeInt(model .ordinal);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ParamFormSectionNetworkModel getParcel() {
        return paramFormSectionNetworkModel;
    }

    /**
     * Returns the registered section for a known number. Otherwise it builds a new section and
     * reads name, fields and ordinal in write's order.
     */
    public static ParamFormSectionNetworkModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A reserved number has no usable instance yet, so reading stops with
            // ParcelerRuntimeException.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ParamFormSectionNetworkModel) identityCollection .get(identity));
        } else {
            // Register the instance under a reserved id before reading, so nested references can resolve it
            int reservation = identityCollection .reserve();
            ParamFormSectionNetworkModel model = new ParamFormSectionNetworkModel();
            identityCollection .put(reservation, model);
            model .name = parcel .readString();
            int fieldsLength = parcel .readInt();
            ArrayList<ParamFieldModel> fields = (fieldsLength < 0)?null :new ArrayList(fieldsLength);
            for (int i = 0; i < fieldsLength; i ++) {
                fields .add(ParamFieldModel$$Parcelable.read(parcel, identityCollection));
            }
            model .fields = fields;
            model .ordinal = parcel .readInt();
            // The section is registered under the writer's number, so later references to it
            // resolve to this instance.
            identityCollection .put(identity, model);
            return model;
        }
    }

}

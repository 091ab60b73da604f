/*
 * Converts a ParamFormNetworkModel to and from an Android Parcel. It writes an identity number and
 * then policies, id, symbolsMap, type and sections, and read consumes them in exactly that order.
 * PolicyModel, Operand and ParamFormSectionNetworkModel records go to their own static write and
 * read with the shared IdentityCollection, so one instance reachable from several places is stored
 * once. Each writeToParcel or createFromParcel call starts a fresh collection.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParamFormNetworkModel$$Parcelable
    implements Parcelable, ParcelWrapper<ParamFormNetworkModel>
{

    private ParamFormNetworkModel paramFormNetworkModel;

    /**
     * createFromParcel starts an empty IdentityCollection, so instance sharing is restored only
     * within one parcel.
     */
    public final static Parcelable.Creator<ParamFormNetworkModel$$Parcelable> CREATOR = new Parcelable.Creator<ParamFormNetworkModel$$Parcelable>() {


        public ParamFormNetworkModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamFormNetworkModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ParamFormNetworkModel$$Parcelable[] newArray(int size) {
            return new ParamFormNetworkModel$$Parcelable[size] ;
        }

    }
    ;

    public ParamFormNetworkModel$$Parcelable(ParamFormNetworkModel model) {
        paramFormNetworkModel = model;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(paramFormNetworkModel, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already in the collection gets only its identity number. Otherwise the model is
     * registered first and its five fields follow; reordering any of them needs the same change in
     * read.
     */
    public static void write(ParamFormNetworkModel model, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(model);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityCollection .put(model);
            parcel .writeInt(identity);
            // A null list writes -1 and an empty one writes 0, so read restores null and empty as
            // different values.
            if (model .policies == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .policies.size());
                Iterator<PolicyModel> iterator = model .policies.iterator();
                while (iterator .hasNext()) {
                    PolicyModel$$Parcelable.write(iterator .next(), parcel, flags, identityCollection);
                }
            }
            parcel .writeString(model .id);
            // The map is written as a count, or -1 for null, followed by key and Operand pairs in
            // entrySet order. For two entries that is 2, key1, operand1, key2, operand2.
            if (model .symbolsMap == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .symbolsMap.size());
                Iterator<Map.Entry<String, Operand>> iterator = model .symbolsMap.entrySet().iterator();
                while (iterator .hasNext()) {
                    Map.Entry<String, Operand> entry = iterator .next();
                    parcel .writeString(entry .getKey());
                    Operand$$Parcelable.write(entry .getValue(), parcel, flags, identityCollection);
                }
            }
            // The type is stored by its Java constant name, for example OVERLAY, not by its JSON
            // name "Overlay".
            ParamFormNetworkModel.Type type = model .type;
            if (type == null) {
                parcel .writeString(null);
            } else {
                parcel .writeString((type).name());
            }
            if (model .sections == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .sections.size());
                Iterator<ParamFormSectionNetworkModel> iterator = model .sections.iterator();
                while (iterator .hasNext()) {
                    ParamFormSectionNetworkModel$$Parcelable.write(iterator .next(), parcel, flags, identityCollection);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the held model reference itself.
     */
    public ParamFormNetworkModel getParcel() {
        return paramFormNetworkModel;
    }

    /**
     * Reads a model written by write. A known identity number returns the registered instance.
     * Otherwise a new model is built and its package-private fields are assigned directly, in
     * write's order.
     */
    public static ParamFormNetworkModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A number that is registered but still reserved has no usable instance yet, so
            // reading stops with ParcelerRuntimeException.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ParamFormNetworkModel) identityCollection .get(identity));
        } else {
            // Register the instance under a reserved id before reading, so nested references can resolve it
            int reservation = identityCollection .reserve();
            ParamFormNetworkModel model = new ParamFormNetworkModel();
            identityCollection .put(reservation, model);
            int policiesLength = parcel .readInt();
            // A count of -1 restores null and a count of 0 restores an empty list.
            ArrayList<PolicyModel> policies = (policiesLength < 0)?null :new ArrayList(policiesLength);
            for (int i = 0; i < policiesLength; i ++) {
                policies .add(PolicyModel$$Parcelable.read(parcel, identityCollection));
            }
            model .policies = policies;
            model .id = parcel .readString();
            int symbolsLength = parcel .readInt();
            // The map is always rebuilt as a HashMap, whatever map type was written, so the source
            // map's entry order is not kept. MapsUtil sizes the HashMap from the entry count.
            HashMap<String, Operand> symbolsMap = (symbolsLength < 0)?null :new HashMap(MapsUtil.initialHashMapCapacity(symbolsLength));
            for (int i = 0; i < symbolsLength; i ++) {
                String key = parcel .readString();
                Operand value = Operand$$Parcelable.read(parcel, identityCollection);
                symbolsMap .put(key, value);
            }
            model .symbolsMap = symbolsMap;
            String typeName = parcel .readString();
            // A null string gives a null type. Enum.valueOf throws IllegalArgumentException for a
            // name that is not a Type constant.
            model .type = ((typeName == null)?null :Enum.valueOf(ParamFormNetworkModel.Type.class, typeName));
            int sectionsLength = parcel .readInt();
            ArrayList<ParamFormSectionNetworkModel> sections = (sectionsLength < 0)?null :new ArrayList(sectionsLength);
            for (int i = 0; i < sectionsLength; i ++) {
                sections .add(ParamFormSectionNetworkModel$$Parcelable.read(parcel, identityCollection));
            }
            model .sections = sections;
            // The model is registered under the writer's identity number, so later references
            // carrying that number resolve to it.
            identityCollection .put(identity, model);
            return model;
        }
    }

}

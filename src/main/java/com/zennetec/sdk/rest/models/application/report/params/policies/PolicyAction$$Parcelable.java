/*
 * Writes a PolicyAction into a Parcel and restores it, serving as its Parceler wrapper and as the
 * step PolicyModel$$Parcelable uses for each entry of its action list. write emits an identity,
 * then the assignment list, then fieldId, and read consumes the same sequence. Each list element
 * goes to Assignment$$Parcelable with the same IdentityCollection, so identities stay consistent
 * across the whole tree.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PolicyAction$$Parcelable implements Parcelable, ParcelWrapper<PolicyAction> {

    private PolicyAction policyAction;

    public PolicyAction$$Parcelable(PolicyAction policyAction) {
        this.policyAction = policyAction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(policyAction, parcel, flags, new IdentityCollection());
    }

    public static void write(PolicyAction policyAction, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 from getKey means this instance has not yet been written in this pass.
        int identity = identityCollection.getKey(policyAction);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityCollection.put(policyAction);
            parcel.writeInt(identity);
            // The count doubles as a null marker: -1 means a null list and 0 an empty one, so read
            // can tell them apart.
            if (policyAction.assignments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(policyAction.assignments.size());
                for (Assignment assignment : policyAction.assignments) {
                    // Passing the shared collection lets an Assignment that appears twice, in this
                    // or another action, be written once and referenced by identity afterwards.
                    Assignment$$Parcelable.write(assignment, parcel, flags, identityCollection);
                }
            }
            // fieldId is written after the list, so read must also take it after the elements;
            // swapping the order would misread the parcel.
            parcel.writeString(policyAction.fieldId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PolicyAction getParcel() {
        return policyAction;
    }

    public static final Creator<PolicyAction$$Parcelable> CREATOR = new Creator<PolicyAction$$Parcelable>() {
        @Override
        public PolicyAction$$Parcelable createFromParcel(Parcel parcel) {
            return new PolicyAction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PolicyAction$$Parcelable[] newArray(int size) {
            return new PolicyAction$$Parcelable[size];
        }
    };

    public static PolicyAction read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A previously built identity returns the existing object; one that is still only reserved
        // signals a loop and throws.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PolicyAction) identityCollection.get(identity);
        } else {
            // The empty object is registered before the nested assignments are read, mirroring the
            // order on the write side.
            int reservation = identityCollection.reserve();
            PolicyAction policyAction = new PolicyAction();
            identityCollection.put(reservation, policyAction);
            int count = parcel.readInt();
            List<Assignment> list;
            // Any negative count restores null; for example, a written count of 2 reads two
            // assignments and then the fieldId string.
            if (count < 0) {
                list = null;
            } else {
                list = new ArrayList<Assignment>(count);
                for (int i = 0; i < count; i++) {
                    Assignment assignment = Assignment$$Parcelable.read(parcel, identityCollection);
                    list.add(assignment);
                }
            }
            policyAction.assignments = list;
            policyAction.fieldId = parcel.readString();
            identityCollection.put(identity, policyAction);
            return policyAction;
        }
    }
}

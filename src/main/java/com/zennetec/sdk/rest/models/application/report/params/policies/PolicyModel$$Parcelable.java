/*
 * Flattens a PolicyModel, its Statement and its PolicyActions into one Parcel and rebuilds the
 * tree, as Parceler's wrapper for the type. Statement.StatementParcelConverter writes and reads
 * the Statement, each action goes through PolicyAction$$Parcelable, and from there each assignment
 * goes through Assignment$$Parcelable. All of them share one IdentityCollection created per
 * writeToParcel or createFromParcel call, and read relies on the exact layout of identity,
 * statement, action count, then actions.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PolicyModel$$Parcelable implements Parcelable, ParcelWrapper<PolicyModel> {

    private PolicyModel policyModel;

    public PolicyModel$$Parcelable(PolicyModel policyModel) {
        this.policyModel = policyModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(policyModel, parcel, flags, new IdentityCollection());
    }

    public static void write(PolicyModel policyModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // An instance already in the collection is written as its identity only.
        int identity = identityCollection.getKey(policyModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityCollection.put(policyModel);
            parcel.writeInt(identity);
            // A new converter is made on each call; the statement comes right after the identity,
            // so read must consume it before the count.
            new Statement.StatementParcelConverter().toParcel(policyModel.statement, parcel);
            // -1 marks a null list, as opposed to 0 for an empty one.
            if (policyModel.policyActions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(policyModel.policyActions.size());
                for (PolicyAction policyAction : policyModel.policyActions) {
                    // Each action shares the collection, so a PolicyAction or Assignment reused
                    // across actions is written once.
                    PolicyAction$$Parcelable.write(policyAction, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PolicyModel getParcel() {
        return policyModel;
    }

    public static final Creator<PolicyModel$$Parcelable> CREATOR = new Creator<PolicyModel$$Parcelable>() {
        @Override
        public PolicyModel$$Parcelable createFromParcel(Parcel parcel) {
            return new PolicyModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PolicyModel$$Parcelable[] newArray(int size) {
            return new PolicyModel$$Parcelable[size];
        }
    };

    public static PolicyModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // An identity seen before returns the built object; a reserved but unfinished identity
        // means a loop and throws.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PolicyModel) identityCollection.get(identity);
        } else {
            // The model is registered under a reservation before its statement and actions are
            // read, then under its written identity at the end.
            int reservation = identityCollection.reserve();
            PolicyModel policyModel = new PolicyModel();
            identityCollection.put(reservation, policyModel);
            policyModel.statement = new Statement.StatementParcelConverter().fromParcel(parcel);
            int count = parcel.readInt();
            List<PolicyAction> list;
            // A negative count yields null; a count of 3 reads three PolicyActions in turn.
            if (count < 0) {
                list = null;
            } else {
                list = new ArrayList<PolicyAction>(count);
                for (int i = 0; i < count; i++) {
                    PolicyAction policyAction = PolicyAction$$Parcelable.read(parcel, identityCollection);
                    list.add(policyAction);
                }
            }
            policyModel.policyActions = list;
            identityCollection.put(identity, policyModel);
            return policyModel;
        }
    }
}

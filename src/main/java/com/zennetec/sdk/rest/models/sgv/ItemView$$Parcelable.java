/*
 * Writes an ItemView to an Android Parcel and rebuilds it from one, passing the root view to
 * SGVModel$$Parcelable and the UI rules to JsonElementParcelHelper. Both directions share one
 * Parceler IdentityCollection for each top-level call, so an object reached twice is written once
 * and is later referred to by its integer identity. read must consume values in the same order
 * that write produced them: identity, UI rules, root view, then id.
 */
package com.zennetec.sdk.rest.models.sgv;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.views.SGVModel$$Parcelable;

import java.util.List;

import app.support.JsonElementParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItemView$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.sgv.ItemView>
{

    private com.zennetec.sdk.rest.models.sgv.ItemView itemView;
    public static final Parcelable.Creator<ItemView$$Parcelable> CREATOR = new Parcelable.Creator<ItemView$$Parcelable>() {


        @Override
        public ItemView$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ItemView$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ItemView$$Parcelable[] newArray(int size) {
            return new ItemView$$Parcelable[size] ;
        }

    }
    ;

    public ItemView$$Parcelable(com.zennetec.sdk.rest.models.sgv.ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(itemView, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.sgv.ItemView itemView, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet in this map; for a known object only its earlier
        // identity is written and its fields are skipped.
        int identity = identityMap.getKey(itemView);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(itemView));
            new JsonElementParcelHelper().toParcel(itemView.uiRules, parcel);
            SGVModel$$Parcelable.write(itemView.rootView, parcel, flags, identityMap);
            parcel.writeString(itemView.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ItemView getParcel() {
        return itemView;
    }

    public static com.zennetec.sdk.rest.models.sgv.ItemView read(android.os.Parcel parcel, IdentityCollection identityMap) {
        com.zennetec.sdk.rest.models.sgv.ItemView itemView;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an instance whose own read is still running further
            // up, so the stream points back into an unfinished object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ItemView) identityMap.get(identity);
        } else {
            // The new item is stored under a reserved slot before any nested field is read, so a
            // root view that refers back to this item resolves to the same instance instead of
            // recursing.
            int reservedIdentity = identityMap.reserve();
            itemView = new com.zennetec.sdk.rest.models.sgv.ItemView();
            identityMap.put(reservedIdentity, itemView);
            itemView.uiRules = (List) new JsonElementParcelHelper().fromParcel(parcel);
            itemView.rootView = SGVModel$$Parcelable.read(parcel, identityMap);
            itemView.id = parcel.readString();
            identityMap.put(identity, itemView);
        }
        return itemView;
    }

}

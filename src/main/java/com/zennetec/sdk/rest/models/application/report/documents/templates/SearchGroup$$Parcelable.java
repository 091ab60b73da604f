/*
 * Writes a SearchGroup to a Parcel and rebuilds it in a fixed field order: next page token, window
 * size, last flag, pagination context, id, title, then items. Like the other wrappers, it writes
 * an identity key first. For an instance already seen in the IdentityCollection it writes only
 * that key, so shared references come back as one object.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchGroup$$Parcelable
        implements Parcelable, ParcelWrapper<SearchGroup> {

    private SearchGroup searchGroup;

    public static final Parcelable.Creator<SearchGroup$$Parcelable> CREATOR = new Parcelable.Creator<SearchGroup$$Parcelable>() {
        @Override
        public SearchGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchGroup$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchGroup$$Parcelable[] newArray(int size) {
            return new SearchGroup$$Parcelable[size];
        }
    };

    public SearchGroup$$Parcelable(SearchGroup group) {
        searchGroup = group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchGroup, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchGroup group, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(group);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(group));
            parcel.writeString(group.nextPageToken);
            // windowSize is read from SGVGroup by field name through reflection, as is the
            // matching set in read, so renaming that field fails only at runtime.
            parcel.writeInt(InjectionUtil.getField(int.class, SGVGroup.class, group, "windowSize"));
            // The stored isLast field is written as 1 or 0, not the value of SearchGroup.isLast(),
            // which is derived from the token.
            parcel.writeInt(group.isLast ? 1 : 0);
            new JsonElementParcelConverter().writeJsonElement(group.paginationContext, parcel);
            parcel.writeString(group.id);
            parcel.writeString(group.title);
            new SGVGroup.ItemListConverter().toParcel(group.items, parcel);
        }
    }

    /**
     * Consumes the values in the order write produced them. A key still reserved while its object
     * is being built raises the loop exception, and a finished one returns the cached instance.
     */
    public static SearchGroup read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchGroup) identityMap.get(identity);
        }
        // The new group is registered under a reserved slot before its fields are read, and under
        // the stream's key at the end.
        int token = identityMap.reserve();
        SearchGroup group = new SearchGroup();
        identityMap.put(token, group);
        group.nextPageToken = parcel.readString();
        InjectionUtil.setField(SGVGroup.class, group, "windowSize", parcel.readInt());
        group.isLast = parcel.readInt() == 1;
        group.paginationContext = new JsonElementParcelConverter().fromParcel(parcel);
        group.id = parcel.readString();
        group.title = parcel.readString();
        group.items = new SGVGroup.ItemListConverter().fromParcel(parcel);
        identityMap.put(identity, group);
        return group;
    }

    @Override
    public SearchGroup getParcel() {
        return searchGroup;
    }
}

/*
 * Parcels a MapTemplateModel.ViewMappings using the same identity-key scheme as
 * MapTemplateModel$$Parcelable, which calls read and write here with its own cache so a shared
 * ViewMappings is stored once per pass. CREATOR and writeToParcel start a fresh IdentityCollection
 * for standalone use. After the key come four nullable strings in the order subTitle, tag, title,
 * info, and read must take them in that same order or the cell IDs end up in the wrong fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MapTemplateModel$ViewMappings$$Parcelable implements Parcelable, ParcelWrapper<MapTemplateModel.ViewMappings> {

    public static final Creator<MapTemplateModel$ViewMappings$$Parcelable> CREATOR = new Creator<MapTemplateModel$ViewMappings$$Parcelable>() {
        @Override
        public MapTemplateModel$ViewMappings$$Parcelable createFromParcel(Parcel parcel) {
            return new MapTemplateModel$ViewMappings$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MapTemplateModel$ViewMappings$$Parcelable[] newArray(int size) {
            return new MapTemplateModel$ViewMappings$$Parcelable[size];
        }
    };
    private MapTemplateModel.ViewMappings viewMappings$$0;

    public MapTemplateModel$ViewMappings$$Parcelable(MapTemplateModel.ViewMappings viewMappings) {
        viewMappings$$0 = viewMappings;
    }

    public static MapTemplateModel.ViewMappings read(Parcel parcel, IdentityCollection parcelIdentityCache) {
        int i = parcel.readInt();
        // A known key returns the instance already built in this pass; a key whose slot is still
        // only reserved signals a loop and throws.
        if (parcelIdentityCache.containsKey(i)) {
            if (!parcelIdentityCache.isReserved(i)) {
                return (MapTemplateModel.ViewMappings) parcelIdentityCache.get(i);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reserve = parcelIdentityCache.reserve();
        MapTemplateModel.ViewMappings viewMappings = new MapTemplateModel.ViewMappings();
        parcelIdentityCache.put(reserve, viewMappings);
        // Order must mirror write exactly. Swapping two of these lines would, for example, put the
        // tag cell ID into subTitle without any error.
        viewMappings.subTitle = parcel.readString();
        viewMappings.tag = parcel.readString();
        viewMappings.title = parcel.readString();
        viewMappings.info = parcel.readString();
        parcelIdentityCache.put(i, viewMappings);
        return viewMappings;
    }

    public static void write(MapTemplateModel.ViewMappings viewMappings, Parcel parcel, int i, IdentityCollection parcelIdentityCache) {
        int c = parcelIdentityCache.getKey(viewMappings);
        // Already written in this pass: only the key is emitted.
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        parcel.writeInt(parcelIdentityCache.put(viewMappings));
        parcel.writeString(viewMappings.subTitle);
        parcel.writeString(viewMappings.tag);
        parcel.writeString(viewMappings.title);
        parcel.writeString(viewMappings.info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fresh cache, so a standalone write shares identities with nothing else.
        write(viewMappings$$0, parcel, i, new IdentityCollection());
    }

    @Override
    public MapTemplateModel.ViewMappings getParcel() {
        return viewMappings$$0;
    }
}

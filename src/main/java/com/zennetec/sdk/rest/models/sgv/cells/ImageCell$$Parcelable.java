/*
 * Converts ImageCell objects to and from an Android Parcel using Parceler's identity tracking. The
 * image bytes and the UrlModel use Parcel's own byte-array and Parcelable methods. The action and
 * style go through their Parceler writers with the shared IdentityCollection. writeToParcel and
 * CREATOR.createFromParcel each start a fresh collection. read consumes values in exactly the
 * order write emits them.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageCell$$Parcelable implements Parcelable, ParcelWrapper<ImageCell> {

    private ImageCell imageCell;

    public ImageCell$$Parcelable(ImageCell cell) {
        this.imageCell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(imageCell, parcel, flags, new IdentityCollection());
    }

    public static void write(ImageCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A cell already in identityMap is written as its key alone, and read maps that key back
        // to the same instance.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key is assigned before the fields are written, so nested writers that meet
            // this cell again emit a back-reference.
            parcel.writeInt(identityMap.put(cell));
            // Android's writeByteArray writes a length before the bytes, and -1 for null, so
            // createByteArray in read restores a null array as null.
            parcel.writeByteArray(cell.imageBase64);
            // writeParcelable writes the class name before the contents, and read needs a class
            // loader to resolve that name.
            parcel.writeParcelable(cell.imageUrl, flags);
            parcel.writeString(cell.typography);
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            ActionModel$$Parcelable.write(cell.action, parcel, flags, identityMap);
            Cell$Style$$Parcelable.write(cell.style, parcel, flags, identityMap);
            parcel.writeString(cell.id);
            parcel.writeString(cell.type);
            parcel.writeString(cell.title);
            parcel.writeInt(cell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ImageCell getParcel() {
        return imageCell;
    }

    @SuppressWarnings("unchecked")
    public static ImageCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks a cell still being built in this same read, so deserialization
            // stops instead of returning it half-filled.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImageCell) identityMap.get(identity);
        } else {
            // The blank cell is stored in the reserved slot before any field is read.
            int i = identityMap.reserve();
            ImageCell imageCell = new ImageCell();
            identityMap.put(i, imageCell);

            byte[] imageBase64 = parcel.createByteArray();
            imageCell.imageBase64 = imageBase64;
            // This class's loader resolves the UrlModel class name that writeParcelable stored.
            UrlModel imageUrl = parcel.readParcelable(ImageCell$$Parcelable.class.getClassLoader());
            imageCell.imageUrl = imageUrl;
            String typography = parcel.readString();
            imageCell.typography = typography;
            Boolean isModifiedOffline = (parcel.readInt() == 1);
            imageCell.isModifiedOffline = isModifiedOffline;
            imageCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            imageCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            String id = parcel.readString();
            imageCell.id = id;
            String type = parcel.readString();
            imageCell.type = type;
            String title = parcel.readString();
            imageCell.title = title;
            boolean isHidden = (parcel.readInt() == 1);
            imageCell.isHidden = isHidden;
            // The cell is registered under the key read first, so later back-references resolve to
            // it.
            identityMap.put(identity, imageCell);

            return imageCell;
        }
    }

    public static final Creator<ImageCell$$Parcelable> CREATOR = new Creator<ImageCell$$Parcelable>() {

        @Override
        public ImageCell$$Parcelable[] newArray(int size) {
            return new ImageCell$$Parcelable[size];
        }

        @Override
        public ImageCell$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps keys from other parcels out.
            return new ImageCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };
}

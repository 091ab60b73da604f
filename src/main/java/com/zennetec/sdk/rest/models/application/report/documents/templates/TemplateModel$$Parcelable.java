/*
 * Wraps a TemplateModel of any concrete type for parceling. It writes an identity key and then
 * hands off to TemplateModelConverter, which writes the type name followed by the wrapped concrete
 * model. A repeated instance within one IdentityCollection is written as its key alone and read
 * back as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TemplateModel$$Parcelable
        implements Parcelable, ParcelWrapper<TemplateModel> {

    private TemplateModel templateModel;

    public static final Parcelable.Creator<TemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<TemplateModel$$Parcelable>() {
        @Override
        public TemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TemplateModel$$Parcelable[] newArray(int size) {
            return new TemplateModel$$Parcelable[size];
        }
    };

    public TemplateModel$$Parcelable(TemplateModel model) {
        templateModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(templateModel, parcel, flags, new IdentityCollection());
    }

    public static void write(TemplateModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(model));
            // For a null model the converter writes an empty type string instead of a parcelable.
            new TemplateModel.TemplateModelConverter().toParcel(model, parcel);
        }
    }

    /**
     * Unlike the field-by-field readers, this reserves no slot before the converter runs. The
     * result is cached under the stream's key, and it is null when the stored type string is
     * empty.
     */
    public static TemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TemplateModel) identityMap.get(identity);
        }
        TemplateModel model = new TemplateModel.TemplateModelConverter().fromParcel(parcel);
        identityMap.put(identity, model);
        return model;
    }

    @Override
    public TemplateModel getParcel() {
        return templateModel;
    }
}

/*
 * Flattens an EmbeddedTemplate into a Parcel and rebuilds it. Each top-level call starts a fresh
 * IdentityCollection, and the static read and write share that map with the TemplateModel and
 * Redirection wrappers. The stream holds the identity key, then template, formSegment, document,
 * fetchType, redirection and ordinal, and both methods must keep that order.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmbeddedTemplate$$Parcelable implements Parcelable, ParcelWrapper<EmbeddedTemplate> {

    private EmbeddedTemplate embeddedTemplate;

    public static final Creator<EmbeddedTemplate$$Parcelable> CREATOR
            = new Creator<EmbeddedTemplate$$Parcelable>() {
        @Override
        public EmbeddedTemplate$$Parcelable createFromParcel(Parcel parcel) {
            return new EmbeddedTemplate$$Parcelable(EmbeddedTemplate$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EmbeddedTemplate$$Parcelable[] newArray(int size) {
            return new EmbeddedTemplate$$Parcelable[size];
        }
    };

    public EmbeddedTemplate$$Parcelable(EmbeddedTemplate embeddedTemplate) {
        this.embeddedTemplate = embeddedTemplate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(embeddedTemplate, parcel, flags, new IdentityCollection());
    }

    public static void write(EmbeddedTemplate embeddedTemplate, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(embeddedTemplate);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // For a new object the key comes first. The nested template and redirection reuse
            // identityMap, so an instance that was already written is replaced by its key.
            parcel.writeInt(identityMap.put(embeddedTemplate));
            TemplateModel$$Parcelable.write(embeddedTemplate.template, parcel, flags, identityMap);
            // formSegment and document are written as Parcelables that carry their own class, not
            // through identityMap.
            parcel.writeParcelable(embeddedTemplate.formSegment, flags);
            parcel.writeParcelable(embeddedTemplate.document, flags);
            // The enum travels by its name, and null travels as a null string. For example,
            // FetchType.OnDemand is written as "OnDemand".
            parcel.writeString(embeddedTemplate.fetchType == null ? null : embeddedTemplate.fetchType.name());
            Redirection$$Parcelable.write(embeddedTemplate.redirection, parcel, flags, identityMap);
            // ordinal is a primitive, so an unset value is written as 0.
            parcel.writeInt(embeddedTemplate.ordinal);
        }
    }

    public static EmbeddedTemplate read(Parcel parcel, IdentityCollection identityMap) {
        EmbeddedTemplate.FetchType fetchType;
        int identity = parcel.readInt();
        // A key seen before returns the earlier instance, and a key that is still reserved raises
        // ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EmbeddedTemplate) identityMap.get(identity);
        }
        EmbeddedTemplate embeddedTemplate = new EmbeddedTemplate();
        identityMap.put(identityMap.reserve(), embeddedTemplate);
        embeddedTemplate.template = TemplateModel$$Parcelable.read(parcel, identityMap);
        embeddedTemplate.formSegment = (FormSegmentItem) parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
        embeddedTemplate.document = (FullDocumentNetworkModel) parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
        // A name that matches no FetchType constant makes Enum.valueOf throw
        // IllegalArgumentException, so renaming a constant breaks parcels written before the
        // rename.
        String string = parcel.readString();
        if (string == null) {
            fetchType = null;
        } else {
            fetchType = Enum.valueOf(EmbeddedTemplate.FetchType.class, string);
        }
        embeddedTemplate.fetchType = fetchType;
        embeddedTemplate.redirection = Redirection$$Parcelable.read(parcel, identityMap);
        embeddedTemplate.ordinal = parcel.readInt();
        // Stores the finished object under the key from the stream, so later references with that
        // key resolve to it.
        identityMap.put(identity, embeddedTemplate);
        return embeddedTemplate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EmbeddedTemplate getParcel() {
        return embeddedTemplate;
    }
}

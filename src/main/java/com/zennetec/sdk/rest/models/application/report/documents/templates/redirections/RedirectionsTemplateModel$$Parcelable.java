/*
 * Converts a RedirectionsTemplateModel to and from an Android Parcel. The static write emits an
 * identity number and then every field in one fixed order, and the static read consumes them in
 * exactly that order, so a field added to one must be added to the other at the same position.
 * Both pass one IdentityCollection on to Redirection$$Parcelable, so an instance met twice is
 * written once and read back as one shared object. writeToParcel and the CREATOR each start a
 * fresh collection.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import app.support.JsonEntryParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RedirectionsTemplateModel$$Parcelable
    implements Parcelable, ParcelWrapper<RedirectionsTemplateModel>
{

    private RedirectionsTemplateModel redirectionsTemplateModel;

    /**
     * createFromParcel reads with an empty IdentityCollection, so instance sharing is restored
     * only within that one parcel.
     */
    public final static Parcelable.Creator<RedirectionsTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<RedirectionsTemplateModel$$Parcelable>() {


        public RedirectionsTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RedirectionsTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RedirectionsTemplateModel$$Parcelable[] newArray(int size) {
            return new RedirectionsTemplateModel$$Parcelable[size] ;
        }

    }
    ;

    public RedirectionsTemplateModel$$Parcelable(RedirectionsTemplateModel model) {
        redirectionsTemplateModel = model;
    }

    /**
     * Each call starts a new IdentityCollection, so the identity numbers written here match a read
     * that also starts fresh, as createFromParcel does.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(redirectionsTemplateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * The field order is identity, contentRedirections, buttons, prefetchDocumentRedirections,
     * showFavorites, parameterTemplates, name, embeddedTemplateDocumentMetadata, hideFilters, id,
     * shouldRequestServerFilters, type and title. Inherited values are taken through the
     * BaseTemplateModel$$PackageHelper $FG$ methods.
     */
    public static void write(RedirectionsTemplateModel model, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(model);
        // A model already written in this pass gets only its number; read finds that number
        // registered and returns the same instance without reading any fields.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The model is registered before its fields are written, so any reference back to it
            // met while writing them takes the branch above instead of recursing.
            identity = identityCollection .put(model);
            parcel .writeInt(identity);
            // Each list is written as a count followed by its elements. A null list writes only
            // -1, an empty list writes 0, and a list of two writes 2 and then two Redirection
            // records, so read can rebuild null and empty as different values.
            if (model .contentRedirections == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .contentRedirections.size());
                Iterator<Redirection> iterator = model .contentRedirections.iterator();
                while (iterator .hasNext()) {
                    Redirection$$Parcelable.write(iterator .next(), parcel, flags, identityCollection);
                }
            }
            if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) .size());
                Iterator<ActionButtonModel> iterator = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) .iterator();
                while (iterator .hasNext()) {
                    // Buttons are written as whole Parcelables through writeParcelable and are not
                    // tracked by the identity collection.
                    parcel .writeParcelable(iterator .next(), flags);
                }
            }
            if (model .prefetchDocumentRedirections == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .prefetchDocumentRedirections.size());
                Iterator<Redirection> iterator = model .prefetchDocumentRedirections.iterator();
                while (iterator .hasNext()) {
                    Redirection$$Parcelable.write(iterator .next(), parcel, flags, identityCollection);
                }
            }
            // Booleans are stored as int 1 or 0. parameterTemplates follows through
            // JsonEntryParcelHelper, and read must call fromParcel at the same position.
            parcel .writeInt((BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(model))?1 :0);
            (new JsonEntryParcelHelper()).toParcel(model .parameterTemplates, parcel);
            parcel .writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(model));
            if (model .embeddedTemplateDocumentMetadata == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .embeddedTemplateDocumentMetadata.size());
                Iterator<DocumentMetadata> iterator = model .embeddedTemplateDocumentMetadata.iterator();
                while (iterator .hasNext()) {
                    // Each element is cast to Parcelable, so every DocumentMetadata in the list
                    // must be Parcelable at runtime, or a ClassCastException is thrown.
                    parcel .writeParcelable(((Parcelable)(iterator .next())), flags);
                }
            }
            parcel .writeInt((BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(model))?1 :0);
            parcel .writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(model));
            parcel .writeInt((BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(model))?1 :0);
            // The enum is stored by its constant name, or as a null string, and read rebuilds it
            // with Enum.valueOf.
            TemplateType type = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(model);
            if (type == null) {
                parcel .writeString(null);
            } else {
                parcel .writeString((type).name());
            }
            parcel .writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model));
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same model reference held by this wrapper.
     */
    public RedirectionsTemplateModel getParcel() {
        return redirectionsTemplateModel;
    }

    /**
     * Reads one model written by write. A known identity number returns the existing instance.
     * Otherwise a new model is filled in write's order, with the $FS$ helpers setting the
     * inherited values.
     */
    public static RedirectionsTemplateModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A number that is registered but still reserved has no usable instance yet, so read
            // stops with ParcelerRuntimeException.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RedirectionsTemplateModel) identityCollection .get(identity));
        } else {
            // Register the instance under a reserved id before reading, so nested references can resolve it
            int reservation = identityCollection .reserve();
            RedirectionsTemplateModel model = new RedirectionsTemplateModel();
            identityCollection .put(reservation, model);
            int contentLength = parcel .readInt();
            // A negative count restores null and a count of 0 restores an empty list; the count
            // also sizes the ArrayList up front.
            ArrayList<Redirection> contentRedirections = (contentLength < 0)?null :new ArrayList(contentLength);
            for (int i = 0; i < contentLength; i ++) {
                contentRedirections .add(Redirection$$Parcelable.read(parcel, identityCollection));
            }
            model .contentRedirections = contentRedirections;
            int buttonsLength = parcel .readInt();
            ArrayList<ActionButtonModel> buttons = (buttonsLength < 0)?null :new ArrayList(buttonsLength);
            for (int i = 0; i < buttonsLength; i ++) {
                // The class loader of this class resolves each Parcelable's class when
                // readParcelable rebuilds it.
                buttons .add(((ActionButtonModel) parcel .readParcelable((RedirectionsTemplateModel$$Parcelable.class).getClassLoader())));
            }
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(model, buttons);
            int prefetchLength = parcel .readInt();
            ArrayList<Redirection> prefetchDocumentRedirections = (prefetchLength < 0)?null :new ArrayList(prefetchLength);
            for (int i = 0; i < prefetchLength; i ++) {
                prefetchDocumentRedirections .add(Redirection$$Parcelable.read(parcel, identityCollection));
            }
            model .prefetchDocumentRedirections = prefetchDocumentRedirections;
            // Any stored value other than 1 reads as false.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(model, (parcel .readInt() == 1));
            // This read must sit between showFavorites and name, since it consumes exactly what
            // toParcel wrote at that point.
            model .parameterTemplates = (new JsonEntryParcelHelper()).fromParcel(parcel);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(model, parcel .readString());
            int metadataLength = parcel .readInt();
            ArrayList<DocumentMetadata> embeddedTemplateDocumentMetadata = (metadataLength < 0)?null :new ArrayList(metadataLength);
            for (int i = 0; i < metadataLength; i ++) {
                embeddedTemplateDocumentMetadata .add(((DocumentMetadata) parcel .readParcelable((RedirectionsTemplateModel$$Parcelable.class).getClassLoader())));
            }
            model .embeddedTemplateDocumentMetadata = embeddedTemplateDocumentMetadata;
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, (parcel .readInt() == 1));
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, parcel .readString());
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, (parcel .readInt() == 1));
            String typeName = parcel .readString();
            // A null string restores a null type. Any other string must be a TemplateType constant
            // name, or valueOf throws IllegalArgumentException.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, ((typeName == null)?null :Enum.valueOf(TemplateType.class, typeName)));
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, parcel .readString());
            // The model is also registered under the writer's number, so later back-references
            // carrying that number resolve to this instance.
            identityCollection .put(identity, model);
            return model;
        }
    }

}

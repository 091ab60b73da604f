/*
 * Flattens an SGVTemplateModel into an Android Parcel and rebuilds it field by field. write and
 * read must use the same fixed order. Each call first writes an identity key. An instance already
 * in the shared IdentityCollection is written as that key alone, so repeated references within one
 * parcel come back as the same object. Nested lists go through their own converters, through
 * Parcel.writeParcelable, or through Redirection$$Parcelable with the same identity map. The
 * CREATOR and writeToParcel entry points each start a fresh IdentityCollection, so sharing only
 * spans one top-level write or read.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonEntryParcelHelper;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SGVTemplateModel$$Parcelable
        implements Parcelable, ParcelWrapper<SGVTemplateModel> {

    /**
     * The wrapped model, which getParcel hands back and writeToParcel serializes.
     */
    private SGVTemplateModel templateModel;

    /**
     * Lets Android rebuild the wrapper from a parcel; the model itself comes from read with an
     * empty identity map.
     */
    public static final Parcelable.Creator<SGVTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<SGVTemplateModel$$Parcelable>() {
        @Override
        public SGVTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SGVTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SGVTemplateModel$$Parcelable[] newArray(int size) {
            return new SGVTemplateModel$$Parcelable[size];
        }
    };

    public SGVTemplateModel$$Parcelable(SGVTemplateModel model) {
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

    /**
     * Writes the model's key and, only the first time this map sees the instance, all of its
     * fields. For example, a model already stored under key 3 produces just the int 3. The field
     * order here is the wire format: read consumes values in exactly this sequence, so adding,
     * removing or reordering a write without the matching read shifts every value that follows.
     */
    public static void write(SGVTemplateModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(model));
            new SGVTemplateModel.ItemViewListConverter().toParcel(model.itemViews, parcel);
            new SGVTemplateModel.GroupListConverter().toParcel(model.groups, parcel);
            // A null list is encoded as a count of -1 so read can restore null rather than an
            // empty list; an empty list writes a count of 0.
            if (model.buttons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.buttons.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel actionButtonModel : model.buttons) {
                    parcel.writeParcelable(actionButtonModel, flags);
                }
            }
            if (model.prefetchDocumentRedirections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.prefetchDocumentRedirections.size());
                // Redirections go through their own writer with this identity map, so a
                // redirection that appears more than once in the same parcel is written once and
                // read back as a shared instance; buttons and metadata are written as independent
                // parcelables.
                for (com.zennetec.sdk.rest.models.general.Redirection redirection : model.prefetchDocumentRedirections) {
                    Redirection$$Parcelable.write(redirection, parcel, flags, identityMap);
                }
            }
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(model.showFavorites ? 1 : 0);
            new JsonEntryParcelHelper().toParcel(model.parameterTemplates, parcel);
            parcel.writeString(model.name);
            if (model.embeddedTemplateDocumentMetadata == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.embeddedTemplateDocumentMetadata.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata documentMetadata : model.embeddedTemplateDocumentMetadata) {
                    parcel.writeParcelable(documentMetadata, flags);
                }
            }
            parcel.writeInt(model.hideFilters ? 1 : 0);
            parcel.writeString(model.id);
            parcel.writeInt(model.shouldRequestServerFilters ? 1 : 0);
            // The enum goes by its constant name, with a null string for a null type, so renaming
            // a TemplateType constant changes what is written here.
            parcel.writeString(model.type == null ? null : model.type.name());
            parcel.writeString(model.title);
        }
    }

    /**
     * Rebuilds a model from the stream written by write, consuming values in the same order. If
     * the key was already read in this map, the cached instance is returned. If that key is still
     * only reserved, the object is still being built, and a loop exception is thrown.
     */
    public static SGVTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SGVTemplateModel) identityMap.get(identity);
        }
        // An empty model is registered under a reserved slot before any field is read, then stored
        // under the stream's key once all fields are filled.
        int token = identityMap.reserve();
        SGVTemplateModel model = new SGVTemplateModel();
        identityMap.put(token, model);
        model.itemViews = new SGVTemplateModel.ItemViewListConverter().fromParcel(parcel);
        model.groups = new SGVTemplateModel.GroupListConverter().fromParcel(parcel);
        int buttonCount = parcel.readInt();
        List<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> buttons;
        // A negative count, written for a null list, restores null; otherwise the list is presized
        // to the count.
        if (buttonCount < 0) {
            buttons = null;
        } else {
            buttons = new ArrayList<>(buttonCount);
            for (int i = 0; i < buttonCount; i++) {
                // Each button, like each metadata entry below, is read with this class's class
                // loader.
                buttons.add((ActionButtonModel) parcel.readParcelable(SGVTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.buttons = buttons;
        int redirectionCount = parcel.readInt();
        java.util.List<com.zennetec.sdk.rest.models.general.Redirection> redirections;
        if (redirectionCount < 0) {
            redirections = null;
        } else {
            redirections = new ArrayList<>(redirectionCount);
            for (int i = 0; i < redirectionCount; i++) {
                redirections.add(Redirection$$Parcelable.read(parcel, identityMap));
            }
        }
        model.prefetchDocumentRedirections = redirections;
        model.showFavorites = parcel.readInt() == 1;
        model.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel);
        model.name = parcel.readString();
        int metadataCount = parcel.readInt();
        List<com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata> metadataList;
        if (metadataCount < 0) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<>(metadataCount);
            for (int i = 0; i < metadataCount; i++) {
                metadataList.add((DocumentMetadata) parcel.readParcelable(SGVTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        model.hideFilters = parcel.readInt() == 1;
        model.id = parcel.readString();
        model.shouldRequestServerFilters = parcel.readInt() == 1;
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the name is not a TemplateType constant.
        model.type = typeName == null ? null : Enum.valueOf(TemplateType.class, typeName);
        model.title = parcel.readString();
        // From here on, the same key later in the stream resolves to this instance.
        identityMap.put(identity, model);
        return model;
    }

    @Override
    public SGVTemplateModel getParcel() {
        return templateModel;
    }
}

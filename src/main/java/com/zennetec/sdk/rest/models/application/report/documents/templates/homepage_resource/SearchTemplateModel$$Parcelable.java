/*
 * Flattens a SearchTemplateModel into an Android Parcel and rebuilds it from one, wrapping the
 * model so it can be passed wherever a Parcelable is accepted. write puts the fields in one fixed
 * order and read takes them back in that same order, so the two must always change together. One
 * IdentityCollection is shared across a single pass: the model and each Redirection are written in
 * full once and after that only as an int key. Fields that belong to BaseTemplateModel are reached
 * through the package helper's accessors, not directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;

import app.support.JsonEntryParcelHelper;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<SearchTemplateModel> {

    /**
     * Android looks up this static field to rebuild the wrapper; each call starts a fresh
     * IdentityCollection, so keys from one parcel never resolve against another.
     */
    public static final Parcelable.Creator<SearchTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<SearchTemplateModel$$Parcelable>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public SearchTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchTemplateModel$$Parcelable[] newArray(int size) {
            return new SearchTemplateModel$$Parcelable[size];
        }
    };

    /**
     * Holds the model given to the constructor or produced by read; getParcel returns it as is.
     */
    private SearchTemplateModel searchTemplateModel;

    public SearchTemplateModel$$Parcelable(SearchTemplateModel searchTemplateModel) {
        this.searchTemplateModel = searchTemplateModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchTemplateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the model's key and, only the first time the model is seen in this pass, its fields.
     * getKey returns -1 for an unseen model; any other value means only that key is written, and
     * read hands back the instance it already built, so a shared model is written once.
     */
    public static void write(SearchTemplateModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, which is written first so read can register the rebuilt
            // instance under it.
            parcel.writeInt(identityMap.put(model));
            parcel.writeString(model.footer);
            // Redirection's own writer gets the same identity map, so a Redirection that also sits
            // in prefetchDocumentRedirections is written in full once and as a key after that.
            Redirection$$Parcelable.write(model.searchRedirection, parcel, flags, identityMap);
            parcel.writeString(model.subtitle);
            // Lists are written as -1 for null, otherwise as the size followed by the items: two
            // icons write 2 and then two parcelables, while an empty list writes 0 and reads back
            // as an empty list, not null.
            if (model.icons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.icons.size());
                for (AlpNavigationModel navigationModel : model.icons) {
                    // Icons, buttons and metadata go through writeParcelable, outside the identity
                    // map, so a repeated item is written again and read back as a separate object.
                    parcel.writeParcelable(navigationModel, flags);
                }
            }
            parcel.writeString(model.searchFieldId);
            if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model).size());
                for (ActionButtonModel actionButtonModel : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model)) {
                    parcel.writeParcelable(actionButtonModel, flags);
                }
            }
            if (model.prefetchDocumentRedirections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.prefetchDocumentRedirections.size());
                for (Redirection redirection : model.prefetchDocumentRedirections) {
                    Redirection$$Parcelable.write(redirection, parcel, flags, identityMap);
                }
            }
            // Booleans are written as 1 or 0; read treats only 1 as true.
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(model) ? 1 : 0);
            // The helper writes parameterTemplates in its own format; it must stay between
            // showFavorites and name to match read.
            new JsonEntryParcelHelper().toParcel(model.parameterTemplates, parcel);
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(model));
            if (model.embeddedTemplateDocumentMetadata == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.embeddedTemplateDocumentMetadata.size());
                for (DocumentMetadata documentMetadata : model.embeddedTemplateDocumentMetadata) {
                    parcel.writeParcelable(documentMetadata, flags);
                }
            }
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(model) ? 1 : 0);
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(model));
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(model) ? 1 : 0);
            TemplateType templateType = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(model);
            // The enum travels by constant name, with null for a missing type, so read can rebuild
            // it with Enum.valueOf.
            parcel.writeString(templateType == null ? null : templateType.name());
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model));
        }
    }

    /**
     * Rebuilds a model in write's order. A key already in the map returns the instance built
     * earlier in this pass; a key the map still marks as reserved has no finished instance yet, so
     * read throws ParcelerRuntimeException instead.
     */
    public static SearchTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchTemplateModel) identityMap.get(identity);
        }
        // The empty model is registered before any field is read, so nested reads in this pass can
        // see its slot.
        int reservation = identityMap.reserve();
        SearchTemplateModel model = new SearchTemplateModel();
        identityMap.put(reservation, model);
        model.footer = parcel.readString();
        model.searchRedirection = Redirection$$Parcelable.read(parcel, identityMap);
        model.subtitle = parcel.readString();
        int iconCount = parcel.readInt();
        ArrayList<AlpNavigationModel> icons;
        // A negative count stands for the null list written as -1; a count of 0 gives an empty
        // list.
        if (iconCount < 0) {
            icons = null;
        } else {
            icons = new ArrayList<AlpNavigationModel>(iconCount);
            for (int i = 0; i < iconCount; i++) {
                // readParcelable needs a class loader to find the item classes; this class's
                // loader is used.
                icons.add((AlpNavigationModel) parcel.readParcelable(SearchTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.icons = icons;
        model.searchFieldId = parcel.readString();
        int buttonCount = parcel.readInt();
        ArrayList<ActionButtonModel> buttons;
        if (buttonCount < 0) {
            buttons = null;
        } else {
            buttons = new ArrayList<ActionButtonModel>(buttonCount);
            for (int i = 0; i < buttonCount; i++) {
                buttons.add((ActionButtonModel) parcel.readParcelable(SearchTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        // Base-class fields are set through the helper's accessors, in the same order write read
        // them.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(model, buttons);
        int redirectionCount = parcel.readInt();
        ArrayList<Redirection> redirections;
        if (redirectionCount < 0) {
            redirections = null;
        } else {
            redirections = new ArrayList<Redirection>(redirectionCount);
            for (int i = 0; i < redirectionCount; i++) {
                redirections.add(Redirection$$Parcelable.read(parcel, identityMap));
            }
        }
        model.prefetchDocumentRedirections = redirections;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(model, parcel.readInt() == 1);
        model.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(model, parcel.readString());
        int metadataCount = parcel.readInt();
        ArrayList<DocumentMetadata> metadataList;
        if (metadataCount < 0) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<DocumentMetadata>(metadataCount);
            for (int i = 0; i < metadataCount; i++) {
                metadataList.add((DocumentMetadata) parcel.readParcelable(SearchTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, parcel.readInt() == 1);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, parcel.readString());
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, parcel.readInt() == 1);
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no TemplateType
        // constant.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, typeName == null ? null : Enum.valueOf(TemplateType.class, typeName));
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, parcel.readString());
        // Maps the key written by write to this model, so later back-references in the same parcel
        // resolve to it.
        identityMap.put(identity, model);
        return model;
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public SearchTemplateModel getParcel() {
        return searchTemplateModel;
    }
}

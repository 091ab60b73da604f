/*
 * Lets a BaseTemplateModel travel through an Android Parcel by way of the Parceler library. The
 * wrapper holds one model, writeToParcel hands it to write, and CREATOR rebuilds it through read.
 * write and read share a fixed field order, so any field added or moved in one must be mirrored in
 * the other, or every later field is read from the wrong bytes. An IdentityCollection tracks
 * instances already seen, so a model met twice in one parcel is written once and afterwards
 * referenced by its id.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonEntryParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<BaseTemplateModel> {
    public static final Parcelable.Creator<BaseTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<BaseTemplateModel$$Parcelable>() {
        @Override
        public BaseTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so back-references resolve
            // only within this one parcel.
            return new BaseTemplateModel$$Parcelable(BaseTemplateModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BaseTemplateModel$$Parcelable[] newArray(int size) {
            return new BaseTemplateModel$$Parcelable[size];
        }
    };
    private BaseTemplateModel baseTemplateModel$$0;

    @Override // org.parceler.ParcelWrapper
    public BaseTemplateModel getParcel() {
        return this.baseTemplateModel$$0;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 declares that the contents include no file descriptors.
        return 0;
    }

    public BaseTemplateModel$$Parcelable(BaseTemplateModel baseTemplateModel) {
        this.baseTemplateModel$$0 = baseTemplateModel;
    }

    public static BaseTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<ActionButtonModel> buttons;
        ArrayList<Redirection> redirections;
        ArrayList<DocumentMetadata> metadataList;
        // The first int is the instance id. An id already in the map means this model was read
        // earlier in the same parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An id that is reserved but not yet filled refers to a model still being read, so the
            // data loops back into itself and reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BaseTemplateModel) identityMap.get(identity);
        }
        // Registers the empty instance under a fresh reservation before its fields are read. It is
        // stored again under the parcel's own id once all fields are set.
        int reservation = identityMap.reserve();
        BaseTemplateModel baseTemplateModel = new BaseTemplateModel();
        identityMap.put(reservation, baseTemplateModel);
        // Each list is prefixed by its size, with -1 meaning null. For example, -1 restores
        // buttons as null, while 2 reads two Parcelable entries. This keeps an empty list (size 0)
        // distinct from a null one.
        int buttonsSize = parcel.readInt();
        if (buttonsSize < 0) {
            buttons = null;
        } else {
            buttons = new ArrayList<>(buttonsSize);
            for (int index = 0; index < buttonsSize; index++) {
                buttons.add((ActionButtonModel) parcel.readParcelable(BaseTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        baseTemplateModel.buttons = buttons;
        int redirectionsSize = parcel.readInt();
        if (redirectionsSize < 0) {
            redirections = null;
        } else {
            redirections = new ArrayList<>(redirectionsSize);
            for (int index = 0; index < redirectionsSize; index++) {
                // Redirections are read inline with the shared identityMap rather than through
                // readParcelable, matching how write emits them.
                redirections.add(Redirection$$Parcelable.read(parcel, identityMap));
            }
        }
        baseTemplateModel.prefetchDocumentRedirections = redirections;
        // Booleans travel as ints, and only 1 reads as true.
        baseTemplateModel.showFavorites = parcel.readInt() == 1;
        baseTemplateModel.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel);
        baseTemplateModel.name = parcel.readString();
        int metadataSize = parcel.readInt();
        if (metadataSize < 0) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<>(metadataSize);
            for (int index = 0; index < metadataSize; index++) {
                metadataList.add((DocumentMetadata) parcel.readParcelable(BaseTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        baseTemplateModel.embeddedTemplateDocumentMetadata = metadataList;
        baseTemplateModel.hideFilters = parcel.readInt() == 1;
        baseTemplateModel.id = parcel.readString();
        baseTemplateModel.shouldRequestServerFilters = parcel.readInt() == 1;
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no
        // TemplateType constant.
        baseTemplateModel.type = typeName == null ? null : Enum.valueOf(TemplateType.class, typeName);
        baseTemplateModel.title = parcel.readString();
        identityMap.put(identity, baseTemplateModel);
        return baseTemplateModel;
    }

    public static void write(BaseTemplateModel baseTemplateModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet written to this parcel. Any other value means only
        // the id is written, which read turns back into the instance it already built.
        int identity = identityMap.getKey(baseTemplateModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns a new id and returns it, and that id is written ahead of the fields.
        parcel.writeInt(identityMap.put(baseTemplateModel));
        List<ActionButtonModel> buttons = baseTemplateModel.buttons;
        if (buttons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(buttons.size());
            for (ActionButtonModel actionButtonModel : baseTemplateModel.buttons) {
                parcel.writeParcelable(actionButtonModel, flags);
            }
        }
        List<Redirection> redirections = baseTemplateModel.prefetchDocumentRedirections;
        if (redirections == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(redirections.size());
            for (Redirection redirection : baseTemplateModel.prefetchDocumentRedirections) {
                Redirection$$Parcelable.write(redirection, parcel, flags, identityMap);
            }
        }
        parcel.writeInt(baseTemplateModel.showFavorites ? 1 : 0);
        // The parameter map is handled by JsonEntryParcelHelper in both directions, so read must
        // call the same helper at the same position.
        new JsonEntryParcelHelper().toParcel(baseTemplateModel.parameterTemplates, parcel);
        parcel.writeString(baseTemplateModel.name);
        List<DocumentMetadata> metadataList = baseTemplateModel.embeddedTemplateDocumentMetadata;
        if (metadataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(metadataList.size());
            for (DocumentMetadata metadata : baseTemplateModel.embeddedTemplateDocumentMetadata) {
                parcel.writeParcelable(metadata, flags);
            }
        }
        parcel.writeInt(baseTemplateModel.hideFilters ? 1 : 0);
        parcel.writeString(baseTemplateModel.id);
        parcel.writeInt(baseTemplateModel.shouldRequestServerFilters ? 1 : 0);
        TemplateType type = baseTemplateModel.type;
        // A null type is written as a null string, which read turns back into null.
        parcel.writeString(type == null ? null : type.name());
        parcel.writeString(baseTemplateModel.title);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.baseTemplateModel$$0, parcel, flags, new IdentityCollection());
    }
}

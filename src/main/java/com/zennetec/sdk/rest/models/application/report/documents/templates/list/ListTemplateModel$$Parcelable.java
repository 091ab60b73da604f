/*
 * Flattens a ListTemplateModel into an Android Parcel and rebuilds it from one. write emits the
 * list-specific fields first and then the BaseTemplateModel fields, and read consumes them in
 * exactly that order, so a change to one needs the same change in the other. A single
 * IdentityCollection per pass is handed to the model's own key handling and to the header group,
 * footer and Redirection readers and writers, so a model met again is written as its key alone and
 * read back as the same instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.Footer$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonEntryParcelHelper;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ListTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<ListTemplateModel> {

    /**
     * Android uses this static field to rebuild the wrapper; a new IdentityCollection per call
     * keeps every parcel's keys separate.
     */
    public static final Parcelable.Creator<ListTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<ListTemplateModel$$Parcelable>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public ListTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ListTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ListTemplateModel$$Parcelable[] newArray(int size) {
            return new ListTemplateModel$$Parcelable[size];
        }
    };

    private ListTemplateModel listTemplateModel;

    public ListTemplateModel$$Parcelable(ListTemplateModel listTemplateModel) {
        this.listTemplateModel = listTemplateModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(listTemplateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * On first sight of a model this writes a fresh key and every field; a model already in the
     * map writes only its key. For example, the same ListTemplateModel reached twice in one pass
     * costs its fields once and a single int the second time.
     */
    public static void write(ListTemplateModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(model));
            // 1 for true, 0 for false; read treats only 1 as true.
            parcel.writeInt(model.showSingleGroupTitle ? 1 : 0);
            // Header group and footer use their own writers with the shared map, so read must call
            // the matching readers at this same point.
            SGVGroup$$Parcelable.write(model.headerGroup, parcel, flags, identityMap);
            Footer$$Parcelable.write(model.footer, parcel, flags, identityMap);
            // itemViews and groups are SGVTemplateModel fields; the converters write them in their
            // own format, and the matching converters in read must consume exactly that.
            new SGVTemplateModel.ItemViewListConverter().toParcel(model.itemViews, parcel);
            new SGVTemplateModel.GroupListConverter<com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup<com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem>>().toParcel(model.groups, parcel);
            // A null list becomes -1; otherwise the size comes before the items, so three buttons
            // write 3 and then three parcelables.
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
                    // With the shared map, a Redirection already written in this pass is emitted
                    // as its key only.
                    Redirection$$Parcelable.write(redirection, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(model) ? 1 : 0);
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
            // Stored by constant name so read can rebuild it with Enum.valueOf; null stays null.
            parcel.writeString(templateType == null ? null : templateType.name());
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model));
        }
    }

    /**
     * Mirrors write field by field. A known key returns the instance already built in this pass,
     * unless the map still marks that key as reserved; then no finished instance exists yet and
     * read throws ParcelerRuntimeException.
     */
    public static ListTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ListTemplateModel) identityMap.get(identity);
        }
        // Reserve a slot and place the bare model in it before reading fields, so nested reads in
        // this pass can find it.
        int reservation = identityMap.reserve();
        ListTemplateModel model = new ListTemplateModel();
        identityMap.put(reservation, model);
        model.showSingleGroupTitle = parcel.readInt() == 1;
        model.headerGroup = SGVGroup$$Parcelable.read(parcel, identityMap);
        model.footer = Footer$$Parcelable.read(parcel, identityMap);
        model.itemViews = (List) new SGVTemplateModel.ItemViewListConverter().fromParcel(parcel);
        model.groups = new SGVTemplateModel.GroupListConverter<com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup<com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem>>().fromParcel(parcel);
        int buttonCount = parcel.readInt();
        ArrayList<ActionButtonModel> buttons;
        // A negative count marks a null list; zero gives an empty, non-null list.
        if (buttonCount < 0) {
            buttons = null;
        } else {
            buttons = new ArrayList<ActionButtonModel>(buttonCount);
            for (int i = 0; i < buttonCount; i++) {
                // Item classes are resolved with this class's class loader.
                buttons.add((ActionButtonModel) parcel.readParcelable(ListTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        // The helper's accessors set the BaseTemplateModel fields, in the order write emitted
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
                metadataList.add((DocumentMetadata) parcel.readParcelable(ListTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, parcel.readInt() == 1);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, parcel.readString());
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, parcel.readInt() == 1);
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no TemplateType
        // constant.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, typeName == null ? null : Enum.valueOf(TemplateType.class, typeName));
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, parcel.readString());
        // Registers the model under the key write produced, so later keys in the same parcel
        // resolve to it.
        identityMap.put(identity, model);
        return model;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, hence 0.
        return 0;
    }

    @Override
    public ListTemplateModel getParcel() {
        return listTemplateModel;
    }
}

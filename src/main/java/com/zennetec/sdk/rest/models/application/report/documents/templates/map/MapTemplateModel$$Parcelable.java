/*
 * Lets a MapTemplateModel travel in an Android Parcel through Parceler's ParcelWrapper.
 * writeToParcel passes the wrapped model to write with a fresh IdentityCollection, and CREATOR
 * rebuilds one through read with another fresh collection. write emits an identity key and then
 * every field in a fixed order, and read consumes exactly that order, so the two must change
 * together or every later field is misread. The IdentityCollection lets an object met twice in one
 * pass be written once and come back as one shared instance; nested ViewMappings and Redirection
 * objects go through the same cache.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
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

public class MapTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<MapTemplateModel> {

    /**
     * Each createFromParcel starts from an empty cache, so shared identities are only resolved
     * within a single parcel.
     */
    public static final Creator<MapTemplateModel$$Parcelable> CREATOR = new Creator<MapTemplateModel$$Parcelable>() {
        @Override
        public MapTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new MapTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MapTemplateModel$$Parcelable[] newArray(int size) {
            return new MapTemplateModel$$Parcelable[size];
        }
    };
    /**
     * The wrapped model: written by writeToParcel and handed back by getParcel.
     */
    private MapTemplateModel mapTemplateModel$$0;

    public MapTemplateModel$$Parcelable(MapTemplateModel mapTemplateModel) {
        mapTemplateModel$$0 = mapTemplateModel;
    }

    public static MapTemplateModel read(Parcel parcel, IdentityCollection parcelIdentityCache) {
        ArrayList arrayList;
        // The first int is the identity key that write put out before the fields.
        int i = parcel.readInt();
        // A known key means this object was already read in this pass, so the cached instance is
        // returned. If that slot is still only reserved, the object is mid-construction and refers
        // to itself, so reading stops with an exception instead of recursing.
        if (parcelIdentityCache.containsKey(i)) {
            if (!parcelIdentityCache.isReserved(i)) {
                return (MapTemplateModel) parcelIdentityCache.get(i);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty instance is registered before its fields are read, so nested reads that meet
        // its key find it.
        int reserve = parcelIdentityCache.reserve();
        MapTemplateModel mapTemplateModel = new MapTemplateModel();
        parcelIdentityCache.put(reserve, mapTemplateModel);
        // From here, each read must match the step at the same position in write.
        mapTemplateModel.viewMappings = MapTemplateModel$ViewMappings$$Parcelable.read(parcel, parcelIdentityCache);
        mapTemplateModel.itemViews = (List) new SGVTemplateModel.ItemViewListConverter().fromParcel(parcel);
        mapTemplateModel.groups = new SGVTemplateModel.GroupListConverter<com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup<com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem>>().fromParcel(parcel);
        // Count protocol shared with write: -1 restores a null list, 0 an empty list, and n reads
        // n elements.
        int buttonCount = parcel.readInt();
        if (buttonCount < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(buttonCount);
            for (int i2 = 0; i2 < buttonCount; i2++) {
                // Buttons are read as ordinary Parcelables with this class's loader; an element of
                // another type fails the cast.
                arrayList.add((ActionButtonModel) parcel.readParcelable(MapTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        // Base-class fields are set through BaseTemplateModel$$PackageHelper, while fields visible
        // in this package are assigned directly.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(mapTemplateModel, arrayList);
        int redirectionCount = parcel.readInt();
        ArrayList<Redirection> arrayList2;
        if (redirectionCount < 0) {
            arrayList2 = null;
        } else {
            arrayList2 = new ArrayList<>(redirectionCount);
            for (int i3 = 0; i3 < redirectionCount; i3++) {
                // Redirections share the identity cache, so one Redirection written twice comes
                // back as a single instance.
                arrayList2.add(Redirection$$Parcelable.read(parcel, parcelIdentityCache));
            }
        }
        mapTemplateModel.prefetchDocumentRedirections = arrayList2;
        // Booleans travel as ints, and only the value 1 reads as true.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(mapTemplateModel, parcel.readInt() == 1);
        mapTemplateModel.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(mapTemplateModel, parcel.readString());
        int metadataCount = parcel.readInt();
        ArrayList<DocumentMetadata> arrayList3;
        if (metadataCount < 0) {
            arrayList3 = null;
        } else {
            arrayList3 = new ArrayList<>(metadataCount);
            for (int i4 = 0; i4 < metadataCount; i4++) {
                arrayList3.add((DocumentMetadata) parcel.readParcelable(MapTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        mapTemplateModel.embeddedTemplateDocumentMetadata = arrayList3;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(mapTemplateModel, parcel.readInt() == 1);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(mapTemplateModel, parcel.readString());
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(mapTemplateModel, parcel.readInt() == 1);
        String readString = parcel.readString();
        // A null string restores a null type. Otherwise Enum.valueOf maps the name back and throws
        // IllegalArgumentException when no TemplateType constant has that name.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(mapTemplateModel, readString == null ? null : Enum.valueOf(TemplateType.class, readString));
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(mapTemplateModel, parcel.readString());
        // Stores the finished model under the key from the parcel, so later references to that key
        // return this object.
        parcelIdentityCache.put(i, mapTemplateModel);
        return mapTemplateModel;
    }

    public static void write(MapTemplateModel mapTemplateModel, Parcel parcel, int i, IdentityCollection parcelIdentityCache) {
        // A key other than -1 means this model was already written in this pass, so only the key
        // goes out and read returns the earlier instance.
        int c = parcelIdentityCache.getKey(mapTemplateModel);
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        // put hands out the new key; it is written before any field so read can register the
        // instance first.
        parcel.writeInt(parcelIdentityCache.put(mapTemplateModel));
        MapTemplateModel$ViewMappings$$Parcelable.write(mapTemplateModel.viewMappings, parcel, i, parcelIdentityCache);
        new SGVTemplateModel.ItemViewListConverter().toParcel(mapTemplateModel.itemViews, parcel);
        new SGVTemplateModel.GroupListConverter<com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup<com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem>>().toParcel(mapTemplateModel.groups, parcel);
        // A null list is written as -1 so read can tell it apart from an empty list, which writes
        // 0.
        if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(mapTemplateModel) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(mapTemplateModel).size());
            for (ActionButtonModel actionButtonModel : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(mapTemplateModel)) {
                parcel.writeParcelable(actionButtonModel, i);
            }
        }
        if (mapTemplateModel.prefetchDocumentRedirections == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(mapTemplateModel.prefetchDocumentRedirections.size());
            for (Redirection redirection : mapTemplateModel.prefetchDocumentRedirections) {
                Redirection$$Parcelable.write(redirection, parcel, i, parcelIdentityCache);
            }
        }
        // true becomes 1 and false becomes 0, matching the == 1 check in read.
        parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(mapTemplateModel) ? 1 : 0);
        new JsonEntryParcelHelper().toParcel(mapTemplateModel.parameterTemplates, parcel);
        parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(mapTemplateModel));
        if (mapTemplateModel.embeddedTemplateDocumentMetadata == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(mapTemplateModel.embeddedTemplateDocumentMetadata.size());
            for (DocumentMetadata documentMetadata : mapTemplateModel.embeddedTemplateDocumentMetadata) {
                parcel.writeParcelable(documentMetadata, i);
            }
        }
        parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(mapTemplateModel) ? 1 : 0);
        parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(mapTemplateModel));
        parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(mapTemplateModel) ? 1 : 0);
        TemplateType templateType = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(mapTemplateModel);
        // The type is stored by constant name, so the written name must still be a TemplateType
        // constant when the parcel is read.
        parcel.writeString(templateType == null ? null : templateType.name());
        parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(mapTemplateModel));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new cache per call means identity sharing covers only this one write.
        write(mapTemplateModel$$0, parcel, i, new IdentityCollection());
    }

    @Override
    public MapTemplateModel getParcel() {
        return mapTemplateModel$$0;
    }
}

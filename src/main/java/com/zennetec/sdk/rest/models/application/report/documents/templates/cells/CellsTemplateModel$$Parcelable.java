/*
 * Copies a CellsTemplateModel into an Android Parcel and rebuilds it, using the Parceler runtime.
 * The static write and read methods must visit the same fields in the same order, because a Parcel
 * holds no field names, only a flat sequence of values. Fields of the base template class are
 * reached through BaseTemplateModel$$PackageHelper. An IdentityCollection records objects already
 * handled, so an instance met twice is written once and later stands as an integer reference.
 * CREATOR and writeToParcel each start a fresh collection for every top-level call.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.Footer$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.Header$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.Iterator;

import app.support.JsonEntryParcelHelper;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CellsTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel> {

    /**
     * The model being wrapped. writeToParcel serialises it and getParcel hands it back as it is.
     */
    private com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel cellsTemplateModel$$0;
    public static final Parcelable.Creator<CellsTemplateModel$$Parcelable> CREATOR = new Creator<CellsTemplateModel$$Parcelable>() {
        @Override
        public CellsTemplateModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // The fresh IdentityCollection means reference ids are resolved only within this one
            // parcel.
            return new CellsTemplateModel$$Parcelable(CellsTemplateModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public CellsTemplateModel$$Parcelable[] newArray(int size) {
            return new CellsTemplateModel$$Parcelable[size];
        }

    };

    public CellsTemplateModel$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel cellsTemplateModel$$2) {
        cellsTemplateModel$$0 = cellsTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cellsTemplateModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int, then every field in a fixed order. Any change here must be mirrored
     * in read at the same position.
     */
    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel cellsTemplateModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an instance not yet written. Otherwise the known id is written
        // alone, with no fields after it, and read resolves it back to the same object.
        int identity$$1 = identityMap$$1.getKey(cellsTemplateModel$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // put assigns and returns a new id for this instance. Writing that id before the
            // fields lets read tell a first occurrence from a back-reference.
            parcel$$1.writeInt(identityMap$$1.put(cellsTemplateModel$$1));

            // Cells use the Cell list converter, so read must call the same converter at the same
            // point.
            new Cell.CellsListConverter().toParcel(cellsTemplateModel$$1.cells, parcel$$1);
            Footer$$Parcelable.write(cellsTemplateModel$$1.footer, parcel$$1, flags, identityMap$$1);
            Header$$Parcelable.write(cellsTemplateModel$$1.header, parcel$$1, flags, identityMap$$1);
            parcel$$1.writeLong(cellsTemplateModel$$1.timestamp);
            {
                // A null list is written as -1 and an empty list as 0, so read can restore null
                // and empty as distinct values. For example, two buttons write 2 followed by two
                // parcelables.
                if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(cellsTemplateModel$$1) == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(cellsTemplateModel$$1).size());
                    Iterator<ActionButtonModel> iter$$0 = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(cellsTemplateModel$$1).iterator();
                    while (iter$$0.hasNext()) {
                        // writeParcelable also records the object's class name, which read needs a
                        // class loader to resolve.
                        parcel$$1.writeParcelable(iter$$0.next(), flags);
                    }
                }
            }
            {
                java.util.List<com.zennetec.sdk.rest.models.general.Redirection> list$$0 = cellsTemplateModel$$1.prefetchDocumentRedirections;
                if (list$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(list$$0.size());
                    Iterator<com.zennetec.sdk.rest.models.general.Redirection> iter$$1 = list$$0.iterator();
                    while (iter$$1.hasNext()) {
                        // Redirections share the identity map, so the same Redirection instance
                        // appearing twice in the list is written in full only once.
                        Redirection$$Parcelable.write(iter$$1.next(), parcel$$1, flags, identityMap$$1);
                    }
                }
            }
            // Booleans travel as the ints 1 and 0.
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(cellsTemplateModel$$1) ? 1 : 0);
            new JsonEntryParcelHelper().toParcel(cellsTemplateModel$$1.parameterTemplates, parcel$$1);
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(cellsTemplateModel$$1));
            {
                java.util.List<com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata> list$$1 = cellsTemplateModel$$1.embeddedTemplateDocumentMetadata;
                if (list$$1 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(list$$1.size());
                    Iterator<com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata> iter$$1 = list$$1.iterator();
                    while (iter$$1.hasNext()) {
                        parcel$$1.writeParcelable(iter$$1.next(), flags);
                    }
                }
            }
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(cellsTemplateModel$$1) ? 1 : 0);
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(cellsTemplateModel$$1));
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(cellsTemplateModel$$1) ? 1 : 0);
            // The enum is stored by its constant name, and a null type is written as a null
            // string.
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(cellsTemplateModel$$1) == null ? null : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(cellsTemplateModel$$1).name());
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(cellsTemplateModel$$1));

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel getParcel() {
        return cellsTemplateModel$$0;
    }

    /**
     * Returns the cached instance when the identity int is already known. Otherwise it builds a
     * new model by reading the fields in exactly the order write produced them.
     */
    public static com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$4.readInt();
        if (identityMap$$3.containsKey(identity$$3)) {
            // A known identity that is still only reserved points to an object whose construction
            // has not finished, so it cannot be returned.
            if (identityMap$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel) identityMap$$3.get(identity$$3);
        } else {
            // The slot is reserved and the empty model is stored in it before any field is read.
            // Nested reads that refer back to this model then find an object instead of building
            // another one.
            int id$$1 = identityMap$$3.reserve();
            com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel cellsTemplateModel$$5 = new com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel();
            identityMap$$3.put(id$$1, cellsTemplateModel$$5);

            java.util.List<com.zennetec.sdk.rest.models.sgv.cells.Cell> list$$2 = new Cell.CellsListConverter().fromParcel(parcel$$4);
            cellsTemplateModel$$5.cells = list$$2;
            cellsTemplateModel$$5.footer = Footer$$Parcelable.read(parcel$$4, identityMap$$3);
            cellsTemplateModel$$5.header = Header$$Parcelable.read(parcel$$4, identityMap$$3);
            cellsTemplateModel$$5.timestamp = parcel$$4.readLong();
            {
                // A negative size means the list was null when written, and 0 gives an empty list.
                // For example, -1 sets buttons to null, while 3 reads three parcelables into a
                // list sized for three.
                int size$$0 = parcel$$4.readInt();
                java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> list$$4;
                if (size$$0 < 0) {
                    list$$4 = null;
                } else {
                    list$$4 = new ArrayList<ActionButtonModel>(size$$0);
                    for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                        // This class's loader resolves the class name that writeParcelable stored.
                        list$$4.add((ActionButtonModel) parcel$$4.readParcelable(CellsTemplateModel$$Parcelable.class.getClassLoader()));
                    }
                }
                BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(cellsTemplateModel$$5, list$$4);
            }
            {
                int size$$1 = parcel$$4.readInt();
                java.util.ArrayList<com.zennetec.sdk.rest.models.general.Redirection> list$$5;
                if (size$$1 < 0) {
                    list$$5 = null;
                } else {
                    list$$5 = new ArrayList<Redirection>(size$$1);
                    for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                        list$$5.add(Redirection$$Parcelable.read(parcel$$4, identityMap$$3));
                    }
                }
                cellsTemplateModel$$5.prefetchDocumentRedirections = list$$5;
            }
            // Only the value 1 reads as true. Any other int, including a stray value, becomes
            // false.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(cellsTemplateModel$$5, parcel$$4.readInt() == 1);
            // Parameter templates come back through the same JSON helper that wrote them, at the
            // matching position.
            cellsTemplateModel$$5.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel$$4);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(cellsTemplateModel$$5, parcel$$4.readString());
            {
                int size$$2 = parcel$$4.readInt();
                java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata> list$$6;
                if (size$$2 < 0) {
                    list$$6 = null;
                } else {
                    list$$6 = new ArrayList<DocumentMetadata>(size$$2);
                    for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                        list$$6.add((DocumentMetadata) parcel$$4.readParcelable(CellsTemplateModel$$Parcelable.class.getClassLoader()));
                    }
                }
                cellsTemplateModel$$5.embeddedTemplateDocumentMetadata = list$$6;
            }
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(cellsTemplateModel$$5, parcel$$4.readInt() == 1);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(cellsTemplateModel$$5, parcel$$4.readString());
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(cellsTemplateModel$$5, parcel$$4.readInt() == 1);
            String type = parcel$$4.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // TemplateType constant, for instance after a constant is renamed.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(cellsTemplateModel$$5, type == null ? null : Enum.valueOf(TemplateType.class, type));
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(cellsTemplateModel$$5, parcel$$4.readString());
            // The finished model is also stored under the identity read from the parcel. Later
            // references in the same parcel that carry that id then resolve to this instance.
            identityMap$$3.put(identity$$3, cellsTemplateModel$$5);
            return cellsTemplateModel$$5;
        }
    }

}

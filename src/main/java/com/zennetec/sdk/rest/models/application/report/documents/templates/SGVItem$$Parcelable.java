/*
 * Flattens an SGVItem into an Android Parcel and rebuilds it, wrapping the item so it can be
 * passed as a Parcelable. write and read must handle the same fields in the same order, because
 * the parcel carries only values and no field names. An IdentityCollection shared through one
 * write or read pass maps each object to an int key. An item already seen in that pass is written
 * as its key alone and read back as that same instance. Nested EmbeddedTemplate and TemplateModel
 * values go through their own static write and read with the same collection. Other object fields
 * use the platform writeParcelable and readParcelable calls, and the cells use a converter.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import java.util.ArrayList;

public class SGVItem$$Parcelable implements android.os.Parcelable,
        org.parceler.ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem> {

    /**
     * The wrapped item that writeToParcel writes and getParcel returns; it is set only by the
     * constructor.
     */
    private com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem sgvItem;

    public SGVItem$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item) {
        sgvItem = item;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh collection for each top-level write means keys are numbered anew for each
        // parcel, matching the fresh collection that CREATOR passes to read.
        org.parceler.IdentityCollection parcelIous = new org.parceler.IdentityCollection();
        write(sgvItem, parcel, flags, parcelIous);
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem sgvItem, android.os.Parcel parcel, int i, org.parceler.IdentityCollection parcelIous) {
        // getKey gives -1 when this item has not been written yet in this pass, so a repeat writes
        // only its key and no fields.
        int identity = parcelIous.getKey(sgvItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key, written first; read begins by reading this int to decide
            // between a back-reference and a full item.
            parcel.writeInt(parcelIous.put(sgvItem));
            // Lists use a length prefix: a null list writes just -1, while an empty list writes 0,
            // so read can restore null and empty as different values. For example, two templates
            // write 2 followed by each template's own encoding.
            if (sgvItem.embeddedTemplates == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sgvItem.embeddedTemplates.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate emTate : sgvItem.embeddedTemplates) {
                    com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate$$Parcelable.write(emTate, parcel, i, parcelIous);
                }
            }
            if (sgvItem.overrideStyle == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sgvItem.overrideStyle.size());
                for (com.zennetec.sdk.rest.models.sgv.OverrideStyle style : sgvItem.overrideStyle) {
                    parcel.writeParcelable(style, i);
                }
            }
            if (sgvItem.buttons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sgvItem.buttons.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel buttonModel : sgvItem.buttons) {
                    parcel.writeParcelable(buttonModel, i);
                }
            }
            // writeParcelable records a null value itself, so null signals need no -1 marker here.
            parcel.writeParcelable(sgvItem.clickedSignal, i);
            if (sgvItem.trailingButtons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sgvItem.trailingButtons.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel ioModel : sgvItem.trailingButtons) {
                    parcel.writeParcelable(ioModel, i);
                }
            }
            parcel.writeParcelable(sgvItem.embeddedFullDocumentNetworkModel, i);
            parcel.writeString(sgvItem.displayValue);
            // Booleans travel as 1 or 0 ints; read treats only 1 as true.
            parcel.writeInt(sgvItem.isDefault ? 1 : 0);
            parcel.writeString(sgvItem.viewId);
            parcel.writeInt(sgvItem.isModifiedOffline ? 1 : 0);
            if (sgvItem.leadingButtons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sgvItem.leadingButtons.size());
                for (com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel buttonModel : sgvItem.leadingButtons) {
                    parcel.writeParcelable(buttonModel, i);
                }
            }
            // Passes the same identity collection, so a form instance shared with another part of
            // the graph is written once.
            TemplateModel$$Parcelable.write(sgvItem.embeddedForm, parcel, i, parcelIous);
            parcel.writeInt(sgvItem.isZombie ? 1 : 0);
            parcel.writeInt(sgvItem.ordinal);
            // Cells are encoded by the converter; its fromParcel call in read must stay at the
            // matching position.
            new com.zennetec.sdk.rest.models.sgv.cells.Cell.CellsListConverter()
                    .toParcel(sgvItem.cells, parcel);
            // restrictedAccess, id, type and cells are not declared in SGVItem, so they come from
            // its superclass; they are written last and read last.
            parcel.writeInt(sgvItem.restrictedAccess ? 1 : 0);
            parcel.writeString(sgvItem.id);
            parcel.writeString(sgvItem.type);
        }
    }

    /**
     * Returns the wrapped item; after CREATOR runs, this is the instance rebuilt by read.
     */
    @Override
    public com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem getParcel() {
        return sgvItem;
    }

    /**
     * Android uses this creator to rebuild the wrapper, calling read with a new identity
     * collection for each parcel.
     */
    public static final android.os.Parcelable.Creator<SGVItem$$Parcelable> CREATOR = new Creator<SGVItem$$Parcelable>() {
        @Override
        public SGVItem$$Parcelable[] newArray(int size) {
            return new SGVItem$$Parcelable[size];
        }

        @Override
        public SGVItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SGVItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
    };

    /**
     * Reads one item, or returns the instance already built for the key found at the head of the
     * entry.
     */
    public static com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelIous) {
        int identity = parcel.readInt();
        if (parcelIous.containsKey(identity)) {
            // A reserved key means that item is still being built further up the same read, so the
            // entry refers back into an unfinished object and reading stops with an exception.
            if (parcelIous.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key already bound to a finished item returns that same object, so references that
            // were shared before writing stay shared after reading.
            return (com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem) parcelIous.get(identity);
        }
        // The empty item is stored under a newly reserved key before its fields are read. Nested
        // reads that point back to it can then resolve to this instance.
        int id = parcelIous.reserve();
        com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem sgvItem = new com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem();
        parcelIous.put(id, sgvItem);
        int n = parcel.readInt();
        ArrayList<com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate> arrayList;
        // A negative count is the -1 null marker written for a null list, so the field is set to
        // null rather than to an empty list.
        if (n < 0) {
            arrayList = null;
        } else {
            // Sizing the list to the count avoids regrowth; a count of 0 gives an empty, non-null
            // list.
            arrayList = new ArrayList<com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate>(n);
            for (int i = 0; i < n; i++) {
                arrayList.add(com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate$$Parcelable.read(parcel, parcelIous));
            }
        }
        sgvItem.embeddedTemplates = arrayList;
        n = parcel.readInt();
        ArrayList<com.zennetec.sdk.rest.models.sgv.OverrideStyle> arrayList111;
        if (n < 0) {
            arrayList111 = null;
        } else {
            arrayList111 = new ArrayList<com.zennetec.sdk.rest.models.sgv.OverrideStyle>(n);
            for (int i = 0; i < n; i++) {
                // Elements are read with this class's class loader and cast to OverrideStyle,
                // which must match the type that write put in each slot.
                arrayList111.add((com.zennetec.sdk.rest.models.sgv.OverrideStyle) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
            }
        }
        sgvItem.overrideStyle = arrayList111;
        n = parcel.readInt();
        ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> arrayList12;
        if (n < 0) {
            arrayList12 = null;
        } else {
            arrayList12 = new ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel>(n);
            for (int i = 0; i < n; i++) {
                arrayList12.add((com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
            }
        }
        sgvItem.buttons = arrayList12;
        // Read in the slot where write placed clickedSignal, between the button list and the
        // trailing-button list.
        sgvItem.clickedSignal = (com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader());
        int n1 = parcel.readInt();
        ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> arrayList13;
        if (n1 < 0) {
            arrayList13 = null;
        } else {
            arrayList13 = new ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel>(n1);
            for (int a = 0; a < n1; a++) {
                arrayList13.add((com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
            }
        }
        sgvItem.trailingButtons = arrayList13;
        sgvItem.embeddedFullDocumentNetworkModel = (com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader());
        sgvItem.displayValue = parcel.readString();
        // Any stored value other than 1 reads as false.
        sgvItem.isDefault = parcel.readInt() == 1;
        sgvItem.viewId = parcel.readString();
        sgvItem.isModifiedOffline = parcel.readInt() == 1;
        n = parcel.readInt();
        ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> arrayList14;
        if (n < 0) {
            arrayList14 = null;
        } else {
            arrayList14 = new ArrayList<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel>(n);
            for (int j = 0; j < n; j++) {
                arrayList14.add((com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
            }
        }
        sgvItem.leadingButtons = arrayList14;
        // Reads the form through TemplateModel's reader with the shared collection, mirroring the
        // write.
        sgvItem.embeddedForm = TemplateModel$$Parcelable.read(parcel, parcelIous);
        sgvItem.isZombie = parcel.readInt() == 1;
        sgvItem.ordinal = parcel.readInt();
        sgvItem.cells = new com.zennetec.sdk.rest.models.sgv.cells.Cell.CellsListConverter().fromParcel(parcel);
        sgvItem.restrictedAccess = parcel.readInt() == 1;
        sgvItem.id = parcel.readString();
        sgvItem.type = parcel.readString();
        // Binds the finished item to the key read from the parcel, so later back-references in
        // this pass return it.
        parcelIous.put(identity, sgvItem);
        return sgvItem;
    }

    /**
     * Returns 0, flagging no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

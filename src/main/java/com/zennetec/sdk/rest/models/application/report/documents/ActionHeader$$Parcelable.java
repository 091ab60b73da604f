/*
 * Converts an ActionHeader to and from an Android Parcel. CREATOR and writeToParcel each start a
 * fresh IdentityCollection and hand off to the static read and write, which other wrappers can
 * also call with a shared map. write emits an identity key, then actionModel, buttons, cells,
 * overrideStyle and itemView. read must consume them in exactly that order, because a Parcel
 * carries no field names and any mismatch shifts every later value.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.ItemView$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionHeader$$Parcelable implements Parcelable, ParcelWrapper<ActionHeader> {

    private ActionHeader actionHeader;

    /**
     * Android uses this to rebuild the wrapper. Each call gets its own identity map, so
     * shared-instance tracking covers only one parcel.
     */
    public static final Creator<ActionHeader$$Parcelable> CREATOR
            = new Creator<ActionHeader$$Parcelable>() {
        @Override
        public ActionHeader$$Parcelable createFromParcel(Parcel parcel) {
            return new ActionHeader$$Parcelable(ActionHeader$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ActionHeader$$Parcelable[] newArray(int size) {
            return new ActionHeader$$Parcelable[size];
        }
    };

    public ActionHeader$$Parcelable(ActionHeader actionHeader) {
        this.actionHeader = actionHeader;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(actionHeader, parcel, flags, new IdentityCollection());
    }

    /**
     * If the same map already holds this object, only its key goes out and the reader returns the
     * earlier instance. Otherwise a new key is written, followed by the fields.
     */
    public static void write(ActionHeader actionHeader, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(actionHeader);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(actionHeader));
            ActionModel$$Parcelable.write(actionHeader.actionModel, parcel, flags, identityMap);
            // Lists are written as a count and then the elements, with -1 standing for null. Two
            // buttons give 2 followed by two parcelables, and an empty list gives 0 and reads back
            // as an empty list rather than null.
            if (actionHeader.buttons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(actionHeader.buttons.size());
                for (ActionButtonModel buttons : actionHeader.buttons) {
                    parcel.writeParcelable(buttons, flags);
                }
            }
            new Cell.CellsListConverter().toParcel(actionHeader.cells, parcel);
            if (actionHeader.overrideStyle == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(actionHeader.overrideStyle.size());
                for (OverrideStyle overrideStyleElement : actionHeader.overrideStyle) {
                    parcel.writeParcelable(overrideStyleElement, flags);
                }
            }
            ItemView$$Parcelable.write(actionHeader.itemView, parcel, flags, identityMap);
        }
    }

    public static ActionHeader read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before returns the stored instance. A key still held only as a reservation
        // cannot be resolved and raises ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActionHeader) identityMap.get(identity);
        }
        ActionHeader actionHeader = new ActionHeader();
        // The new object is registered under a freshly reserved key before its nested fields are
        // read, and is stored again under the written key once it is complete.
        identityMap.put(identityMap.reserve(), actionHeader);
        actionHeader.actionModel = ActionModel$$Parcelable.read(parcel, identityMap);
        int buttonsSize = parcel.readInt();
        List<ActionButtonModel> buttonList;
        if (buttonsSize < 0) {
            buttonList = null;
        } else {
            buttonList = new ArrayList<>(buttonsSize);
            for (int i = 0; i < buttonsSize; i++) {
                // Elements are read with this class's class loader, which must be able to load the
                // concrete ActionButtonModel class that writeParcelable recorded.
                buttonList.add((ActionButtonModel) parcel.readParcelable(ActionHeader$$Parcelable.class.getClassLoader()));
            }
        }
        actionHeader.buttons = buttonList;
        // Both sides send cells through the same converter, and it sits between buttons and
        // overrideStyle in the stream.
        actionHeader.cells = new Cell.CellsListConverter().fromParcel(parcel);
        int overrideStyleSize = parcel.readInt();
        List<OverrideStyle> overrideStyleList = null;
        if (overrideStyleSize >= 0) {
            overrideStyleList = new ArrayList<>(overrideStyleSize);
            for (int i2 = 0; i2 < overrideStyleSize; i2++) {
                overrideStyleList.add((OverrideStyle) parcel.readParcelable(ActionHeader$$Parcelable.class.getClassLoader()));
            }
        }
        actionHeader.overrideStyle = overrideStyleList;
        actionHeader.itemView = ItemView$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, actionHeader);
        return actionHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ActionHeader getParcel() {
        return actionHeader;
    }
}

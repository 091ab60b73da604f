/*
 * Writes a Footer's buttons and dependencies to a Parcel and reads them back, starting a new
 * IdentityCollection for each top-level call. Each list is written as a count followed by its
 * elements, or -1 for null. Buttons go through writeParcelable. Each dependency goes through
 * Footer$Dependency$$Parcelable with the same identity map, so a Dependency object listed twice is
 * written once and read back as one shared instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Footer$$Parcelable implements Parcelable, ParcelWrapper<Footer> {

    private Footer footer;

    public static final Creator<Footer$$Parcelable> CREATOR
            = new Creator<Footer$$Parcelable>() {
        @Override
        public Footer$$Parcelable createFromParcel(Parcel parcel) {
            return new Footer$$Parcelable(Footer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Footer$$Parcelable[] newArray(int size) {
            return new Footer$$Parcelable[size];
        }
    };

    public Footer$$Parcelable(Footer footer) {
        this.footer = footer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(footer, parcel, flags, new IdentityCollection());
    }

    /**
     * A footer that was already seen becomes just its key. A new one gets a fresh key followed by
     * buttons and then dependencies.
     */
    public static void write(Footer footer, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(footer);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(footer));
            if (footer.buttons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(footer.buttons.size());
                for (ActionButtonModel buttons : footer.buttons) {
                    parcel.writeParcelable(buttons, flags);
                }
            }
            // A null dependencies list writes -1 and reads back as null. Three dependencies write
            // 3 and then three nested records, each with its own identity key.
            if (footer.dependencies == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(footer.dependencies.size());
                for (Footer.Dependency dependency : footer.dependencies) {
                    Footer$Dependency$$Parcelable.write(dependency, parcel, flags, identityMap);
                }
            }
        }
    }

    public static Footer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key yields the stored Footer, and a key that is still reserved throws
        // ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Footer) identityMap.get(identity);
        }
        Footer footer = new Footer();
        // Registered before the lists are read, then stored again under the stream's key at the
        // end.
        identityMap.put(identityMap.reserve(), footer);
        int buttonsSize = parcel.readInt();
        List<ActionButtonModel> list;
        if (buttonsSize < 0) {
            list = null;
        } else {
            list = new ArrayList<>(buttonsSize);
            for (int i = 0; i < buttonsSize; i++) {
                // Elements are cast back to ActionButtonModel, so this wrapper's class loader must
                // be able to see the concrete class.
                list.add((ActionButtonModel) parcel.readParcelable(Footer$$Parcelable.class.getClassLoader()));
            }
        }
        footer.buttons = list;
        int dependenciesSize = parcel.readInt();
        List<Footer.Dependency> list2 = null;
        if (dependenciesSize >= 0) {
            list2 = new ArrayList<>(dependenciesSize);
            for (int i2 = 0; i2 < dependenciesSize; i2++) {
                // Uses the shared identityMap rather than a new one, so a repeated dependency key
                // resolves to the instance that was read first.
                list2.add(Footer$Dependency$$Parcelable.read(parcel, identityMap));
            }
        }
        footer.dependencies = list2;
        identityMap.put(identity, footer);
        return footer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Footer getParcel() {
        return footer;
    }
}

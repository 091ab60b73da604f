/*
 * Carries a ParamList through an Android Parcel by writing and reading its fields in one fixed
 * order. write and read share an IdentityCollection of int keys. The first time an instance is
 * met, a new key is written followed by its fields. Any later meeting writes the key alone, and
 * read either rebuilds the instance or reuses it from that key. The items list goes as a count,
 * with -1 for null, followed by each ParamListItem written as a Parcelable.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class ParamList$$Parcelable
    implements Parcelable, ParcelWrapper<ParamList>
{

    private ParamList paramList;

    public ParamList$$Parcelable(ParamList paramList) {
        this.paramList = paramList;
    }

    @Override
    public ParamList getParcel() {
        return paramList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means instance sharing is tracked only
        // within this one call tree.
        write(paramList, parcel, flags, new IdentityCollection());
    }

    public static void write(ParamList _paramList, Parcel parcel, int i, IdentityCollection identityCache) {
        // getKey gives -1 for an instance not yet cached; otherwise only its existing key is
        // written, so a ParamList reached twice appears once in the parcel.
        int i2 = identityCache.getKey(_paramList);
        if (i2 != -1) {
            parcel.writeInt(i2);
        } else {
            parcel.writeInt(identityCache.put(_paramList));
            // Parcel stores no field names, so this order (inaccessibleCount, countSent, flag, id,
            // message, totalCount, items) must match read step for step.
            parcel.writeInt(_paramList.inaccessibleCount);
            parcel.writeInt(_paramList.countSent);
            // The boolean travels as int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(_paramList.defaultValueExists ? 1 : 0);
            parcel.writeString(_paramList.id);
            parcel.writeString(_paramList.message);
            parcel.writeInt(_paramList.totalCount);
            if (_paramList.items == null) {
                // -1 lets read restore a null list, kept apart from an empty list whose size 0 is
                // written.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(_paramList.items.size());
                Iterator it = _paramList.items.iterator();
                while (it.hasNext()) {
                    // Each item goes through writeParcelable, with the caller's flags passed on.
                    parcel.writeParcelable((ParamListItem) it.next(), i);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParamList$$Parcelable> CREATOR = new Creator<ParamList$$Parcelable>() {

        @Override
        public ParamList$$Parcelable createFromParcel(Parcel parcel) {
            // As with writing, each top-level read starts its own identity cache.
            return new ParamList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamList$$Parcelable[] newArray(int size) {
            return new ParamList$$Parcelable[size];
        }

    };

    public static ParamList read(Parcel parcel, IdentityCollection identityCache) {
        ParamList _paramList;
        int i = parcel.readInt();
        if (identityCache.containsKey(i)) {
            // already seen id: reuse the cached instance
            if (identityCache.isReserved(i)) {
                // A reserved key has no finished instance yet, so meeting it again means the
                // object refers back to itself while still being built, and reading stops with an
                // exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            _paramList = (ParamList) identityCache.get(i);
        } else {
            // The empty ParamList is stored under a reserved slot before any field is read, so the
            // slot is held while the nested reads below run.
            int _i = identityCache.reserve();
            _paramList = new ParamList();
            identityCache.put(_i, _paramList);
            _paramList.inaccessibleCount = parcel.readInt();
            _paramList.countSent = parcel.readInt();
            _paramList.defaultValueExists = parcel.readInt() == 1;
            _paramList.id = parcel.readString();
            _paramList.message = parcel.readString();
            _paramList.totalCount = parcel.readInt();
            int i5 = parcel.readInt();

            // Any negative count, not only -1, yields a null list.
            if (i5 < 0) {
                _paramList.items = null;
            } else {
                ArrayList arrayList = new ArrayList(i5);
                for (int i2 = 0; i2 < i5; i2++) {
                    // Item classes are resolved with this class's class loader.
                    arrayList.add((ParamListItem) parcel.readParcelable(ParamList$$Parcelable.class.getClassLoader()));
                }
                _paramList.items = arrayList;
            }
            // The instance is also registered under the key read from the parcel, so later
            // back-references carrying that key return this same object.
            identityCache.put(i, _paramList);
        }
        return _paramList;
    }

}

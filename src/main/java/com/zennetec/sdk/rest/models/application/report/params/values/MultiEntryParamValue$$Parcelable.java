/*
 * Writes a MultiEntryParamValue into an Android Parcel and rebuilds it from one, wrapping the
 * instance so it can travel as a Parcelable. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. The nested ParamValueWrapper and
 * ItemSortings writers and readers share that map, so an object met twice in one pass is written
 * in full once and afterwards only as its key. read must consume fields in exactly the order write
 * emits them: display value, filter values, encryption field, categories, encryption table, id,
 * type, values, sortings, then encryption context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MultiEntryParamValue$$Parcelable implements Parcelable, ParcelWrapper<MultiEntryParamValue>
{

    /**
     * Instance set by the constructor, serialized by writeToParcel and returned unchanged by
     * getParcel.
     */
    private MultiEntryParamValue multiEntryParamValue$$0;

    /**
     * Android rebuilds the wrapper through this creator, and each call reads with its own new
     * identity map, so keys from another parcel never resolve here.
     */
    @android.annotation.SuppressLint(value = {"ParcelClassLoader"})public final static Parcelable.Creator<MultiEntryParamValue$$Parcelable> CREATOR = new Creator<MultiEntryParamValue$$Parcelable>() {


        @Override
        public MultiEntryParamValue$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new MultiEntryParamValue$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

        @Override
        public MultiEntryParamValue$$Parcelable[] newArray(int size)
        {
            return new MultiEntryParamValue$$Parcelable[size] ;
        }
    };

    public MultiEntryParamValue$$Parcelable(MultiEntryParamValue multiEntryParamValue$$2)
    {
        multiEntryParamValue$$0 = multiEntryParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A new identity map for each top-level write restarts the key numbering, matching the
        // fresh map that createFromParcel uses for reading.
        write(multiEntryParamValue$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(MultiEntryParamValue multiEntryParamValue$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        // getKey yields -1 for an instance not yet written in this pass. Otherwise only the
        // earlier key is written, so a value reached twice is stored once and read back as one
        // shared object.
        int identity$$0 = identityMap$$0 .getKey(multiEntryParamValue$$1);
        if (identity$$0 != -1)
        {
            parcel$$1 .writeInt(identity$$0);
        }
        else
        {
            // put registers the instance and returns its new key. The key is written ahead of the
            // fields so read can tell a first occurrence from a repeat.
            parcel$$1 .writeInt(identityMap$$0 .put(multiEntryParamValue$$1));
            parcel$$1 .writeString(multiEntryParamValue$$1.displayValue);
            // Lists use a length prefix with -1 for null, so null and empty stay distinct. Null
            // writes -1, an empty list writes 0 and comes back as an empty ArrayList, and [w1, w2]
            // writes 2 followed by each wrapper.
            if (multiEntryParamValue$$1.filterValue == null)
            {
                parcel$$1 .writeInt(-1);
            }
            else
            {
                parcel$$1 .writeInt(multiEntryParamValue$$1.filterValue.size());
                for (com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper paramValueWrapper$$1 : multiEntryParamValue$$1.filterValue)
                {
                    // Nested wrappers receive this same identity map and flags, so their keys
                    // continue the same numbering.
                    com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper$$Parcelable.write(paramValueWrapper$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1 .writeString(multiEntryParamValue$$1.encryptionField);
            if (multiEntryParamValue$$1.filterCategories == null)
            {
                parcel$$1 .writeInt(-1);
            }
            else
            {
                parcel$$1 .writeInt(multiEntryParamValue$$1.filterCategories.size());
                for (String string$$1 : multiEntryParamValue$$1.filterCategories)
                {
                    // Categories are plain strings with no identity keys, so ["a","b"] becomes 2,
                    // "a", "b".
                    parcel$$1 .writeString(string$$1);
                }
            }
            parcel$$1 .writeString(multiEntryParamValue$$1.encryptionTable);
            parcel$$1 .writeString(multiEntryParamValue$$1.id);
            parcel$$1 .writeString(multiEntryParamValue$$1.type);
            if (multiEntryParamValue$$1.value == null)
            {
                parcel$$1 .writeInt(-1);
            }
            else
            {
                parcel$$1 .writeInt(multiEntryParamValue$$1.value.size());
                for (com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper paramValueWrapper$$2 : multiEntryParamValue$$1.value)
                {
                    com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper$$Parcelable.write(paramValueWrapper$$2, parcel$$1, flags, identityMap$$0);
                }
            }
            if (multiEntryParamValue$$1.sortingValue == null)
            {
                parcel$$1 .writeInt(-1);
            }
            else
            {
                parcel$$1 .writeInt(multiEntryParamValue$$1.sortingValue.size());
                for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings itemSortings$$1 : multiEntryParamValue$$1.sortingValue)
                {
                    com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            // The encryption context is written last through JsonElementParcelConverter, and read
            // mirrors this with the same converter as its final step.
            new app.support.JsonElementParcelConverter().writeJsonElement(multiEntryParamValue$$1 . encryptionContext, parcel$$1);
        }
    }

    /**
     * Reads the key first. A known key returns the instance already built in this pass, and an
     * unknown one builds a new instance from the fields that follow.
     */
    public static MultiEntryParamValue read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1))
        {
            // A key that is still reserved belongs to an instance whose construction has not
            // finished. Reaching it means the stream refers back to an object that cannot be
            // returned yet, so reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$1))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MultiEntryParamValue) identityMap$$1 .get(identity$$1);
        }
        else
        {
            // reserve takes the next key in the reader's numbering, and the empty instance is
            // stored under it before any field is read. This way a nested entry that refers back
            // to this object by key receives this same instance.
            int identity$$2 = identityMap$$1 .reserve();
            MultiEntryParamValue multiEntryParamValue$$3 = null;
            // The package-private no-argument constructor is used, and each field below is then
            // filled only from the parcel.
            multiEntryParamValue$$3 = new MultiEntryParamValue();
            identityMap$$1 .put(identity$$2, multiEntryParamValue$$3);
            multiEntryParamValue$$3.displayValue = parcel$$2 .readString();
            java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper> arrayList$$1 = null;
            // A negative count marks a list that was written as null, so it is restored as null
            // rather than as an empty list.
            int int$$1 = parcel$$2 .readInt();
            if (int$$1 < 0)
            {
                arrayList$$1 = null;
            }
            else
            {
                // The list is presized to the written count, and entries are read in the order
                // written; some may be shared instances found by key.
                arrayList$$1 = new java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper>(int$$1);
                for (int int$$2 = 0; int$$2 < int$$1; int$$2++)
                {
                    com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper paramValueWrapper$$3 = null;
                    paramValueWrapper$$3 = com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$1 .add(paramValueWrapper$$3);
                }
            }
            multiEntryParamValue$$3 .filterValue = arrayList$$1;
            multiEntryParamValue$$3.encryptionField = parcel$$2 .readString();
            java.util.ArrayList<String> arrayList$$2 = null;
            int int$$3 = parcel$$2 .readInt();
            if (int$$3 < 0)
            {
                arrayList$$2 = null;
            }
            else
            {
                arrayList$$2 = new java.util.ArrayList<String>(int$$3);
                for (int int$$4 = 0; int$$4 < int$$3; int$$4++)
                {
                    String string$$3 = null;
                    string$$3 = parcel$$2 .readString();
                    arrayList$$2 .add(string$$3);
                }
            }
            multiEntryParamValue$$3 .filterCategories = arrayList$$2;
            // These three strings follow the categories in the same order write emitted them.
            // Swapping any read here would shift every later field.
            multiEntryParamValue$$3.encryptionTable = parcel$$2 .readString();
            multiEntryParamValue$$3.id = parcel$$2 .readString();
            multiEntryParamValue$$3.type = parcel$$2 .readString();
            java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper> arrayList$$3 = null;
            int int$$5 = parcel$$2 .readInt();
            if (int$$5 < 0)
            {
                arrayList$$3 = null;
            }
            else
            {
                arrayList$$3 = new java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper>(int$$5);
                for (int int$$6 = 0; int$$6 < int$$5; int$$6++)
                {
                    com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper paramValueWrapper$$4 = null;
                    paramValueWrapper$$4 = com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$3 .add(paramValueWrapper$$4);
                }
            }
            multiEntryParamValue$$3 .value = arrayList$$3;
            java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings> arrayList$$4 = null;
            int int$$7 = parcel$$2 .readInt();
            if (int$$7 < 0)
            {
                arrayList$$4 = null;
            }
            else
            {
                arrayList$$4 = new java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings>(int$$7);
                for (int int$$8 = 0; int$$8 < int$$7; int$$8++)
                {
                    com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings itemSortings$$3 = null;
                    itemSortings$$3 = com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$4 .add(itemSortings$$3);
                }
            }
            multiEntryParamValue$$3 .sortingValue = arrayList$$4;
            // Read last, through the same converter class that write used for the final field.
            multiEntryParamValue$$3 .encryptionContext = new app.support.JsonElementParcelConverter().fromParcel(parcel$$2);
            // The finished instance is also stored under the key taken from the stream, so later
            // references by that key resolve to it.
            identityMap$$1 .put(identity$$1, multiEntryParamValue$$3);
            return multiEntryParamValue$$3;
        }
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public MultiEntryParamValue getParcel()
    {
        // Returns the instance given to the constructor, or the one rebuilt by createFromParcel.
        return multiEntryParamValue$$0;
    }
}

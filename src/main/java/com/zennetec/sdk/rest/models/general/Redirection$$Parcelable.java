/*
 * Converts a Redirection to and from an Android Parcel field by field. The static write and read
 * methods do the work; writeToParcel and CREATOR wrap them with a fresh IdentityCollection for
 * each top-level parcel. The nested writers for Acknowledgement, Sign and Destination receive that
 * same cache, so an object reached twice is written once and comes back as one shared instance.
 * read must consume values in exactly the order write emits them, since nothing in the stream
 * names the fields.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.signature.Acknowledgement$$Parcelable;
import com.zennetec.sdk.rest.models.general.signature.Sign$$Parcelable;

import java.util.HashMap;

import app.support.JsonElementParcelConverter;
import app.support.JsonElementParcelHelper;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;

/**
 * Wrapper that lets Redirection, which does not implement Parcelable itself, pass through Android
 * Parcel APIs.
 */
public class Redirection$$Parcelable
    implements Parcelable, ParcelWrapper<Redirection>
{

    /**
     * The wrapped instance; getParcel returns it as is, and writeToParcel serializes it.
     */
    private Redirection redirection;
    public final static Parcelable.Creator<Redirection$$Parcelable> CREATOR = new Creator<Redirection$$Parcelable>() {


        @Override
        public Redirection$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level unparcel starts a new identity cache, so shared references are only
            // restored within this one parcel.
            return new Redirection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Redirection$$Parcelable[] newArray(int size) {
            return new Redirection$$Parcelable[size] ;
        }

    }
    ;

    public Redirection$$Parcelable(Redirection redirection) {
        this.redirection = redirection;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(redirection, parcel, flags, new IdentityCollection());
    }

    public static void write(Redirection redirection, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCache) {
        // getKey gives -1 for an object not yet written; for any other key only that key is
        // written, and read resolves it back to the earlier instance.
        int identity = identityCache.getKey(redirection);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key, which is written as the marker
            // ahead of the fields.
            parcel.writeInt(identityCache.put(redirection));
            Acknowledgement$$Parcelable.write(redirection.acknowledgement, parcel, flags, identityCache);
            parcel.writeString(redirection.reauthenticate);
            parcel.writeString(redirection.cancelLabel);
            Sign$$Parcelable.write(redirection.signature, parcel, flags, identityCache);
            // The enum is stored by constant name, and null as a null string; read turns the name
            // back with Enum.valueOf, which throws IllegalArgumentException for a name not in
            // RedirectionType.
            parcel.writeString(redirection.redirectionType == null?null:redirection.redirectionType.name());
            Redirection$Destination$$Parcelable.write(redirection.destination, parcel, flags, identityCache);
            parcel.writeString(redirection.conformationText);
            parcel.writeString(redirection.title);
            (new JsonElementParcelHelper()).toParcel(redirection.params, parcel);
            // The map is written as its size followed by key/value pairs; a null map is marked
            // with -1 so it stays distinct from an empty map, which writes 0.
            if(redirection.fieldPropertyOverrides == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(redirection.fieldPropertyOverrides.size());
                java.util.Iterator<java.util.Map.Entry<java.lang.String, com.zennetec.sdk.rest.models.general.FieldPropertyOverrides>> iterator = redirection.fieldPropertyOverrides.entrySet().iterator();
                while (iterator.hasNext()) {
                    java.util.Map.Entry<java.lang.String, com.zennetec.sdk.rest.models.general.FieldPropertyOverrides> entry = iterator.next();
                    parcel.writeString(entry.getKey());
                    // Values go through writeParcelable, which records their class, unlike the
                    // plain strings around them.
                    parcel.writeParcelable(entry.getValue(), flags);
                }
            }
            parcel.writeString(redirection.subTitle);
            parcel.writeString(redirection.redirectedDocumentId);
            (new JsonElementParcelConverter()).writeJsonElement(redirection.context, parcel);
            parcel.writeString(redirection.confirmLabel);
            parcel.writeString(redirection.autoRedirectDestinationId);
            parcel.writeString(redirection.to);
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt((redirection.isDirect)?1:0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Redirection getParcel() {
        return redirection;
    }

    public static Redirection read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCache) {
        int identity = parcel.readInt();
        // A key already in the cache means this Redirection was read earlier in the same parcel.
        if (identityCache.containsKey(identity)) {
            if (identityCache.isReserved(identity)) {
                // A key that is only reserved points at an object still being built, which cannot
                // be handed out, so reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Redirection) identityCache.get(identity));
            }
        } else {
            Redirection redirection;
            // The instance is registered before its fields are read, so nested readers sharing
            // this cache can resolve references back to it. new Redirection() runs the
            // constructor, which has Gson injected; gson itself is not in the parcel.
            int reservedId = identityCache.reserve();
            redirection = new Redirection();
            identityCache.put(reservedId, redirection);
            redirection.acknowledgement = Acknowledgement$$Parcelable.read(parcel, identityCache);
            redirection.reauthenticate = parcel.readString();
            redirection.cancelLabel = parcel.readString();
            redirection.signature = Sign$$Parcelable.read(parcel, identityCache);
            String typeName = parcel.readString();
            redirection.redirectionType = (typeName == null? null: Enum.valueOf(Redirection.RedirectionType.class, typeName));
            redirection.destination = Redirection$Destination$$Parcelable.read(parcel, identityCache);
            redirection.conformationText = parcel.readString();
            redirection.title = parcel.readString();
            redirection.params = (new JsonElementParcelHelper()).fromParcel(parcel);
            HashMap<java.lang.String, com.zennetec.sdk.rest.models.general.FieldPropertyOverrides> overrides = null;
            // Example: -1 leaves fieldPropertyOverrides null, 0 gives an empty map, and 2 reads
            // two key/value pairs.
            int count = parcel.readInt();
            if(count >= 0) {
                overrides = (new HashMap<java.lang.String, com.zennetec.sdk.rest.models.general.FieldPropertyOverrides>(MapsUtil.initialHashMapCapacity(count)));
                for(int i = 0; i < count; i = (i + 1)) {
                    // The class loader of this wrapper is used to instantiate the parceled values;
                    // if a key repeats, the later value wins.
                    overrides.put(parcel.readString(), (FieldPropertyOverrides) parcel.readParcelable(Redirection$$Parcelable.class.getClassLoader()));
                }
            }
            redirection.fieldPropertyOverrides = overrides;
            redirection.subTitle = parcel.readString();
            redirection.redirectedDocumentId = parcel.readString();
            redirection.context = (new JsonElementParcelConverter()).fromParcel(parcel);
            redirection.confirmLabel = parcel.readString();
            redirection.autoRedirectDestinationId = parcel.readString();
            redirection.to = parcel.readString();
            // Any int other than 1 reads as false.
            redirection.isDirect = parcel.readInt()==1;
            // The instance is also stored under the key written by the sender, so later
            // back-references in this parcel return it.
            identityCache.put(identity, redirection);
            return redirection;
        }
    }

}

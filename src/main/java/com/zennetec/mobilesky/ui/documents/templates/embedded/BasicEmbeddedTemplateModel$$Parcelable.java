/*
 * Lets a BasicEmbeddedTemplateModel travel through an Android Parcel using Parceler's
 * IdentityCollection, so each instance is written once and later occurrences are written only as
 * its integer key. writeToParcel starts a fresh identity map and hands off to the static write,
 * which emits the key followed by itemId and title. CREATOR.createFromParcel mirrors this through
 * the static read. A Parcel carries no field names, so read must consume values in exactly the
 * order write produced them.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BasicEmbeddedTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel> {
    /**
     * Wrapped instance; getParcel hands it back unchanged after createFromParcel.
     */
    private com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$0;

    public BasicEmbeddedTemplateModel$$Parcelable(com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$2) {
        basicEmbeddedTemplateModel$$0 = basicEmbeddedTemplateModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable.write(basicEmbeddedTemplateModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // getKey yields -1 for an instance not yet recorded in this map, which selects the
        // full-write branch.
        int identity$$0 = identityMap$$0.getKey(basicEmbeddedTemplateModel$$1);
        if (identity$$0 != -1) {
            // Already written in this pass: only its key goes out, so the reader resolves it to
            // the same object instead of a second copy.
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns a fresh key, which is written before the fields so read finds the key
            // first.
            parcel$$1.writeInt(identityMap$$0.put(basicEmbeddedTemplateModel$$1));
            parcel$$1.writeString(basicEmbeddedTemplateModel$$1.itemId);
            parcel$$1.writeString(basicEmbeddedTemplateModel$$1.title);
        }
    }

    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel getParcel() {
        return basicEmbeddedTemplateModel$$0;
    }

    public static final android.os.Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable> CREATOR = new Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable>() {
        @Override
        public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A new IdentityCollection per top-level read matches the new one writeToParcel
            // creates per write.
            return new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable[] newArray(int size) {
            return new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        // A known key normally means the object was already read and can be reused.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is still reserved belongs to an object whose fields are still being read,
            // so a reference back to it cannot be satisfied.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel) identityMap$$1.get(identity$$1);
        }
        // The slot is reserved before any field is read, so a nested reference to this object hits
        // the reserved check above instead of recursing.
        int key$$0 = identityMap$$1.reserve();
        com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$5 = new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel();
        identityMap$$1.put(key$$0, basicEmbeddedTemplateModel$$5);
        // itemId then title, the same order write uses; swapping either side would silently
        // exchange the two strings.
        basicEmbeddedTemplateModel$$5.itemId = parcel$$4.readString();
        basicEmbeddedTemplateModel$$5.title = parcel$$4.readString();
        // Also stored under the key read from the parcel, so later back-references that carry that
        // key resolve to this instance.
        identityMap$$1.put(identity$$1, basicEmbeddedTemplateModel$$5);
        return basicEmbeddedTemplateModel$$5;
    }
}

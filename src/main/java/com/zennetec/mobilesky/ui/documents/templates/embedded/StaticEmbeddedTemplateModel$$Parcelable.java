/*
 * Lets a StaticEmbeddedTemplateModel travel through an Android Parcel using Parceler's
 * IdentityCollection, so repeated instances are written once and then referenced by integer key.
 * The static write emits the key, then the nested TemplateModel through TemplateModel$$Parcelable
 * with the same identity map, then itemId and title. The static read consumes the same sequence
 * and rebuilds the object. writeToParcel and CREATOR each start a fresh identity map per top-level
 * call.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StaticEmbeddedTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel> {
    /**
     * Wrapped instance returned by getParcel.
     */
    private com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$0;

    public StaticEmbeddedTemplateModel$$Parcelable(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$2) {
        staticEmbeddedTemplateModel$$0 = staticEmbeddedTemplateModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable.write(staticEmbeddedTemplateModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means this instance has not yet been written in this pass.
        int identity$$0 = identityMap$$0.getKey(staticEmbeddedTemplateModel$$1);
        if (identity$$0 != -1) {
            // Repeat occurrence: only the key is written, and read maps it back to the same
            // object.
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(staticEmbeddedTemplateModel$$1));
            // The nested template shares this identity map, so a TemplateModel reached twice in
            // one pass is written once. Its bytes come before itemId and title, so read must
            // consume it first.
            com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable.write(staticEmbeddedTemplateModel$$1.template, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(staticEmbeddedTemplateModel$$1.itemId);
            parcel$$1.writeString(staticEmbeddedTemplateModel$$1.title);
        }
    }

    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel getParcel() {
        return staticEmbeddedTemplateModel$$0;
    }

    public static final android.os.Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable> CREATOR = new Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable>() {
        @Override
        public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level read gets its own IdentityCollection, matching the one writeToParcel
            // creates.
            return new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable[] newArray(int size) {
            return new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable[size];
        }
    };

    public static com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        // A known key means this object was already rebuilt earlier in the pass and can be reused.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A still-reserved key means the object is mid-construction, so the reference loops
            // back and cannot be resolved.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel) identityMap$$1.get(identity$$1);
        }
        // The slot is reserved and filled before the nested template is read, so a reference from
        // inside the template back to this key is detected instead of recursing.
        int key$$0 = identityMap$$1.reserve();
        com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$5 = new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel();
        identityMap$$1.put(key$$0, staticEmbeddedTemplateModel$$5);
        // Must precede the two readString calls to match write's order; reading the strings first
        // would misread the template's data as them.
        staticEmbeddedTemplateModel$$5.template = com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable.read(parcel$$4, identityMap$$1);
        staticEmbeddedTemplateModel$$5.itemId = parcel$$4.readString();
        staticEmbeddedTemplateModel$$5.title = parcel$$4.readString();
        // Also registered under the key from the parcel, so later back-references with that key
        // return this same instance.
        identityMap$$1.put(identity$$1, staticEmbeddedTemplateModel$$5);
        return staticEmbeddedTemplateModel$$5;
    }
}

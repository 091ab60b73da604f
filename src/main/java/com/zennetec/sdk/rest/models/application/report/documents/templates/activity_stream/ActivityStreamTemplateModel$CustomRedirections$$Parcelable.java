/*
 * Parcels the three redirections of an activity stream template's custom redirections and restores
 * them, using the same key-then-fields scheme as the template wrapper. For an object not yet seen
 * in the round, write emits its key and then the attachment, additional comment and work note
 * redirections in that order. read consumes them in that order through Redirection's static reader
 * and the shared identity cache. The template writer calls these static methods directly with its
 * own cache, while writeToParcel and CREATOR start fresh caches for standalone use.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamTemplateModel$CustomRedirections$$Parcelable implements Parcelable, ParcelWrapper<ActivityStreamTemplateModel.CustomRedirections> {
    /**
     * Wrapped value returned by getParcel and written by writeToParcel.
     */
    private ActivityStreamTemplateModel.CustomRedirections customRedirections$$0;

    public ActivityStreamTemplateModel$CustomRedirections$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections customRedirections$$2) {
        customRedirections$$0 = customRedirections$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // New cache per standalone write, so keys start afresh for this parcel.
        write(customRedirections$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The order is attachment, additional comment, work note, which differs from the field
     * declaration order; read depends on this order, not on the declarations.
     */
    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections customRedirections$$1, Parcel parcel$$3, int flags, IdentityCollection identityCache$$1) {
        int identity$$1 = identityCache$$1.getKey(customRedirections$$1);
        // Already written in this round, so only the key goes out and read returns the instance it
        // built earlier.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityCache$$1.put(customRedirections$$1));
            // Passing the shared cache lets one Redirection object used in several slots be
            // written in full only once.
            Redirection$$Parcelable.write(customRedirections$$1.attachmentRedirection, parcel$$3, flags, identityCache$$1);
            Redirection$$Parcelable.write(customRedirections$$1.additionalCommentRedirection, parcel$$3, flags, identityCache$$1);
            Redirection$$Parcelable.write(customRedirections$$1.workNoteRedirection, parcel$$3, flags, identityCache$$1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections getParcel() {
        return customRedirections$$0;
    }

    public static final Parcelable.Creator<ActivityStreamTemplateModel$CustomRedirections$$Parcelable> CREATOR = new Parcelable.Creator<ActivityStreamTemplateModel$CustomRedirections$$Parcelable>() {
        @Override
        public ActivityStreamTemplateModel$CustomRedirections$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new ActivityStreamTemplateModel$CustomRedirections$$Parcelable(ActivityStreamTemplateModel$CustomRedirections$$Parcelable.read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public ActivityStreamTemplateModel$CustomRedirections$$Parcelable[] newArray(int size) {
            return new ActivityStreamTemplateModel$CustomRedirections$$Parcelable[size];
        }
    };

    /**
     * Mirrors write: key first, then the three redirections in attachment, additional comment,
     * work note order.
     */
    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections read(Parcel parcel$$6, IdentityCollection identityCache$$3) {
        int identity$$3 = parcel$$6.readInt();
        if (identityCache$$3.containsKey(identity$$3)) {
            // A reserved key points back into an object still being built, which the reader treats
            // as a loop.
            if (identityCache$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections) identityCache$$3.get(identity$$3);
        } else {
            int id$$53 = identityCache$$3.reserve();
            com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections customRedirections$$3 = new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel.CustomRedirections();
            // Registered before its redirections are read, so the cache holds this object while
            // they are decoded.
            identityCache$$3.put(id$$53, customRedirections$$3);
            customRedirections$$3.attachmentRedirection = Redirection$$Parcelable.read(parcel$$6, identityCache$$3);
            customRedirections$$3.additionalCommentRedirection = Redirection$$Parcelable.read(parcel$$6, identityCache$$3);
            customRedirections$$3.workNoteRedirection = Redirection$$Parcelable.read(parcel$$6, identityCache$$3);
            // Maps the writer's key to this instance for later back-references in the same stream.
            identityCache$$3.put(identity$$3, customRedirections$$3);
            return customRedirections$$3;
        }
    }

}

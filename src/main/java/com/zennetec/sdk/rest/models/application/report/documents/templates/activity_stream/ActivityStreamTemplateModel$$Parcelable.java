/*
 * Flattens an activity stream template model into an Android Parcel and rebuilds it, following
 * Parceler's ParcelWrapper contract. The static write walks the model field by field. It hands
 * groups, custom redirections and redirections to their own static writers along with the same
 * identity cache, and the static read consumes values in exactly the same order. Each object first
 * emits an integer key; an object already seen in the current round emits only that key, and the
 * reader maps it back to one instance. Base class fields are reached through
 * BaseTemplateModel$$PackageHelper rather than by direct access.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.ArrayList;

import app.support.JsonEntryParcelHelper;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<ActivityStreamTemplateModel> {

    /**
     * Wrapped model, set by the constructor and handed to write by writeToParcel or returned by
     * getParcel.
     */
    private ActivityStreamTemplateModel activityStreamTemplateModel$$0;

    public ActivityStreamTemplateModel$$Parcelable(ActivityStreamTemplateModel activityStreamTemplateModel$$2) {
        activityStreamTemplateModel$$0 = activityStreamTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity cache per top-level write limits shared-instance keys to this one
        // parcel, just as CREATOR's read starts its own cache.
        write(activityStreamTemplateModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Appends one model to the parcel. Nested writers get the same cache, so an instance reachable
     * from several places, such as one Redirection used both in the custom redirections and in the
     * prefetch list, is written in full once and afterwards only as its key. The parcel carries no
     * field names, so any change to the order of values below must be mirrored in read.
     */
    public static void write(ActivityStreamTemplateModel activityStreamTemplateModel$$1, Parcel parcel$$1, int flags,
                             IdentityCollection identityCache$$0) {
        // getKey returns -1 for an instance not yet written in this round.
        int identity$$0 = identityCache$$0.getKey(activityStreamTemplateModel$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key, which precedes the fields so the
            // reader can map this key to the rebuilt object.
            parcel$$1.writeInt(identityCache$$0.put(activityStreamTemplateModel$$1));
            // UrlModel values go through Android's own Parcelable path, which does not see this
            // identity cache, so a UrlModel referenced twice is written in full each time.
            parcel$$1.writeParcelable(activityStreamTemplateModel$$1.uploadUrl, flags);
            if (activityStreamTemplateModel$$1.groups == null) {
                // A null list is marked with -1 so read can tell it from an empty list, which
                // writes 0 and comes back as an empty ArrayList.
                parcel$$1.writeInt(-1);
            } else {
                // Count first, then each element: with two groups the parcel holds 2 followed by
                // two group records, and read allocates an ArrayList of capacity 2 and loops
                // twice.
                parcel$$1.writeInt(activityStreamTemplateModel$$1.groups.size());
                for (ActivityStreamGroup activityStreamGroup : activityStreamTemplateModel$$1.groups) {
                    ActivityStreamGroup$$Parcelable.write(activityStreamGroup, parcel$$1, flags, identityCache$$0);
                }
            }
            ActivityStreamTemplateModel$CustomRedirections$$Parcelable.write(activityStreamTemplateModel$$1.customRedirections, parcel$$1, flags, identityCache$$0);
            parcel$$1.writeString(activityStreamTemplateModel$$1.addAttachmentActionId);
            parcel$$1.writeParcelable(activityStreamTemplateModel$$1.atMentionUrl, flags);
            // The buttons list is a base class field fetched through the package helper on each
            // access, and it uses the same -1 or count layout.
            if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(activityStreamTemplateModel$$1) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(activityStreamTemplateModel$$1).size());
                for (ActionButtonModel actionButtonModel : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(activityStreamTemplateModel$$1)) {
                    // Buttons are written as standalone Parcelables, outside the identity cache.
                    parcel$$1.writeParcelable(actionButtonModel, flags);
                }
            }
            if (activityStreamTemplateModel$$1.prefetchDocumentRedirections == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityStreamTemplateModel$$1.prefetchDocumentRedirections.size());
                for (Redirection redirection : activityStreamTemplateModel$$1.prefetchDocumentRedirections) {
                    Redirection$$Parcelable.write(redirection, parcel$$1, flags, identityCache$$0);
                }
            }
            // Booleans travel as 1 or 0.
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(activityStreamTemplateModel$$1) ? 1 : 0);
            // JsonEntryParcelHelper writes the parameter templates in its own layout, so read must
            // call fromParcel at this same position.
            new JsonEntryParcelHelper().toParcel(activityStreamTemplateModel$$1.parameterTemplates, parcel$$1);
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(activityStreamTemplateModel$$1));
            if (activityStreamTemplateModel$$1.embeddedTemplateDocumentMetadata == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityStreamTemplateModel$$1.embeddedTemplateDocumentMetadata.size());
                for (DocumentMetadata documentMetadata : activityStreamTemplateModel$$1.embeddedTemplateDocumentMetadata) {
                    parcel$$1.writeParcelable(documentMetadata, flags);
                }
            }
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(activityStreamTemplateModel$$1) ? 1 : 0);
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(activityStreamTemplateModel$$1));
            parcel$$1.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(activityStreamTemplateModel$$1) ? 1 : 0);
            // The template type is stored by constant name, and a null type as a null string.
            TemplateType templateType$$0 = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(activityStreamTemplateModel$$1);
            parcel$$1.writeString(templateType$$0 == null ? null : templateType$$0.name());
            parcel$$1.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(activityStreamTemplateModel$$1));
        }
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public ActivityStreamTemplateModel getParcel() {
        // Either the model passed to the constructor or the one CREATOR rebuilt from a parcel.
        return activityStreamTemplateModel$$0;
    }

    /**
     * Android uses CREATOR to rebuild the wrapper, and callers then unwrap the model with
     * getParcel.
     */
    public static final Parcelable.Creator<ActivityStreamTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<ActivityStreamTemplateModel$$Parcelable>() {
        @Override
        public ActivityStreamTemplateModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ActivityStreamTemplateModel$$Parcelable(ActivityStreamTemplateModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ActivityStreamTemplateModel$$Parcelable[] newArray(int size) {
            return new ActivityStreamTemplateModel$$Parcelable[size];
        }
    };

    /**
     * Rebuilds one model. When the leading key names an instance already read in this round, it
     * returns that instance instead of reading any fields.
     */
    public static ActivityStreamTemplateModel read(Parcel parcel$$4, IdentityCollection identityCache$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identityCache$$2.containsKey(identity$$2)) {
            // Per the exception text, a key still marked reserved means the stream loops back into
            // an object under construction, and the read stops rather than return it.
            if (identityCache$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityStreamTemplateModel) identityCache$$2.get(identity$$2);
        } else {
            // A slot is reserved and filled with the empty instance before any field is read, so
            // the cache already holds this object while nested records are decoded.
            int id$$50 = identityCache$$2.reserve();
            ActivityStreamTemplateModel activityStreamTemplateModel$$3 = new ActivityStreamTemplateModel();
            identityCache$$2.put(id$$50, activityStreamTemplateModel$$3);
            // From here on, reads follow write's order exactly. readParcelable uses this class's
            // loader to resolve the stored Parcelable class.
            activityStreamTemplateModel$$3.uploadUrl = (UrlModel) parcel$$4.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader());
            int int$$0 = parcel$$4.readInt();
            ArrayList<ActivityStreamGroup> arrayList$$0;
            // A negative count is write's -1 null marker.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new ArrayList<ActivityStreamGroup>(int$$0);
                for (int index$$0 = 0; index$$0 < int$$0; index$$0++) {
                    arrayList$$0.add(ActivityStreamGroup$$Parcelable.read(parcel$$4, identityCache$$2));
                }
            }
            activityStreamTemplateModel$$3.groups = arrayList$$0;
            activityStreamTemplateModel$$3.customRedirections = ActivityStreamTemplateModel$CustomRedirections$$Parcelable.read(parcel$$4, identityCache$$2);
            activityStreamTemplateModel$$3.addAttachmentActionId = parcel$$4.readString();
            activityStreamTemplateModel$$3.atMentionUrl = (UrlModel) parcel$$4.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader());
            int int$$1 = parcel$$4.readInt();
            ArrayList<ActionButtonModel> arrayList$$1;
            if (int$$1 < 0) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = new ArrayList<ActionButtonModel>(int$$1);
                for (int index$$1 = 0; index$$1 < int$$1; index$$1++) {
                    arrayList$$1.add((ActionButtonModel) parcel$$4.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader()));
                }
            }
            // Buttons belong to the base class, so the list is set through the package helper
            // rather than assigned directly.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(activityStreamTemplateModel$$3, arrayList$$1);
            int int$$2 = parcel$$4.readInt();
            ArrayList<Redirection> arrayList$$2;
            if (int$$2 < 0) {
                arrayList$$2 = null;
            } else {
                arrayList$$2 = new ArrayList<Redirection>(int$$2);
                for (int index$$2 = 0; index$$2 < int$$2; index$$2++) {
                    arrayList$$2.add(Redirection$$Parcelable.read(parcel$$4, identityCache$$2));
                }
            }
            activityStreamTemplateModel$$3.prefetchDocumentRedirections = arrayList$$2;
            // Only 1 becomes true; any other integer reads as false.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(activityStreamTemplateModel$$3, parcel$$4.readInt() == 1);
            activityStreamTemplateModel$$3.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel$$4);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(activityStreamTemplateModel$$3, parcel$$4.readString());
            int int$$3 = parcel$$4.readInt();
            ArrayList<DocumentMetadata> arrayList$$3;
            if (int$$3 < 0) {
                arrayList$$3 = null;
            } else {
                arrayList$$3 = new ArrayList<DocumentMetadata>(int$$3);
                for (int index$$3 = 0; index$$3 < int$$3; index$$3++) {
                    arrayList$$3.add((DocumentMetadata) parcel$$4.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader()));
                }
            }
            activityStreamTemplateModel$$3.embeddedTemplateDocumentMetadata = arrayList$$3;
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(activityStreamTemplateModel$$3, parcel$$4.readInt() == 1);
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(activityStreamTemplateModel$$3, parcel$$4.readString());
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(activityStreamTemplateModel$$3, parcel$$4.readInt() == 1);
            String name$$0 = parcel$$4.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // TemplateType constant, for example after a constant is renamed between write and
            // read.
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(activityStreamTemplateModel$$3, name$$0 == null ? null : Enum.valueOf(TemplateType.class, name$$0));
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(activityStreamTemplateModel$$3, parcel$$4.readString());
            // Maps the writer's key to the finished instance so later back-references in the same
            // stream resolve to this object.
            identityCache$$2.put(identity$$2, activityStreamTemplateModel$$3);
            return activityStreamTemplateModel$$3;
        }
    }

}

/*
 * Holds the activity stream part of a report template on top of the base template fields: groups,
 * custom redirections, upload and at-mention URLs and an attachment action id. Gson fills the
 * fields from JSON, and the parcel wrapper reads and writes them directly. isEmpty, equals and
 * hashCode build on these fields together with the base class.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Model for an activity stream template, filled from JSON keys named in each SerializedName annotation; the
 * parcel wrapper sets these package-private fields directly.
 */
public class ActivityStreamTemplateModel extends BaseTemplateModel {
    /**
     * Left null when the JSON lacks the key; isEmpty treats null and an empty list alike.
     */
    @SerializedName("Groups")
    List<ActivityStreamGroup> groups;

    @SerializedName("CustomRedirections")
    CustomRedirections customRedirections;

    @SerializedName("AttachmentUploadURL")
    UrlModel uploadUrl;

    @SerializedName("AttachmentActionId")
    String addAttachmentActionId;

    @SerializedName("AtMentionURL")
    UrlModel atMentionUrl;

    /**
     * Static, so it can be created without an outer template, as the parcel reader does with its
     * no-argument constructor.
     */
    public static class CustomRedirections {
        @SerializedName("AddAdditionalComment")
        Redirection additionalCommentRedirection;

        @SerializedName("AddAttachment")
        Redirection attachmentRedirection;

        @SerializedName("AddWorkNote")
        Redirection workNoteRedirection;

        public Redirection getAdditionalCommentRedirection() {
            return additionalCommentRedirection;
        }

        public Redirection getAttachmentRedirection() {
            return attachmentRedirection;
        }

        public Redirection getWorkNoteRedirection() {
            return workNoteRedirection;
        }

        @Override
        public boolean equals(Object o) {
            // Any field left null compares equal to null, so two instances with every slot null
            // are equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CustomRedirections that = (CustomRedirections) o;
            return Objects.equals(additionalCommentRedirection, that.additionalCommentRedirection) &&
                    Objects.equals(attachmentRedirection, that.attachmentRedirection) &&
                    Objects.equals(workNoteRedirection, that.workNoteRedirection);
        }

        @Override
        public int hashCode() {
            return Objects.hash(additionalCommentRedirection, attachmentRedirection, workNoteRedirection);
        }
    }

    public String getAddAttachmentActionId() {
        return addAttachmentActionId;
    }

    public UrlModel getAtMentionUrl() {
        return atMentionUrl;
    }

    public CustomRedirections getCustomRedirections() {
        return customRedirections;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this model and in its
     * equals and hashCode.
     */
    public List<ActivityStreamGroup> getGroups() {
        return groups;
    }

    public UrlModel getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public boolean isEmpty() {
        // A template with no groups counts as empty even when its URLs or redirections are set.
        return groups == null || groups.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is used instead of instanceof, an instance of a subclass never equals a
        // plain ActivityStreamTemplateModel.
        if (o == null || getClass() != o.getClass()) return false;
        // Base class state must match as well; hashCode mixes in super.hashCode to stay consistent
        // with this.
        if (!super.equals(o)) return false;
        ActivityStreamTemplateModel that = (ActivityStreamTemplateModel) o;
        return Objects.equals(groups, that.groups) &&
                Objects.equals(customRedirections, that.customRedirections) &&
                Objects.equals(uploadUrl, that.uploadUrl) &&
                Objects.equals(addAttachmentActionId, that.addAttachmentActionId) &&
                Objects.equals(atMentionUrl, that.atMentionUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), groups, customRedirections, uploadUrl, addAttachmentActionId, atMentionUrl);
    }
}

/*
 * Lists the kinds of action and pairs each with its model class; the SerializedName strings let
 * Gson map JSON type values to constants.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

/**
 * Constant order fixes the ordinals that ActionParcelConverter writes, so inserting or moving a
 * constant changes how ordinals are decoded.
 */
public enum ActionType {
    @SerializedName("Email")
    EMAIL(EmailActionModel.class),
    @SerializedName("Phone")
    PHONE(PhoneActionModel.class),
    @SerializedName("URL")
    LINK(LinkActionModel.class),
    @SerializedName("Location")
    LOCATION(LocationActionModel.class),
    @SerializedName("Attachment")
    ATTACHMENT(AttachmentActionModel.class),
    @SerializedName("Redirection")
    REDIRECTION(RedirectionActionModel.class),
    @SerializedName("Template")
    TEMPLATE(TemplateActionModel.class),
    @SerializedName("ChatLauncher")
    CHAT_LAUNCHER(ChatActionModel.class);


    ActionType(Class<?> classOf) {
        this.classOf = classOf;
    }

    /**
     * BaseActionModel.getType falls back to this value when no type was set.
     */
    public static ActionType getDefault() {
        return REDIRECTION;
    }

    public Class<?> getClassOf() {
        return classOf;
    }

    private Class<?> classOf;
}

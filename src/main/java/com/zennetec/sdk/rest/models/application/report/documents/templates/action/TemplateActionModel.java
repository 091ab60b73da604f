/*
 * Action model for a template action, holding a master item id and either a full document, whose
 * content may contain the template, or a template given directly. Each constructor sets the type
 * to TEMPLATE, and getTemplateModel decides which source supplies the template. Equality and hash
 * use the base fields plus the document and the template.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.util.Objects;

public class TemplateActionModel extends BaseActionModel {
    TemplateModel templateModel;

    /**
     * Package-private no-argument constructor used by the parcel wrapper, which then fills the
     * fields from the parcel, type included.
     */
    TemplateActionModel(){
        type = ActionType.TEMPLATE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TemplateActionModel that = (TemplateActionModel) o;
        return Objects.equals(fullDocumentNetworkModel, that.fullDocumentNetworkModel) &&
                Objects.equals(templateModel, that.templateModel);
    }

    public FullDocumentNetworkModel getFullDocumentNetworkModel() {
        return fullDocumentNetworkModel;
    }

    public String getMasterItemId() {
        return masterItemId;
    }

    public TemplateModel getTemplateModel() {
        // A set document always wins: if its content or the content's template is null, the result
        // is null even when templateModel is also set. templateModel is returned only when there
        // is no document.
        if (fullDocumentNetworkModel != null) {
            FullDocumentNetworkModel.Content content = fullDocumentNetworkModel.getContent();
            if (content != null && content.getTemplate() != null) {
                return content.getTemplate();
            } else {
                return null;
            }
        } else {
            return templateModel;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fullDocumentNetworkModel, templateModel);
    }

    FullDocumentNetworkModel fullDocumentNetworkModel;
    String masterItemId;

    @Override
    public boolean isEmpty() {
        // The action is empty only when neither the template nor the document is set.
        return templateModel == null && fullDocumentNetworkModel == null;
    }

    public TemplateActionModel(FullDocumentNetworkModel document, String masterItemId, Boolean isAvailableOffline) {
        this.type = ActionType.TEMPLATE;
        this.fullDocumentNetworkModel = document;
        this.masterItemId = masterItemId;
        this.isAvailableOffline = isAvailableOffline;
    }

    public TemplateActionModel(TemplateModel template, String masterItemId, Boolean isAvailableOffline) {
        this.type = ActionType.TEMPLATE;
        this.templateModel = template;
        this.masterItemId = masterItemId;
        this.isAvailableOffline = isAvailableOffline;
    }

}

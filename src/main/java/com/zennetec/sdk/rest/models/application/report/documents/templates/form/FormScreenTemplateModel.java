/*
 * Holds one form screen: a header, a JSON request context, record info, alerts, redirections,
 * embedded templates with their document metadata, a segmented control, a master item id and a
 * timestamp. Gson maps the JSON names through SerializedName. The five-argument constructor builds
 * a FORM model from embedded templates and copies the header and buttons from CELLS templates
 * among them. getTimestamp reports the newest timestamp across the model and its timestamped
 * templates. equals and hashCode cover the same eight fields plus the base class.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import android.text.Html;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import app.support.Timestamped;

/**
 * A document model representing a specific FormTemplate specific to a screen.
 */
public class FormScreenTemplateModel extends BaseTemplateModel implements Timestamped {
    /** serialized as Header */
    @SerializedName("Header")
    ActionHeader actionHeader;

    /** serialized as Context */
    @SerializedName("Context")
    JsonElement context;

    /** serialized as RecordInfo */
    @SerializedName("RecordInfo")
    RecordInfo recordInfo;

    /** serialized as Alert */
    @SerializedName("Alert")
    ScreenAlertModel screenAlertModel;

    /** serialized as AlertRedirection */
    @SerializedName("AlertRedirection")
    ScreenAlertRedirectionModel screenAlertRedirectionModel;

    /** serialized as NextRedirection */
    @SerializedName("NextRedirection")
    Redirection nextRedirection;

    /** This is serialized as FormTemplates */
    @SerializedName("FormTemplates")
    List<EmbeddedTemplate> embeddedTemplates;

    /** This is serialized as SegmentedControl */
    @SerializedName("SegmentedControl")
    SegmentedControl segmentedControl;

    @SerializedName("FormTemplatesDocumentsMetadata")
    List<DocumentMetadata> embeddedTemplatesDocumentMetadata;

    /**
     * No SerializedName here; these are set through the constructor, setters or parceling.
     */
    String masterItemId;
    /**
     * Own timestamp only; getTimestamp may report a larger one taken from the embedded templates.
     */
    long timestamp;

    /**
     * Takes the header from the first CELLS template that has a non-null header and stops there.
     * If none qualifies, actionHeader is left as it was. The cast relies on type CELLS meaning the
     * template is a CellsTemplateModel, and otherwise throws ClassCastException.
     */
    private void setActionHeader() {
        if (embeddedTemplates != null) {
            for (EmbeddedTemplate template : embeddedTemplates) {
                if (template != null && template.getTemplate() != null
                    && template.getTemplate().getType() == TemplateType.CELLS) {
                    CellsTemplateModel cellsTemplate = (CellsTemplateModel) template.getTemplate();
                    if (cellsTemplate.getHeader() != null) {
                        actionHeader = new ActionHeader(cellsTemplate.getHeader());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        FormScreenTemplateModel that = (FormScreenTemplateModel)o;

        // Equal only when the base class is equal and every one of these eight fields is equal;
        // the field set must stay the same as the one in hashCode.
        return !(!Objects.equals(nextRedirection, that.nextRedirection) // Objects.equals handles null checks
            || !Objects.equals(actionHeader, that.actionHeader)
            || !Objects.equals(embeddedTemplatesDocumentMetadata, that.embeddedTemplatesDocumentMetadata)
            || !Objects.equals(embeddedTemplates, that.embeddedTemplates)
            || !Objects.equals(context, that.context)
            || !Objects.equals(recordInfo, that.recordInfo)
            || !Objects.equals(segmentedControl, that.segmentedControl)
            || !Objects.equals(screenAlertRedirectionModel, that.screenAlertRedirectionModel));
    }

    public ActionHeader getActionHeader() {
        return actionHeader;
    }

    public List<EmbeddedTemplate> getEmbeddedTemplates() {
        return embeddedTemplates;
    }

    public List<DocumentMetadata> getEmbeddedTemplatesDocumentMetadata() {
        return embeddedTemplatesDocumentMetadata;
    }

    public String getMasterItemId() {
        return masterItemId;
    }

    public Redirection getNextRedirection() {
        return nextRedirection;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    /**
     * JsonElement.toString gives JSON text, so a string primitive keeps its quotes. For example,
     * context "<b>Hi</b>" becomes "\"<b>Hi</b>\"", and fromHtml then drops the tags, returning
     * "\"Hi\"".
     */
    public String getRequestContext() {
        if (context == null) {
            return null;
        }

        // Strip html formatted text
        return Html.fromHtml(context.toString(), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public ScreenAlertModel getScreenAlertModel() {
        return screenAlertModel;
    }

    public ScreenAlertRedirectionModel getScreenAlertRedirectionModel() {
        return screenAlertRedirectionModel;
    }

    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }

    @Override
    public long getTimestamp() {
        // Without embedded templates only the stored timestamp counts.
        if (embeddedTemplates == null) {
            return timestamp;
        }

        // Templates that are not Timestamped are skipped. For example, own 100 with template
        // timestamps 250 and 80 gives 250, and own 300 gives 300.
        long max = 0;
        for (EmbeddedTemplate template: embeddedTemplates) {
            TemplateModel model = template.getTemplate();
            if (model instanceof Timestamped) {
                long current = ((Timestamped) model).getTimestamp();
                if (current > max) {
                    max = current;
                }
            }
        }

        return Math.max(max, timestamp);
    }

    public boolean hasHeader() {
        // A header that is present but empty counts as no header.
        return !(actionHeader == null || actionHeader.isEmpty());
    }

    @Override
    public int hashCode() {
        // Hashes the base value and the same eight fields that equals compares.
        return Objects.hash(super.hashCode(), nextRedirection, actionHeader, embeddedTemplatesDocumentMetadata,
            embeddedTemplates, context, recordInfo, segmentedControl, screenAlertRedirectionModel);
    }

    @Override
    public boolean isEmpty() {
        // Empty only if there are no embedded templates (null or zero) and no non-empty header.
        return (embeddedTemplates == null || embeddedTemplates.isEmpty())
            && (actionHeader == null || actionHeader.isEmpty());
    }

    public void setMasterItemId(String masterItemId) {
        this.masterItemId = masterItemId;
    }

    public void setRequestContext(JsonElement context) {
        this.context = context;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Needed by Gson and by the Parcelable read, which builds an instance and then fills its
     * fields directly.
     */
    public FormScreenTemplateModel() {
        // Empty constructor for serialization
    }

    public FormScreenTemplateModel(String id, String name, List<DocumentMetadata> templateDocuments,
        List<EmbeddedTemplate> templates, String masterItemId) {
        // The name is passed twice with type FORM, and the remaining base values are fixed.
        super(id, name, TemplateType.FORM, name, null, false, false, true, templateDocuments, null, null);

        embeddedTemplatesDocumentMetadata = templateDocuments;
        embeddedTemplates = templates;
        this.masterItemId = masterItemId;
        if (actionHeader == null) {
            setActionHeader();
        }

        // Buttons come from the first CELLS template whether or not it has a header, so they can
        // come from a different template than the header.
        if (templates != null) {
            for (EmbeddedTemplate embeddedTemplate: templates) {
                if (embeddedTemplate != null && embeddedTemplate.getTemplate() != null
                    && embeddedTemplate.getTemplate().getType() == TemplateType.CELLS) {
                    setButtons(embeddedTemplate.getTemplate().getButtons());
                    break;
                }
            }
        }
    }
}

/*
 * Describes one report read by Gson, with its document metadata and an optional unified form whose
 * first section supplies the report's parameter fields. getParams and hasParams reach those fields
 * through UnifiedDocumentsMetadata.getParamFields. hasDescription tests the description text for
 * null or emptiness.
 */
package com.zennetec.sdk.rest.models.application.report;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportModel {
    @SerializedName("Description")
    private String description;

    @SerializedName("DocumentsMetadata")
    private List<DocumentMetadata> documentMetadata;

    @SerializedName("Icon")
    private IconModel iconModel;

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Ordinal")
    private int ordinal;

    /**
     * Defaults to true when the key is absent, because Gson runs this initializer through the
     * implicit no-argument constructor.
     */
    @SerializedName("IsOfflineSupported")
    private boolean isOfflineSupported = true;

    @SerializedName("IsHidden")
    boolean isHidden;

    @SerializedName("UnifiedDocumentsMetadata")
    private UnifiedDocumentsMetadata unifiedDocumentsMetadata;

    @SerializedName("UpdateId")
    private String updateId;

    public class UnifiedDocumentsMetadata {
        @SerializedName("Form")
        private ParamFormNetworkModel paramFormNetworkModel;

        @SerializedName("IsPaginationSupport")
        private boolean isPaginationSupport;

        public ParamFormNetworkModel getFormNetworkModel() {
            return paramFormNetworkModel;
        }

        /**
         * Only the first section's fields count: sections [A with f1, f2; B with f3] give [f1,
         * f2]. The list from getFields is returned as is. A missing form, null or empty sections,
         * or null fields give a fresh empty list.
         */
        public List<ParamFieldModel> getParamFields() {

            List<ParamFieldModel> params = new ArrayList<>();

            if(paramFormNetworkModel != null && paramFormNetworkModel.getSections() != null
                    && !paramFormNetworkModel.getSections().isEmpty()
                    && paramFormNetworkModel.getSections().get(0).getFields() != null) {
                params = paramFormNetworkModel.getSections().get(0).getFields();
            }

            return params;
        }
        public boolean isPaginationSupport() {
            return isPaginationSupport;
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Needs a non-empty DocumentsMetadata list: an absent key throws NullPointerException and an
     * empty list throws IndexOutOfBoundsException. Entries after the first are ignored.
     */
    public DocumentMetadata getDocumentMetadata() {
        return documentMetadata.get(0);
    }
    public List<DocumentMetadata> getDocumentMetadataList() {
        return documentMetadata;
    }

    public IconModel getIconModel() {
        return iconModel;
    }

    public String getId() {
        return id;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public List<ParamFieldModel> getParams() {
        // Empty when "UnifiedDocumentsMetadata" was absent from the response.
        if (unifiedDocumentsMetadata == null) {
            return new ArrayList<>();
        }
        return unifiedDocumentsMetadata.getParamFields();
    }

    /**
     * True only when the first form section has at least one field.
     */
    public boolean hasParams() {
        return !getParams().isEmpty();
    }

    public UnifiedDocumentsMetadata getUnifiedDocumentsMetadata() {
        return unifiedDocumentsMetadata;
    }

    public String getUpdateId() {
        return updateId;
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a description made only of spaces
     * still counts.
     */
    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }
}

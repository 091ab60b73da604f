package com.zennetec.sdk.rest.models.application.report;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import d6.c_2;

import java.util.ArrayList;
import java.util.List;

public class ReportModel {
    @c_2("Description")
    private String description;

    @c_2("DocumentsMetadata")
    private List<DocumentMetadata> documentMetadata;

    @c_2("Icon")
    private IconModel iconModel;

    @c_2("Id")
    private String id;

    @c_2("Name")
    private String name;

    @c_2("Ordinal")
    private int ordinal;

    /**
     * Defaults to true when the response omits it.
     */
    @c_2("IsOfflineSupported")
    private boolean isOfflineSupported = true;

    @c_2("IsHidden")
    boolean isHidden;

    @c_2("UnifiedDocumentsMetadata")
    private UnifiedDocumentsMetadata unifiedDocumentsMetadata;

    @c_2("UpdateId")
    private String updateId;

    public class UnifiedDocumentsMetadata {
        @c_2("Form")
        private ParamFormNetworkModel paramFormNetworkModel;

        @c_2("IsPaginationSupport")
        private boolean isPaginationSupport;

        public ParamFormNetworkModel getFormNetworkModel() {
            return paramFormNetworkModel;
        }

        public List<ParamFieldModel> getParamFields() {

            List<ParamFieldModel> params = new ArrayList<>();

            // Only the first section's fields count as parameters; any missing level gives an
            // empty list instead of null.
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

    public DocumentMetadata getDocumentMetadata() {
        // Returns the first entry only; throws if the list is null or empty.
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
        // Throws when "UnifiedDocumentsMetadata" was absent from the response.
        return unifiedDocumentsMetadata.getParamFields();
    }

    public boolean hasParams() {
        return !getParams().isEmpty();
    }

    public UnifiedDocumentsMetadata getUnifiedDocumentsMetadata() {
        return unifiedDocumentsMetadata;
    }

    public String getUpdateId() {
        return updateId;
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }
}

package com.zennetec.sdk.rest.models.application;

import com.zennetec.sdk.rest.models.application.report.ReportModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderModel {
    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Ordinal")
    private int ordinal;

    @SerializedName("Reports")
    private List<ReportModel> reportNetworkModels;

    public FolderModel(String id, String name, int ordinal, List<ReportModel> reportNetworkModels) {
        this.id = id;
        this.name = name;
        this.ordinal = ordinal;
        this.reportNetworkModels = reportNetworkModels;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public List<ReportModel> getReportModels() {
        // In-place sort of the stored list by ordinal each call; a null list gives a new empty list, and
        // ordinal subtraction can overflow at extreme values.
        if (reportNetworkModels == null) {
            return new ArrayList<>();
        }
        Collections.sort(reportNetworkModels, (r1, r2) -> r1.getOrdinal() - r2.getOrdinal());
        return reportNetworkModels;
    }
}

/*
 * Extends the favorites view model with state for a WebView file chooser: its Uri callback, the
 * source URL, a file path, an attachment name and an uploading flag. While a chooser callback is
 * pending, downloadAttachment answers it with the chosen file and clearPendingUploadPath answers
 * it with null. Without one, both fall through to the inherited behaviour. Each method clears the
 * field right after use, so a callback is answered at most once.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Application;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FavoritesViewModel;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.notify.SessionGateway;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import document.rules.DocumentRulesProcessor;

import java.io.File;
import java.util.List;

public class FileChooserViewModel extends FavoritesViewModel {

    /**
     * Set through setFilePathCallback and nulled once it has been answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String sourceUrl;
    private javax.inject.Provider<ServerPropertiesPreferences> serverPropertiesProvider;
    private String filePath;
    private String attachmentName;

    /**
     * Plain field with no synchronization, accessed only through setUploading and isUploading.
     */
    private boolean uploading;

    public FileChooserViewModel(@NonNull Application application,
                                @NonNull DocumentRepository documentRepository,
                                @NonNull ServiceNow mobileSDK,
                                @NonNull OfflineModeController environment,
                                @NonNull ManagedLinkHandler linkHandler,
                                @NonNull javax.inject.Provider<AnalyticsTracker2> firebaseAnalyticsTrackerProvider,
                                @NonNull javax.inject.Provider<ServerPropertiesPreferences> serverProperties,
                                @NonNull ChartReportRepository chartReportStore,
                                @NonNull FavoritesManager favoritesManager,
                                @NonNull WriteBackActionBuilder writeBackActionBuilder,
                                @NonNull javax.inject.Provider<EmptyStateCache> emptyStateCache,
                                @NonNull DocumentRulesProcessor documentRulesProcessor,
                                SessionGateway sessionGateway) {
        super(application, documentRepository, mobileSDK, environment, linkHandler, firebaseAnalyticsTrackerProvider, serverProperties, chartReportStore, favoritesManager, writeBackActionBuilder, emptyStateCache, sessionGateway);
        // The same provider goes to the superclass; keeping it here lets hasProperties read the
        // server properties.
        this.serverPropertiesProvider = serverProperties;
    }

    String getFilePath() {
        return this.filePath;
    }

    boolean hasProperties() {
        // True when the provider returns null or the clipboard-clearing flag is set. The provider
        // is queried a second time to read the flag.
        return serverPropertiesProvider.get() == null || serverPropertiesProvider.get().isClearingClipboardInBackground();
    }

    @Override
    public void clearPendingUploadPath() {
        // Read into a local so the null check and the call use the same reference.
        ValueCallback<Uri[]> localFilePathCallback = this.filePathCallback;
        if (localFilePathCallback != null) {
            // Cancel the previous upload if we hadn't received any result on the file upload
            localFilePathCallback.onReceiveValue(null);
            // Cleared so a later clear or download cannot answer the same callback again.
            this.filePathCallback = null;
        } else {
            // Otherwise fall back to the default handling
            super.clearPendingUploadPath();
        }
    }

    void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    protected void downloadAttachment(@NonNull String filePath, @NonNull String mediaType, @Nullable UrlModel cookie) {
        if(filePathCallback != null){
            // Wraps the local path as a single file Uri, the array form the chooser callback
            // takes.
            Uri[] files = {Uri.fromFile(new File(filePath))};
            filePathCallback.onReceiveValue(files);
            filePathCallback = null;
        } else {
            // With no chooser waiting, the inherited upload path receives all three arguments
            // unchanged.
            super.downloadAttachment(filePath, mediaType, cookie);
        }
    }

    @Override
    public List<? extends ParamValue<? extends Object>> getParamValues() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    boolean isUploading() {
        return uploading;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

}

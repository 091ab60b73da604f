package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * Contracts between the PDF cells and the screen that downloads the files they preview.
 */
public final class PdfRecyclerView {

    private PdfRecyclerView() {
    }

    /**
     * Downloads the PDF at the URL into storage under the given file key and reports the outcome.
     */
    public interface PdfPreviewListener {
        void loadPdfPreview(UrlModel pdfUrl, String itemId, PdfLoadCallback callback);
    }

    /**
     * Outcome of one download.
     */
    public interface PdfLoadCallback {
        void onLoaded();

        void onError(Throwable error);
    }
}

/*
 * Shows a media cell either as a first-page PDF preview or, for other content types, as a download
 * button that opens the file in another app. A PDF takes one of three paths on bind. A cached
 * thumbnail image is decoded and shown. A cell that reports all required data is rendered
 * offscreen. Otherwise the file is downloaded and loaded into the bound PDF view to read its page
 * count and height, and then rendered. About a second after rendering, the hidden view is
 * screenshotted, saved as a JPEG, and its path is stored on the cell, so later binds skip
 * rendering. The cell object carries the cached file key, page count, page height and thumbnail
 * path from one bind to the next.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.ViewScreenshotter;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;
import com.zennetec.sdk.utils.MimeType;
import com.zennetec.storage.FileStorage;
import app.support.AccessibilityHelper;
import app.databinding.CellMediaPdfBinding;
import logging.Logger;
import java.io.InputStream;
import app.theme.ColorScheme;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.UUID;

public class PdfCellHolder extends BaseCellHolder<CellMediaPdfBinding, PdfMediaCell> {

    private OfflineModeController connectivityMonitor;
    private PdfRecyclerView.PdfPreviewListener downloader;
    private final IntentFactory intentFactory;
    private FileStorage fileStorage;

    PdfCellHolder(CellMediaPdfBinding binding,
                  PdfRecyclerView.PdfPreviewListener downloader,
                  OfflineModeController connectivityMonitor,
                  ColorScheme colorProvider,
                  IntentFactory intentFactory,
                  FileStorage fileStorage) {
        // No CellListener is passed, so the root click and long-click handlers from the base class
        // report nothing.
        super(binding, null, colorProvider);
        this.connectivityMonitor = connectivityMonitor;
        this.downloader = downloader;
        this.intentFactory = intentFactory;
        this.fileStorage = fileStorage;
    }

    /**
     * STARTED or later means the screen is visible. A null owner counts as not started, so no
     * activity is launched.
     */
    private boolean isLifecycleStarted(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return false;
        }
        return lifecycleOwner.getLifecycle()
                .getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
    }


    @Override
    protected void bindItem(PdfMediaCell cell, CellMediaPdfBinding binding) {
        AccessibilityHelper.helper.setMediaContentDescription(binding.thumbnailContainer, cell.getMedia());

        //Makes sure views are reset for recycled cells
        binding.thumbnail.setImageBitmap(null);
        binding.thumbnail.setOnClickListener(null);
        binding.container.removeAllViews();
        // Releases whatever document the bound PDF view loaded for the previously shown cell.
        binding.pdfView.recycle();
        Resources res = binding.getRoot().getContext().getResources();
        // Starts at the minimum height. showThumbnail later switches the container to the full
        // preview height.
        binding.thumbnailContainer.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.media_cell_pdf_min_height);
        binding.setProgressVisible(false);
        binding.setErrorVisible(false);
        binding.setDownloadVisible(false);
        binding.setThumbnailVisible(false);

        MediaModel media = cell.getMedia();
        if (media == null) {
            binding.setErrorVisible(true);
            return;
        }
        UrlModel url = cell.getMedia().getUrl();
        if (url == null) {
            binding.setErrorVisible(true);
            return;
        }

        // Offline mode shows the error state even when a thumbnail is already cached.
        if (connectivityMonitor.isOfflineValue()) {
            binding.setErrorVisible(true);
            return;
        }

        MimeType type = MimeType.fromMimeType(media.getContentType());

        if (type == MimeType.PDF) {
            binding.setProgressVisible(true);

            String[] thumbnailPath = cell.getCachedFileImagePath();
            if (thumbnailPath == null) {
                if (cell.hasAllRequiredData()) {
                    // The page height and cached file key needed for rendering are already on the
                    // cell, so no download is needed.
                    renderPdfView(binding, cell);
                } else {
                    // The cache name is the redirect URL with slashes replaced. For example,
                    // "a/b/doc" becomes "a_b_doc.pdf", and the thumbnail is later saved as
                    // "a_b_doc.jpg".
                    String fileName = url.getRedirectURL().replaceAll("/", "_") + ".pdf";
                    downloader.loadPdfPreview(url, fileName, new PdfRecyclerView.PdfLoadCallback() {
                        @Override
                        public void onLoaded() {
                            loadCachedPdf(binding, cell, fileName);
                        }

                        @Override
                        public void onError(Throwable error) {
                            binding.setErrorVisible(true);
                            binding.setProgressVisible(false);
                            binding.setDownloadVisible(false);
                            binding.setThumbnailVisible(false);
                        }
                    });
                }
            } else {
                // The thumbnail is decoded from storage. When this yields null, the progress state
                // set above is left unchanged.
                Bitmap bitmap = loadBitmap(thumbnailPath);
                if (bitmap != null) {
                    showThumbnail(binding, bitmap, cell);
                }
            }

            // Taps on the thumbnail are forwarded here by forwardClick, so both views open the
            // viewer.
            binding.clickArea.setOnClickListener(v -> openPdf(cell, v));
        } else {
            binding.setThumbnailVisible(true);
            // A random name is created on each bind, so every download for this cell is written to
            // a new temporary file.
            String fileName = UUID.randomUUID().toString() + ".tmp";
            binding.downloadButton.setOnClickListener(v -> {
                downloadAndOpenFile(binding, url, fileName, media, v);
            });
        }
    }

    private static void openPdf(PdfMediaCell cell, View v) {
        // Nothing opens until a load has stored the cached file key on the cell. The viewer starts
        // at page 0.
        if (!TextUtils.isEmpty(cell.getCachedFileKey())) {
            PdfViewActivity.start(v.getContext(), cell.getTitle(), cell.getCachedFileKey(), 0);
        }
    }

    private void downloadAndOpenFile(CellMediaPdfBinding binding, UrlModel url, String fileName, MediaModel media, View view) {
        binding.setProgressVisible(true);
        binding.setThumbnailVisible(false);
        downloader.loadPdfPreview(url, fileName, new PdfRecyclerView.PdfLoadCallback() {
            @Override
            public void onLoaded() {
                binding.setThumbnailVisible(true);
                binding.setProgressVisible(false);
                // The chooser is only started while the owner is at least STARTED. This stops a
                // download that finishes in the background from launching an activity.
                if (isLifecycleStarted(binding.getLifecycleOwner())) {
                    openFileWithChooser(view.getContext(), fileName, media.getContentType(), binding.getRoot());
                }
            }

            @Override
            public void onError(Throwable error) {
                binding.setErrorVisible(true);
                binding.setProgressVisible(false);
            }
        });
    }

    public Bitmap loadBitmap(String[] fileKey) {
        try {
            // decodeStream returns null for data it can't decode. A missing file is logged and
            // also gives null.
            return BitmapFactory.decodeStream(fileStorage.openFile(fileKey));
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * The render callback's page count and size are ignored here; rendering only schedules the
     * screenshot.
     */
    private void onPdfRendered(CellMediaPdfBinding binding, PDFView pdfView, PdfMediaCell cell, int pagesCount, float width, float height) {
        captureThumbnailDelayed(binding, pdfView, cell);
    }

    private void captureThumbnail(PDFView pdfView, CellMediaPdfBinding binding, PdfMediaCell cell) {
        // The hidden PDFView is captured and then removed, so the container holds no render views
        // once the bitmap exists.
        Bitmap bitmap = new ViewScreenshotter().captureView(pdfView, 0);
        binding.container.removeView(pdfView);
        String fileName = cell.getMedia().getUrl().getRedirectURL().replaceAll("/", "_");
        // saveThumbnail returns null when the write fails. The thumbnail path then stays empty and
        // the next bind renders again.
        cell.setCachedFileImagePath(saveThumbnail(bitmap, fileName));
        showThumbnail(binding, bitmap, cell);
    }

    private void onPdfLoadError(CellMediaPdfBinding binding, Throwable error) {
        showErrorState(binding);
    }

    /**
     * The file name becomes the cached key that openPdf and renderPdfView read. The height is
     * truncated to an int, so 812.7 becomes 812.
     */
    private void onPdfLoaded(PdfMediaCell cell, String filename, CellMediaPdfBinding binding, int pagesCount, float width, float height) {
        cell.setCachedFileKey(filename);
        cell.setPagesCount(pagesCount);
        cell.setCalculatedPageHeight((int) height);
        renderPdfView(binding, cell);
    }

    private static void forwardClick(CellMediaPdfBinding binding, View v) {
        binding.clickArea.performClick();
    }

    /**
     * This needs the cached file key and the calculated page height on the cell, set either by
     * onPdfLoaded or earlier.
     */
    private void renderPdfView(CellMediaPdfBinding binding, PdfMediaCell cell) {
        PDFView pdfView = new PDFView(binding.getRoot().getContext(), null);
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell.getCalculatedPageHeight()));
        // INVISIBLE rather than GONE keeps the view laid out at full size, so it can render and be
        // captured while unseen.
        pdfView.setVisibility(View.INVISIBLE);
        binding.container.addView(pdfView);

        InputStream inputStream = null;
        try {
            inputStream = fileStorage.openFile(cell.getCachedFileKey());
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return;
        }

        PDFView.Configurator configurator = pdfView.fromStream(inputStream)
                .enableSwipe(false)
                .pages(0)
                .onRender((pagesCount, width, height) -> onPdfRendered(binding, pdfView, cell, pagesCount, width, height))
                .enableAnnotationRendering(true)
                .enableAntialiasing(true);

        try {
            // A load failure is only logged, and the invisible view stays in the container.
            configurator.load();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    // Uses a delay to increase probability that Android has already rendered the pdf view before creating the screenshot
    private void captureThumbnailDelayed(CellMediaPdfBinding binding, PDFView pdfView, PdfMediaCell cell) {
        Runnable runnable = () -> {
            // A rebind clears the container, so a detached view means this holder now shows another item.
            if (pdfView.getParent() == binding.container) {
                captureThumbnail(pdfView, binding, cell);
            }
        };
        // The Handler is bound to the looper of the thread that binds the cell, so the capture
        // runs on that same thread.
        new Handler().postDelayed(runnable, 1000);
    }

    /**
     * The file is already downloaded here; this only loads it into the bound PDF view to read page
     * count and size.
     */
    private void loadCachedPdf(CellMediaPdfBinding binding, PdfMediaCell cell, String cachedFileKey) {
        InputStream inputStream = null;
        try {
            inputStream = fileStorage.openFile(cachedFileKey);
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return;
        }

        PDFView.Configurator configurator
                = binding.pdfView.fromStream(inputStream)
                .onError((error) -> onPdfLoadError(binding, error))
                .onRender((pagesCount, width, height) -> onPdfLoaded(cell, cachedFileKey, binding, pagesCount, width, height));
        try {
            configurator.load();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void showErrorState(CellMediaPdfBinding binding) {
        binding.setErrorVisible(true);
        binding.setProgressVisible(false);
        binding.setDownloadVisible(false);
        binding.setThumbnailVisible(false);
    }

    private void showThumbnail(CellMediaPdfBinding binding, Bitmap bitmap, PdfMediaCell cellData) {
        // The label is always page 1 of the stored count, for example "1 of 5".
        binding.setPageLabel(1 + " of " + cellData.getPagesCount());

        ImageView imageView = binding.thumbnail;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image height matches the calculated page height stored on the cell, so the preview
        // keeps the page's proportions.
        params.height = cellData.getCalculatedPageHeight();
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> forwardClick(binding, v));
        imageView.setContentDescription(imageView.getContext().getString(R.string.review_pdf_document));
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        Resources res = binding.getRoot().getContext().getResources();
        // The full preview height replaces the minimum height that was set at the start of
        // bindItem.
        binding.thumbnailContainer.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.media_cell_pdf_height);

        binding.setErrorVisible(false);
        binding.setProgressVisible(false);
        binding.setDownloadVisible(true);
        binding.setThumbnailVisible(false);
    }


    private void openFileWithChooser(Context context, String fileName, String contentType, View rootView) {
        File file = null;
        try {
            file = fileStorage.getFile(fileName);
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return;
        }
        // FileProvider turns the private file into a content URI that another app can read. The
        // authority string has to match a provider declared for the app.
        Uri uri = FileProvider.getUriForFile(context,
                "com.zennetec.requestor.mam.blackberry.fileprovider", file);

        Intent intent = null;
        try {
            intent = intentFactory.createOpenFileIntent(contentType, uri, context.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder.makeIndefiniteWithResId(R.string.data_leakage_prevented)
                    .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
                    .setActionTextColorResource(R.color.alert_action_text)
                    .setBackgroundResource(R.drawable.shape_alert_fail_background)
                    .setTextColorResource(R.color.alert_fail_text)
                    .setMaxLines(3)
                    .show(rootView);
            return;
        }
        // A null intent means no app can handle the content type, and that is reported in a short
        // snackbar.
        if (intent != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
        } else {
            SnackbarBuilder.makeShortWithText(context.getString(R.string.err_no_app_for_file, contentType)).show(rootView);
        }

    }

    private String[] saveThumbnail(Bitmap bitmap, String filename) {
        // The thumbnail is stored under the "downloaded_pdf" group. This returned key is what the
        // cell keeps as its thumbnail path.
        String[] fileId = new String[]{"downloaded_pdf", filename+".jpg"};

        // try-with-resources closes the stream. Any exception while opening or compressing is
        // logged and returns null, so no path is recorded.
        try (OutputStream stream = fileStorage.openOutputStream(fileId)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
        return fileId;
    }


}

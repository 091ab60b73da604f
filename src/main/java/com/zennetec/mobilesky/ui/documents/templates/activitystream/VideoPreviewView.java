/*
 * Shows a video attachment as a thumbnail with a download button, downloading the file through the
 * REST client into local storage and then extracting a preview frame off the main thread. bind()
 * sets the storage key, checks whether a file of the expected size is stored, and if so loads a
 * frame; clicks then open the video or start a download. The download button reports start and
 * cancel clicks back to this view. The key parts, the downloaded flag and the pending frame load
 * are shared by these paths.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.databinding.VideoPreviewBinding;
import com.zennetec.mobilesky.utils.ActivityResolver;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.storage.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.inject.Inject;

import app.download.ResultCallback;
import logging.Logger;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VideoPreviewView extends ConstraintLayout implements DownloadProgressButton.ClickListener {
    VideoPreviewBinding binding;
    PreviewViewState viewState = new PreviewViewState();

    /**
     * Handle of the pending frame extraction; disposing it before a new load or a rebind stops an
     * older result from reaching showFrame.
     */
    private Disposable frameDisposable;

    private UrlModel url;
    /**
     * Storage key, either {fileName} or {"offline", location}; set in bind and used by every
     * storage and frame call.
     */
    private String[] keyParts;
    private String mimeType;

    @Inject
    OfflineModeController networkState;
    @Inject
    ServiceNow restClientProvider;
    @Inject
    OfflineImageLoader urlResolver;
    @Inject
    FileStorage fileStorage;
    /**
     * A single retriever is reused; each extraction gives it a new data source.
     */
    @Inject
    MediaMetadataRetriever retriever;
    @Inject
    FileVaultMediaDataSource.Factory dataSourceFactory;

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void showFrame(Bitmap frameBitmap) {
        if (frameBitmap != null) binding.pauseImageView.setImageBitmap(frameBitmap);
    }

    /**
     * Drops the client's cache entry for this URL when both exist and resets the label and button;
     * the downloaded flag is left as it was.
     */
    private void cancelDownload() {
        if (restClientProvider.getNowApiClient() != null && url != null) {
            restClientProvider.getNowApiClient().clearDocumentCacheEntry(url);
        }
        viewState.labelResId.set(R.string.click_to_download_video);
        binding.downloadButton.setIsLoading(false);
    }

    /**
     * Returns silently offline or without an API client; otherwise switches the label and button
     * to loading and starts the transfer into storage under keyParts.
     */
    private void startDownload() {
        if (networkState.isOfflineValue()) {
            Logger.info("Offline - no downloading the file");
            return;
        }
        if (restClientProvider.getNowApiClient() == null) return;

        viewState.labelResId.set(R.string.downloading_video);
        binding.downloadButton.setIsLoading(true);

        if (restClientProvider.getNowApiClient() != null) {
            restClientProvider.getNowApiClient().startDownload(false, url, new ResultCallback<Map<String, String>>() {
                @Override
                public void onProgress(int percent) {
                    // Any percent outside 0..100 switches the button to indeterminate; valid
                    // values set determinate progress and push bindings at once.
                    if (percent < 0 || percent > 100) {
                        binding.downloadButton.setIndeterminate(true);
                    } else {
                        binding.downloadButton.setProgress(percent);
                        binding.downloadButton.setIndeterminate(false);
                        binding.executePendingBindings();
                    }
                }

                @Override
                public void onError(Exception e) { onDownloadError(e);  }

                @Override
                public void onSuccess(Map<String, String> downloadResult) { onDownloadComplete(); }
            }, keyParts);
        } else {
            Logger.info("Rest client is lost");
        }
    }

    /**
     * Marks the file downloaded and extracts a preview frame from the stored copy.
     */
    @SuppressLint("CheckResult")
    private void onDownloadComplete() {
        viewState.labelResId.set(R.string.click_to_download_video);
        viewState.downloaded.set(true);
        binding.downloadButton.setIsLoading(false);
        loadFrame();
    }

    /**
     * Leaves the view ready for another attempt with the original label and a generic error
     * snackbar.
     */
    private void onDownloadError(Exception e) {
        viewState.labelResId.set(R.string.click_to_download_video);
        viewState.downloaded.set(false);
        binding.downloadButton.setIsLoading(false);
        SnackbarBuilder
                .makeLongWithResId(R.string.general_download_error)
                .show(this);
    }

    /**
     * Errors whose message reports a setDataSource failure still count as downloaded, so the video
     * stays openable without a snackbar; any other error marks it not downloaded, so the next
     * click downloads again.
     */
    private void onFrameError(Throwable throwable) {
        // Handles a Samsung issue
        if (isSamsungSourceError(throwable) ) {
            Logger.debug("Error loading the frame on Samsung device.");
            viewState.downloaded.set(true);
            binding.downloadButton.setIsLoading(false);
        } else {
            Logger.warning(throwable, "Error loading video frame");
            viewState.downloaded.set(false);
            binding.downloadButton.setIsLoading(false);
            SnackbarBuilder.makeLongWithResId(R.string.err_loading_video).show(this);
        }
    }

    private void init(Context context) {
        SkyNowApp app = (SkyNowApp) ActivityResolver.findActivity(context).getApplication();
        app.createAppComponent().inject(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_preview_video, this, true);

        // The offline flag is set only here, so it reflects the connection state when the view was
        // built.
        viewState.offline.set(networkState.isOfflineValue());
        binding.setPreview(viewState);
        binding.downloadButton.setClickListener(this);
    }

    private boolean isSamsungSourceError(Throwable throwable) {
        return throwable != null
                && throwable.getMessage() != null
                && ( throwable.getMessage().contains("setDataSource failed")
                || throwable.getMessage().contains("setDataSourceCallback failed"));
    }

    private void showOfflineMessage(View v) {
        SnackbarBuilder
                .makeLongWithText(getResources()
                        .getText(R.string.offline_attachment_unavailable))
                .show(this);
    }

    /**
     * Click handler from bind: opens a stored video, otherwise starts a download.
     */
    private void onRootClick(View view) {
        if (viewState.downloaded.get()) openVideo();
        else startDownload();
    }

    /**
     * Runs on the io scheduler; reads the stored file through a FileVaultMediaDataSource over
     * fileStorage and keyParts and returns a frame chosen by the retriever, which may be null.
     */
    private Bitmap extractFrame() {
        FileVaultMediaDataSource source = dataSourceFactory.create(fileStorage, keyParts);
        retriever.setDataSource(source);
        return retriever.getFrameAtTime();
    }

    /**
     * Returns silently if storage has no file. When the client reports isRemembered, the video
     * plays in PreviewMediaActivity; otherwise an external app gets a FileProvider URI.
     */
    private void openVideo() {
        File file;
        try {
            file = fileStorage.getFile(keyParts);
        } catch (FileNotFoundException e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(getContext(), "com.zennetec.requestor.mam.blackberry.fileprovider", file);
        if (restClientProvider.isRemembered()) {
            PreviewMediaActivity.start(getContext(), uri.toString(), PreviewMediaActivity.PreviewMediaType.VIDEO);
        } else {
            openWithExternalApp(uri);
        }
    }

    /**
     * Grants read access on the URI to the chosen app. If none resolves, the snackbar names the
     * extension of the last key part, e.g. ".mp4" for "clip.mp4", which offline is the stored
     * location rather than the file name.
     */
    private void openWithExternalApp(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) getContext().startActivity(intent);
        else {
            // No activity found to open this kind of file
            String fileExtension = keyParts[keyParts.length-1];
            fileExtension = fileExtension.contains(".")
                    ? fileExtension.substring(fileExtension.lastIndexOf("."))
                    : getContext().getString(R.string.unknown);
            SnackbarBuilder
                    .makeShortWithText(getContext().getString(R.string.err_no_app_for_file, fileExtension)).show(this);
        }
    }

    /**
     * Cancels any running extraction before starting a new one. A null frame completes the Maybe
     * empty, so showFrame is skipped and the current image stays.
     */
    private void loadFrame() {
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
        }
        frameDisposable = Maybe.fromCallable(this::extractFrame)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFrame, this::onFrameError);
    }

    @Override
    public void onStartClick() {
        startDownload();
    }

    @Override
    public void onCancelClick() {
        cancelDownload();
    }

    /**
     * Rebinds the view to a new video: cancels frame loading, clears the old thumbnail and resets
     * the label before computing the key, so nothing from a previous binding stays visible.
     */
    @SuppressLint("CheckResult")
    public void bind(UrlModel item, long fileSize, String mimeType, String fileName) {
        this.url = item;
        this.mimeType = mimeType;

        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
        }
        binding.pauseImageView.setImageBitmap(null);
        viewState.labelResId.set(R.string.click_to_download_video);
        viewState.unavailable.set(false);

        keyParts = new String[]{fileName};
        // Offline, the key switches to the stored location; without one the video is marked
        // unavailable and clicks only show the offline message.
        if (networkState.isOfflineValue()) {
            String offlineLocation = urlResolver.lookupOfflineUrl(item);
            keyParts = new String[]{"offline", offlineLocation};
            if (offlineLocation == null) {
                viewState.unavailable.set(true);
                viewState.downloaded.set(false);
                this.setOnClickListener(this::showOfflineMessage);
                return;
            }
        }

        boolean downloaded;
        // Checked on the calling thread; a file counts as stored only if its size matches, so a
        // partial copy reads as not downloaded.
        try {
            downloaded = fileStorage.fileExists(keyParts)
                    && fileStorage.getFileSize(keyParts) == fileSize;
        } catch (FileNotFoundException e) {
            downloaded = false;
        }

        viewState.downloaded.set(downloaded);

        if (downloaded) {
            loadFrame();
        }

        this.setOnClickListener(this::onRootClick);
    }


    /**
     * Observable state the layout binds to; labelResId holds a string resource id.
     */
    public static class PreviewViewState {
        public ObservableBoolean downloaded = new ObservableBoolean();
        public ObservableInt labelResId = new ObservableInt();
        public ObservableBoolean offline = new ObservableBoolean();
        public ObservableBoolean unavailable = new ObservableBoolean();
    }
}

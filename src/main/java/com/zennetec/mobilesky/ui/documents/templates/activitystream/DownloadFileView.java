/*
 * Shows one attachment as a row with icon, decoded name and size, and downloads or opens it
 * through the REST client and local file storage. bind() derives the storage key, then checks off
 * the main thread whether a file of the expected size is already stored; if not it starts a
 * background download, otherwise it checks encryption. A click opens a stored file, or downloads
 * it and opens it on success. The downloaded flag, the key parts and the bound view state are
 * shared by these paths, so bind() must run before any storage call.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.databinding.DownloadFileBinding;
import com.zennetec.mobilesky.utils.ActivityResolver;
import app.download.ResultCallback;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.MimeType;
import com.zennetec.storage.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;
import crash.CrashReporter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DownloadFileView extends ConstraintLayout {
    private DownloadFileBinding binding;
    private DownloadViewState viewState = new DownloadViewState();
    /**
     * True once a file of the expected size is found or a download succeeds, and decides whether a
     * click opens or downloads; volatile makes writes from the Rx and download callbacks visible
     * to other threads.
     */
    private volatile boolean downloaded;
    private UrlModel url;
    private EncryptedFileListener encryptedListener;
    /**
     * Storage key for every FileStorage call, either {"offline", location} or {fileName}; null
     * until bind runs.
     */
    private String[] keyParts;
    private String mimeType;

    @Inject
    OfflineModeController networkState;
    @Inject
    IntentFactory intentFactory;
    @Inject
    ServiceNow restClientProvider;
    @Inject
    OfflineImageLoader urlResolver;
    @Inject
    FileStorage fileStorage;

    /**
     * Both constructors run init, so the context must resolve to an Activity whose application is
     * SkyNowApp or the cast fails.
     */
    public DownloadFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Scales a byte count to the largest 1024-based unit with at most one decimal: 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, so one group and "1.5 KB"; zero or negative sizes return "0"
     * with no unit.
     */
    public static String formatFileSize(long fileSize) {
        if(fileSize <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        // Sizes whose group count reaches 5, about 1024^5 bytes and up, are printed in plain bytes
        // with a " B" suffix.
        if (digitGroups < 0 || digitGroups >= units.length) {
            return new DecimalFormat("#,##0.#").format(fileSize) + " B";
        } else {
            return new DecimalFormat("#,##0.#").format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }

    /**
     * Reads the encryption flag on the io scheduler and delivers it on the main thread; each
     * subscription queries storage again.
     */
    @SuppressLint("CheckResult")
    private Single<Boolean> getIsEncryptedSingle() {
        return Single.fromCallable(this::isEncrypted).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts a REST download into storage under keyParts; offline it only shows a snackbar, and
     * with no API client it only logs. launchAppOnComplete makes a successful download open the
     * file while the view is still attached.
     */
    private void startDownload(boolean launchAppOnComplete) {
        if (networkState.isOfflineValue()) {
            Logger.info("Offline - no downloading the file");
            SnackbarBuilder.makeLongWithText(getResources()
                    .getText(R.string.offline_attachment_unavailable))
                    .show(this);
            return;
        }
        NowApiClient instance = restClientProvider.getNowApiClient();
        if (instance == null) {
            Logger.info("Rest client is lost");
            return;
        }
        ResultCallback<Map<String, String>> callback = new ResultCallback<Map<String, String>>() {
            @Override
            public void onProgress(int percent) {
                // Rebinds only when the percent changes; executePendingBindings pushes the new
                // value to the layout at once instead of on the next frame.
                if (viewState.progress.get() != percent){
                    viewState.progress.set(percent);
                    binding.executePendingBindings();
                }
                Logger.info("Progress: %d percent",percent);
            }

            @Override
            public void onError(Exception e) {
                viewState.loading.set(false);
                if (isAttachedToWindow()) SnackbarBuilder.makeLongWithResId(R.string.general_download_error).show(DownloadFileView.this);
                Logger.info("Download error");
                Logger.error(e);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(final Map<String, String> downloadResult) {
                downloaded = true;
                viewState.loading.set(false);
                Logger.info("Download completed");
                // The encryption check runs whether or not the file is opened, so the listener
                // hears about an encrypted file after any successful download.
                getIsEncryptedSingle().subscribe(isEncrypted -> {
                    onEncryptedStatus(isEncrypted);
                }, CrashReporter::report);
                // Opening happens only for click-started downloads and only while attached;
                // checkAndOpenFile repeats the encryption check before opening.
                if(isAttachedToWindow() && launchAppOnComplete){
                    checkAndOpenFile();
                }
            }

            private void onEncryptedStatus(Boolean isEncrypted) throws Throwable {
                if (isEncrypted && encryptedListener != null) {
                    encryptedListener.onEncryptedAttachment(new EncryptedAttachmentException());
                }
            }
        };
        NowApiClient.DownloadStatus downloadStatus = instance.startDownload(false, url, callback, keyParts);
        // Loading shows when the client reports the transfer as newly started or already in
        // flight, e.g. a second request for a file that is still downloading.
        viewState.loading.set(downloadStatus.getInFlight() || downloadStatus.getStarted());
        Logger.info("Download started?: %s", downloadStatus.getInFlight());
    }

    private Single<Boolean> checkDownloadedAsync(long fileSize) {
        return Single.fromCallable(() -> isFileDownloaded(fileSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps a MIME type to a drawable; null and any type other than Word, Excel, PowerPoint or PDF
     * get the generic file icon.
     */
    public static int getFileIconRes(String mimeType) {
        if (mimeType == null) return R.drawable.ic_general_file;

        switch (MimeType.fromMimeType(mimeType)){
            case WORD:
                return R.drawable.ic_word_file;
            case EXCEL:
                return R.drawable.ic_excel_file;
            case POWER_POINT:
                return R.drawable.ic_power_point_file;
            case PDF:
                return R.drawable.ic_pdf_file;
            default:
                return R.drawable.ic_general_file;
        }
    }

    private void init(Context context) {
        // Resolves the hosting Activity from the context and fills the @Inject fields through the
        // application's component before the layout is inflated.
        SkyNowApp app = (SkyNowApp) ActivityResolver.findActivity(context).getApplication();
        app.createAppComponent().inject(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_download_file, this, true);

        binding.setDownloadState(viewState);

        ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Counts a file as downloaded only if it exists and its size equals the expected size, so a 2
     * KB partial copy against an expected 10 KB leads to a new download.
     */
    private Boolean isFileDownloaded(long fileSize) throws Exception {
        boolean fileExists = fileStorage.fileExists(keyParts);
        return fileExists && fileStorage.getFileSize(keyParts) == fileSize;
    }

    private Boolean isEncrypted() throws Exception {
        return fileStorage.isEncrypted(keyParts);
    }

    private void onRootClick(View view) {
        if (downloaded) {
            checkAndOpenFile();
        } else {
            startDownload(true);
        }
    }

    /**
     * Notifies the listener with a fresh EncryptedAttachmentException when storage marks the file
     * encrypted; with no listener it does nothing.
     */
    private void onEncryptedStatus(Boolean isEncrypted) throws Throwable {
        if (isEncrypted && encryptedListener != null) {
            encryptedListener.onEncryptedAttachment(new EncryptedAttachmentException());
        }
    }

    /**
     * Receives the storage check from bind. A missing or size-mismatched file starts a background
     * download that won't open the file; a stored one gets an encryption check. Offline with no
     * stored file, the status reads as unavailable instead of the formatted size.
     */
    private void onDownloadStatus(long fileSize, Boolean downloaded) throws Throwable {
        this.downloaded = downloaded;
        if (!this.downloaded) {
            // Offline, startDownload shows the offline snackbar and returns without downloading.
            startDownload(false);
        } else {
            getIsEncryptedSingle().subscribe(isEncrypted -> onEncryptedStatus(isEncrypted), CrashReporter::report);
        }
        if (networkState.isOfflineValue() && !this.downloaded) {
            viewState.statusText.set(getContext().getString(R.string.offline_file_not_available));
            viewState.unavailable.set(true);
        } else {
            viewState.statusText.set(formatFileSize(fileSize));
            viewState.unavailable.set(false);
        }
    }

    /**
     * Re-reads the encryption flag and opens the file on the main thread with the result; errors
     * go to the crash reporter.
     */
    @SuppressLint("CheckResult")
    private void checkAndOpenFile() {
        getIsEncryptedSingle()
                .subscribe(isEncrypted -> openDownloadedFile(isEncrypted), CrashReporter::report);
    }

    private void openDownloadedFile(Boolean isEncrypted) {
        // The result may arrive after the view was detached; nothing is opened then.
        if(!isAttachedToWindow()) return;

        // Encrypted files are not handed to another app; the user sees an error alert instead.
        if (isEncrypted) {
            AlertSnackbars.makeErrorAlert(getContext().getString(R.string.encrypted_file_error_message)).show(this);
            return;
        }
        File file;
        try {
            file = fileStorage.getFile(keyParts);
        } catch (FileNotFoundException e) {
            Logger.error(e);
            return;
        }

        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.zennetec.requestor.mam.blackberry.fileprovider", file);
        Intent intent = null;
        try {
            intent = intentFactory.createOpenFileIntent(mimeType, uri, getContext().getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder
                    .makeIndefiniteWithResId(R.string.data_leakage_prevented)
                    .setPrimaryAction(R.string.dismiss,
                            BaseTransientBottomBar::dismiss)
                    .setActionTextColorResource(R.color.alert_action_text)
                    .setBackgroundResource(R.drawable.shape_alert_fail_background)
                    .setTextColorResource(R.color.alert_fail_text)
                    .setMaxLines(3)
                    .show(this);
            return;
        }
        // A null intent is reported with err_no_app_for_file, naming the extension such as ".pdf",
        // or the unknown-type string when the name has no dot.
        if (intent != null) {
            getContext().startActivity(intent);
        } else {
            String fileExtension = viewState.getExtension();
            if (fileExtension == null) {
                fileExtension = getContext().getString(R.string.unknown);
            }
            SnackbarBuilder
                    .makeShortWithText(getContext().getString(R.string.err_no_app_for_file, fileExtension))
                    .show(this);
        }
    }

    protected String getFileName() {
        return viewState.fileName.get();
    }

    /**
     * Binds a new attachment and must run before any click or storage call. The key uses the raw
     * name, or the offline location when offline and one is known; decoding comes after, so
     * "my%20report.pdf" is stored under that text but shown as "my report.pdf".
     */
    @SuppressLint("CheckResult")
    public void bind(final UrlModel item, String fileName, long fileSize, String mimeType) {
        this.url = item;
        this.mimeType = mimeType;

        String offlineLocation = urlResolver.lookupOfflineUrl(item);
        if (networkState.isOfflineValue() && offlineLocation != null) {
            keyParts = new String[]{"offline", offlineLocation};
        } else {
            keyParts = new String[]{fileName};
        }

        try {
            fileName = URLDecoder.decode(fileName, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.error(e);
        }
        viewState.fileName.set(fileName);
        viewState.loading.set(false);
        binding.icon.setImageResource(getFileIconRes(mimeType));
        setOnClickListener(this::onRootClick);
        // Storage is checked off the main thread; onDownloadStatus then decides between
        // downloading and checking encryption.
        checkDownloadedAsync(fileSize).subscribe(isDownloaded -> onDownloadStatus(fileSize, isDownloaded), CrashReporter::report);
    }

    /**
     * The listener is read when each encryption result arrives, so setting it after bind still
     * catches results that come later.
     */
    public void setOnEncryptedFileListener(EncryptedFileListener listener) {
        encryptedListener = listener;
    }

    public interface EncryptedFileListener {
        void onEncryptedAttachment(Exception exception);
    }

    public static class DownloadViewState {
        public ObservableField<String> fileName = new ObservableField<>();
        public ObservableField<String> statusText = new ObservableField<>();
        public ObservableBoolean loading = new ObservableBoolean();
        public ObservableInt progress = new ObservableInt();
        public ObservableBoolean unavailable = new ObservableBoolean();

        /**
         * Returns the text from the last dot on, e.g. ".pdf" for "a.b.pdf", or null when the name
         * is null or has no dot.
         */
        public String getExtension() {
            String fileName = this.fileName.get();
            return fileName == null || !fileName.contains(".")
                    ? null
                    : fileName.substring(fileName.lastIndexOf("."));
        }
    }
}

/*
 * Runs attachment transfers for a screen and exposes progress, outcomes and errors as LiveData.
 * downloadAttachment passes a local path to attachmentUploader together with uploadCallback. That
 * callback reports progress and, on success, moves the file into secure storage before posting its
 * path to uploadedPath; on failure it deletes the local file and posts the message.
 * downloadFromUrl fetches a remote file through attachmentDownloader and posts the result to
 * completedResult. Collaborators arrive by field injection, and subscriptions gathered in
 * disposables are disposed in onCleared.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.SdkEventListener;
import app.binding.AttachmentOptionsController;
import app.download.AttachmentDownloader;
import app.download.ResultCallback;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.storage.CacheNamespace;
import com.zennetec.storage.FileStorage;

import app.floorlist.EventLiveData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * ViewModel for file upload and download.
 *
 */
public class AttachmentViewModel extends AndroidViewModel {

    private EventLiveData<String> uploadedPath = new EventLiveData<>();
    private EventLiveData<String> statusMessage = new EventLiveData<>();
    private EventLiveData<AttachmentDownloader.DownloadResult> completedResult = new EventLiveData<>();
    /**
     * Plain LiveData rather than an event, so the last value stays readable; isDownloadComplete
     * depends on this.
     */
    private MutableLiveData<Integer> progress = new MutableLiveData<>();
    private EventLiveData<String> errors = new EventLiveData<>();
    private String cookie;
    /**
     * Filled by the members injector's setAttachmentOptions and returned by getStore.
     */
    public AttachmentOptionsController attachmentOptions;

    /**
     * Path of an upload the screen is waiting on. Both onInfo and onError clear it.
     */
    @Nullable
    private String pendingUploadPath;

    /**
     * One-shot override that the next downloadAttachment call consumes.
     */
    @Nullable
    private UrlModel pendingUrl;

    @Inject
    AttachmentDownloader attachmentDownloader;

    @Inject
    public AttachmentUploader attachmentUploader;

    @Inject
    File attachmentFile;

    @Inject
    FileStorage secureStorage;

    @Inject
    OfflineModeController environment;

    protected CompositeDisposable disposables = new CompositeDisposable();

    private SdkEventListener uploadCallback = new SdkEventListener() {
        @Override
        public void onCode(int progressValue) {
            // Uses setValue, so the uploader must report progress on the main thread.
            progress.setValue(progressValue);
        }

        @Override
        public void onInfo(String header, String filepath) {
            pendingUploadPath = null;
            // The file named by header is moved into secure storage on the io scheduler. Only
            // after the move completes is filepath published, on the main thread; a failed move
            // posts its text to errors.
            Disposable disposable = secureAttachment(header)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> completeUpload(filepath),
                            throwable -> errors.postValue(throwable.toString()));
            // Added to disposables so onCleared disposes it if the ViewModel goes away first.
            disposables.add(disposable);
        }

        @Override
        public void onError(String filepath, String message, Exception exception) {
            timber.log.Timber.e(exception, "File upload error");
            pendingUploadPath = null;
            // The local copy is removed before reporting, and the delete result is ignored.
            deleteLocalFile(filepath);
            errors.postValue(message);
            attachmentUploader.clearPending();
        }

        private void completeUpload(String filePath) throws Throwable {
            notifyUploadSuccess(filePath);
        }

        private void notifyUploadSuccess(String filepath) {
            uploadedPath.postValue(filepath);
            // Runs the subclass hook after the path event is posted and before the uploader's
            // pending state is cleared.
            onUploadReset();
            attachmentUploader.clearPending();
        }

        private void deleteLocalFile(String filepath) {
            File localFile = new File(filepath);
            //noinspection ResultOfMethodCallIgnored
            localFile.delete();
        }
    };

    public AttachmentViewModel(@NonNull Application application){
        super(application);
    }

    private Completable secureAttachment(String originalPath) {
        timber.log.Timber.d("Securing attachment %s", originalPath);

        File originalAttachment = new File(originalPath);

        // In offline mode the file goes to the Offline namespace; otherwise the storage default
        // namespace is used.
        if(environment.isOfflineValue()) {
            // The storage result is adapted through toFlowable, so only completion or error is
            // observed.
            return Completable.fromPublisher(secureStorage.moveIntoNamespace(originalAttachment, CacheNamespace.Offline.toString()).toFlowable());
        } else {
            return Completable.fromPublisher(secureStorage.moveIntoNamespace(originalAttachment).toFlowable());
        }
    }

    protected void onUploadReset(){}

    public boolean isDownloadComplete(){
        Integer val = getProgress().getValue();
        if (val == null) return false;
        // Only an exact 100 counts. Null, meaning nothing started, and the 0 set by
        // downloadAttachment both read as incomplete.
        return val == 100;
    }

    protected void clearPendingUploadPath() {
        this.pendingUploadPath = null;
    }

    protected void downloadAttachment(String uploadedPath, String statusMessage, @Nullable UrlModel url){
        // A stored pendingUrl overrides the argument and is cleared, so it applies to one call
        // only.
        if(this.pendingUrl != null){
            url = pendingUrl;
            this.pendingUrl = null;
        }
        // Progress is reset before the transfer, so isDownloadComplete reads false until the
        // uploader reports 100.
        this.progress.setValue(0);
        this.statusMessage.setValue(statusMessage);
        // The cookie is null unless setCookie ran earlier.
        attachmentUploader.uploadFile(uploadedPath, statusMessage, url, uploadCallback, getCookie());
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setPendingUrl(UrlModel url){
        this.pendingUrl = url;
    }

    void setPendingUploadPath(String pendingUploadPath) {
        this.pendingUploadPath = pendingUploadPath;
    }

    Single<String> saveAttachment(String fileType, InputStream inputStream) {
        // The copy runs on the io scheduler, and the new file's absolute path is delivered on the
        // main thread.
        return FileUtils.copyStreamToFileAsync(inputStream, fileType, attachmentFile)
                .map(File::getAbsolutePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    boolean hasNoPendingUpload() {
        return getPendingUploadPath() == null;
    }

    public void cancelDownload() {
        // Calls resumePending only while progress is unset or below 100.
        if(!isDownloadComplete()){
            attachmentUploader.resumePending();
        }
    }

    File getAttachmentFile(String path) throws FileNotFoundException {
        return secureStorage.getFile(path);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending secure-move subscriptions, so their callbacks never post to a
        // cleared ViewModel.
        disposables.dispose();
    }

    protected void downloadFromUrl(String url){
        // A missing downloader produces a user-facing error event and stops here.
        if(attachmentDownloader == null){
            errors.postValue(getApplication().getResources().getString(R.string.err_attachment_unavailable));
            timber.log.Timber.e("Unable to download attachment, environment is likely null");
            return;
        }

        UrlModel urlModel = new UrlModel(url);
        // Only the name of a new timestamped file derived from attachmentFile is passed to the
        // downloader.
        String fileName = FileUtils.newTimestampedFile(attachmentFile).getName();

        attachmentDownloader.download(urlModel.getFullUrl(), fileName, new ResultCallback<AttachmentDownloader.DownloadResult>() {
            @Override
            public void onProgress(int progress) {
                // postValue is used because these callbacks are not tied to the main thread.
                AttachmentViewModel.this.progress.postValue(progress);
            }

            @Override
            public void onError(Exception exception) {
                errors.postValue(exception.toString());
            }

            @Override
            public void onSuccess(AttachmentDownloader.DownloadResult result) {
                completedResult.postValue(result);
            }
        });
    }

    String getCookie() {
        return cookie;
    }

    EventLiveData<AttachmentDownloader.DownloadResult> getCompletedResult() {
        return completedResult;
    }

    EventLiveData<String> getErrorEvents() {
        return errors;
    }

    public AttachmentOptionsController getStore() {
        return attachmentOptions;
    }

    /**
     * Returns the same errors stream as getErrorEvents.
     */
    EventLiveData<String> getErrorData() {
        return errors;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    EventLiveData<String> getUploadedPath() {
        return uploadedPath;
    }

    String getPendingUploadPath() {
        return pendingUploadPath;
    }

    EventLiveData<String> getStatusMessage() {
        return statusMessage;
    }
}

package app.module

import android.content.Context
import app.api.SdkEventListener
import app.binding.AttachmentOptionsController
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.PhotoUtils
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.offline.OfflineRepository
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.storage.FileStorage
import io.reactivex.rxjava3.core.Single
import java.io.File
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Handles attachment upload logic, supporting both online and offline modes.
 * Manages compression, error handling, and delegates upload operations
 * to appropriate repositories or REST clients.
 *
 * @property context Application context for resources and operations.
 * @property offlineModeTracker Tracks offline mode state for upload routing.
 */
class AttachmentUploader(
        fileChooserHelper: AttachmentOptionsController,
        private val fileVault: FileStorage,
        private val offlineModeTracker: OfflineModeController,
        private val offlineAttachmentsRepositoryProvider: javax.inject.Provider<OfflineRepository>,
        private val restClientProvider: javax.inject.Provider<NowApiClient>,
        private val context: Context,
        private val documentRepositoryProvider: javax.inject.Provider<DocumentRepository>
) {
    private val disposables = CompositeDisposable()
    private var pendingRequestId: String? = null
    private var cancelled = false

    /**
     * Forgets the ID of the pending upload request.
     */
    fun clearPending() {
        pendingRequestId = null
    }

    /**
     * Disposes running operations and cancels the pending upload request on the REST client.
     * If offline or no client/pending ID is present, marks the operation as cancelled.
     */
    fun resumePending() {
        val fileIO: NowApiClient? = restClientProvider.get()
        // Running subscriptions are disposed before the cancel branch is chosen, in both branches.
        disposables.clear()

        if (offlineModeTracker.isOfflineValue() ||
            fileIO == null ||
            pendingRequestId == null
        ) {
            // uploadFile checks this flag when preprocessing completes, so a late result deletes
            // the file instead of uploading it.
            cancelled = true
        } else {
            // This branch runs only when pendingRequestId is non-null, so orEmpty never yields an
            // empty string here. The ID is cleared so a second call cannot delete again.
            fileIO.deleteFile(pendingRequestId.orEmpty())
            pendingRequestId = null
        }
    }

    /**
     * Handles file upload errors by logging and deleting the file.
     *
     * @param throwable The error that occurred during upload.
     * @param nativeFile File to be deleted upon failure.
     */
    private fun handleError(throwable: Throwable?, nativeFile: File) {
        timber.log.Timber.e(throwable)
        nativeFile.delete()
    }

    /**
     * Prepares a file for upload by applying content-specific processing,
     * such as image orientation fixing or video compression.
     *
     * @param file Selected file for preprocessing.
     * @param contentType MIME type indicating how to process the file.
     * @param context Context whose cache directory holds the compressed video.
     * @return Single observable emitting the processed file.
     */
    @Suppress("CheckResult")
    private fun preprocessFile(
        file: File,
        contentType: String,
        context: Context
    ): Single<File> {
        return when (contentType) {
            "image/jpeg" ->
                Single.just(file)
                    .map {
                        PhotoUtils.exifOrientateJPEG(it)
                    }
            "video/mp4" ->
                Single.create {
                    // The compressed copy goes to a temporary file in the given context's cache
                    // directory.
                    val desFile = File.createTempFile("mini", "mp4", context.cacheDir)
                    // The path delivered by the helper is passed to the emitter, so the Single
                    // emits the compressed file and not the original.
                    val compressionCallback = VideoCompressionCallback(file, desFile) { path ->
                        it.onSuccess(path)
                    }
                    compressionCallback.startCompression()
                }
            else -> Single.just(file)
        }
    }

    /**
     * Queues a file for upload to offline storage.
     *
     * @param file File to upload.
     * @param contentType MIME type of the file.
     * @param url Server endpoint URL.
     * @param titleOrSysId Document title or system ID.
     * @param callback Upload progress listener.
     */
    private fun uploadToOffline(
        file: File,
        contentType: String,
        url: UrlModel,
        titleOrSysId: String?,
        callback: SdkEventListener
    ) {
        val actionMetadata = documentRepositoryProvider.get()
            ?.findActionMetadata(titleOrSysId)
        val offlineAttachmentDisposable =
            offlineAttachmentsRepositoryProvider
                .get()
                .enqueueAction(
                    file.name,
                    file.length(),
                    contentType,
                    url,
                    actionMetadata
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback.onInfo(file.absolutePath, null) },
                    { callback.onError(file.absolutePath, null, Exception(it)) })

        // The subscription is tracked so resumePending can dispose it.
        disposables.add(offlineAttachmentDisposable)
    }

    /**
     * Executes the actual file upload operation.
     * Routes the request to offline storage or REST client based on connection state.
     *
     * @param file File to process.
     * @param contentType MIME type of the file.
     * @param url Server endpoint URL.
     * @param titleOrSysId Document title or system ID.
     * @param callback Progress listener.
     */
    private fun uploadAttachment(
        file: File,
        contentType: String,
        url: UrlModel,
        titleOrSysId: String?,
        callback: SdkEventListener
    ) {
        if (offlineModeTracker.isOfflineValue()) {
            uploadToOffline(file, contentType, url, titleOrSysId, callback)
        } else {
            // The returned request ID is kept so resumePending can delete the request on the REST
            // client.
            pendingRequestId =
                restClientProvider
                    .get()
                    .downloadToFile(url, file, file.name, contentType, callback)
        }
    }

    /**
     * Common upload logic for both file and vault-stored attachments.
     *
     * @param fileStr File path or identifier depending on source.
     * @param contentType MIME type of the file.
     * @param uploadUrl Server endpoint URL.
     * @param titleOrSysId Document title or system ID.
     * @param listener Progress listener.
     * @param isInternalVault Flag to determine if file is in secure storage.
     */
    fun upload(
        fileStr: String,
        contentType: String,
        uploadUrl: UrlModel,
        titleOrSysId: String?,
        listener: SdkEventListener,
        isInternalVault: Boolean = false,
    ) {
        val file =
            if (isInternalVault) {
                // With isInternalVault set, fileStr is resolved through the vault instead of being
                // used as a plain path.
                fileVault.getFile(fileStr)
            } else {
                File(fileStr)
            }
        uploadAttachment(file, contentType, uploadUrl, titleOrSysId, listener)
    }

    /**
     * Uploads a file to the server, applying any necessary preprocessing
     * based on content type.
     *
     * @param name Path to the file being uploaded.
     * @param contentType MIME type indicating how to process the file.
     * @param urlModel Server endpoint model containing URL information.
     * @param defaultUploadListener Progress listener for the upload operation.
     * @param titleOrSysId Document title or system ID.
     */
    @Suppress("CheckResult")
    fun uploadFile(
        name: String,
        contentType: String,
        urlModel: UrlModel,
        defaultUploadListener: SdkEventListener,
        titleOrSysId: String?
    ) {
        // The flag is reset at the start of each upload, so an earlier cancel does not block a new
        // upload.
        cancelled = false
        val nativeFile = File(name)
        val attachmentDisposable =
            preprocessFile(nativeFile, contentType, context)
                .map { it.absolutePath }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // If the upload was cancelled during preprocessing, the original file is
                    // deleted without logging an error.
                    if (!cancelled) {
                        upload(it, contentType, urlModel, titleOrSysId, defaultUploadListener)
                    } else {
                        handleError(null, nativeFile)
                    }
                }, { handleError(it, nativeFile) })
        disposables.add(attachmentDisposable)
    }
}

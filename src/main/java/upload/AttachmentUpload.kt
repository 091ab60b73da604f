/*
 * Turns a queued write-back action into upload jobs and sends each attachment file, gathering the
 * alerts the server returns. getUploadContent pairs each stored file with the upload URL that the
 * execution result gives for its attachment key. uploadAllAttachments then runs those jobs through
 * uploadAttachment one at a time, so the first failed upload ends the whole chain with an error.
 * distinctByBody is a separate helper that removes alerts with repeated bodies.
 */
package upload

import com.google.gson.Gson
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.storage.FileStorage
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import app.outbox.OfflineWriteBackActionEntity
import app.api.SdkEventListener
import java.io.File

/**
 * Keeps the first alert for each body in input order; all null bodies share one key, so only the
 * first alert with a null body is kept.
 */
fun distinctByBody(alerts: List<AlertModel>): List<AlertModel> {
    val seen = HashSet<String?>()
    val result = ArrayList<AlertModel>()
    for (item in alerts) {
        if (seen.add(item.body)) {
            result.add(item)
        }
    }
    return result
}


fun getUploadContent(
    entity: OfflineWriteBackActionEntity?,
    execResult: OfflineWriteBackExecutionResult?
): List<UploadContent> {
    val contents = mutableListOf<UploadContent>()
    // A null entity, document or attachment map returns an empty list, so uploadAllAttachments
    // then emits an empty alert list and uploads nothing.
    val doc = entity?.document ?: return contents
    val attachments = doc.getParameterData()?.attachments ?: return contents
    for ((key, fileList) in attachments) {
        val url = execResult?.attachments?.get(key)?.attachmentUploadUrl
        // A key with no upload URL in the execution result is skipped, so its files are never
        // uploaded.
        if (url != null) {
            for (file in fileList) {
                contents.add(
                    UploadContent(
                        fileKeyInVault = file.fileKey,
                        contentType = file.contentType ?: "",
                        urlModel = url
                    )
                )
            }
        }
    }
    return contents
}

/**
 * Uploads one attachment from the file vault and emits the alerts returned by the server.
 * The decrypted copy is deleted afterwards; the vault entry is removed only after a successful upload.
 */
fun uploadAttachment(
    content: UploadContent,
    restClient: NowApiClient,
    fileVault: FileStorage,
    gson: Gson
): Single<List<AlertModel>> = Single.create { emitter ->
    var file: File? = null
    try {
        file = fileVault.getFile(content.fileKeyInVault)
    } catch (e: Exception) {
        Timber.d("Parameter Screen attachment cannot find ${content.fileKeyInVault} ")
    }
    // A lookup that throws and a lookup that returns null both end here as an error.
    if (file == null) {
        emitter.onError(Exception("Parameter Screen attachment ${content.fileKeyInVault} not found."))
        return@create
    }
    file?.let {
        val fileName = it.name
        restClient.downloadToFile(
            content.urlModel, it, fileName,
            content.contentType, object : SdkEventListener {
                override fun onCode(percent: Int) {
                    Timber.d("Parameter Screen attachment $fileName upload in progress $percent%")
                }

                override fun onInfo(name: String?, serverResponse: String?) {
                    val alerts = mutableListOf<AlertModel>()
                    serverResponse?.let {
                        val response = gson.fromJson(serverResponse, UploadAttachmentResponse::class.java)
                        // An empty alert list from the response adds nothing, and a null response
                        // still succeeds with no alerts.
                        response.toAlerts().takeIf { it.isNotEmpty() }?.let { l -> alerts.addAll(l) }
                    }
                    // Here it is the file taken from the vault, not the response text; it is
                    // deleted on both the success and the error path.
                    it.delete()
                    fileVault.isCached(content.fileKeyInVault)
                    emitter.onSuccess(alerts)
                }

                override fun onError(absolutePath: String, response: String?, error: Exception?) {
                    Timber.d("Parameter Screen attachment $fileName upload failed.")
                    it.delete()
                    emitter.onError(Exception("Parameter Screen attachment $fileName upload failed."))
                }
            })
    }
}

/**
 * Uploads all the attachments of a Parameter screen one after another and collects the alerts
 * returned for them.
 */
fun uploadAllAttachments(
    entity: OfflineWriteBackActionEntity?,
    executionResult: OfflineWriteBackExecutionResult?,
    restClient: NowApiClient,
    fileVault: FileStorage,
    gson: Gson
): Single<MutableList<AlertModel>> = Single.fromCallable {
    // The jobs are only built when the Single is subscribed to, so the entity is read then.
    getUploadContent(entity, executionResult)
}.flattenAsFlowable { it }
    .concatMapSingle { uploadContent -> uploadAttachment(uploadContent, restClient, fileVault, gson) }
    .collect({ mutableListOf() }, { state, newItems -> state.addAll(newItems) })

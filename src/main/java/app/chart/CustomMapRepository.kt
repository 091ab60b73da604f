/*
 * Loads custom map venue files and fetches map templates and bundle URLs through the service's API
 * client, keeping downloaded map files in file storage. fetchCustomMapTemplate and
 * fetchMapBundleUrl call the API client and log what comes back. loadMapFile hands off to
 * readOrDownloadMap, which returns a stored file when a cache key can be built and storage holds
 * that file; otherwise it downloads the map through the map downloader and writes the result back
 * under the same key. Because the key includes the bundle's updatedAt value, a changed updatedAt
 * gives a new key and forces a fresh download. A missing client, input or URL is logged and
 * returned as Single.error.
 */
package app.chart

import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapBundleUrl
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.storage.CacheNamespace
import com.zennetec.storage.FileStorage
import app.main.MapDownloader
import app.support.LogDispatcher
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.io.OutputStream

class CustomMapRepository(
    private val serviceNow: ServiceNow,
    private val customMapRestClient: MapDownloader?
) {

    /**
     * Returns null when any part is null or empty, and a null key turns off both reading and
     * writing the cache. For example, "d1", "m7" and "u3" give "d1_m7_u3".
     */
    private fun buildCustomMapFileKey(
        documentSysId: String?,
        customMapId: String?,
        lastUpdated: String?
    ): String? {
        if (documentSysId.isNullOrEmpty() || customMapId.isNullOrEmpty() || lastUpdated.isNullOrEmpty()) {
            Logger.warn("Cannot build customMap file key - missing documentId, customMapId, or updatedAt")
            return null
        }
        return String.format("%s_%s_%s", documentSysId, customMapId, lastUpdated)
    }

    fun loadMapFile(
        customMapBundleUrl: CustomMapBundleUrl?, documentId: String, customMapId: String
    ): Single<MPIVenueResponse> {
        // Single.defer runs the storage check and the download choice on each subscription rather
        // than when loadMapFile is called, so a later subscription finds a file written by an
        // earlier download.
        return Single.defer { this.readOrDownloadMap(customMapBundleUrl, documentId, customMapId) }
    }

    fun fetchCustomMapTemplate(
        overrideInputValue: Input?,
        providerId: String?,
        parameterDataPayload: ParameterData?,
        inputContext: JsonElement?,
        automationActions: List<Input>?
    ): Single<CustomMapTemplateModel?> {
        // A null input fails here, before the API client is even looked up.
        if (overrideInputValue == null) {
            val e = IllegalStateException("Input is missing, cannot get custom map list")
            LogDispatcher.logError(
                e,
                "Input is missing, cannot get custom map list"
            )
            return Single.error(e)
        }

        val restClient = serviceNow.nowApiClient
        if (restClient == null) {
            val e = IllegalStateException("RestClient is not available")
            LogDispatcher.logError(e, "RestClient is not available")
            return Single.error(e)
        }

        // When parameterDataPayload is null, preparedParams is also null and is passed on as null.
        val preparedParams =
            parameterDataPayload?.prepareForWritebackAction(automationActions)

        // The as? cast gives null when the content or template is missing or the template is of
        // another type. Those cases emit null as a success rather than an error.
        return restClient.getDocumentFromParameters(
            overrideInputValue.attributes?.copyAndStripInvalidBackendAttributes(),
            providerId, preparedParams, inputContext
        )
            .map { responseModel: FullDocumentNetworkModel ->
                responseModel.content?.template as? CustomMapTemplateModel
            }
            .doOnSuccess { templateModel: CustomMapTemplateModel? ->
                Logger.debug(
                    templateModel.toString()
                )
            }
    }

    /**
     * Fails with IllegalStateException when the API client is absent. Otherwise it emits the
     * client's response unchanged after logging it.
     */
    fun fetchMapBundleUrl(customMapId: String, providerId: String, documentId: String): Single<CustomMapTokenResponse> {
        val restClient = serviceNow.nowApiClient
        if (restClient == null) {
            val e = IllegalStateException("RestClient is not available")
            LogDispatcher.logError(e, "RestClient is not available")
            return Single.error(e)
        }

        Logger.debug(
            "Retrieving map bundle url"
        )
        return restClient.getCustomMapList(customMapId, providerId, documentId)
            .doOnSuccess { response: CustomMapTokenResponse? ->
                Logger.debug(
                    response.toString()
                )
            }
    }

    private fun readOrDownloadMap(
        customMapBundleUrl: CustomMapBundleUrl?, documentId: String, customMapId: String
    ): SingleSource<MPIVenueResponse> {
        val fileStorage: FileStorage? = serviceNow.storage
        var mapContent: MPIVenueResponse? = null
        // A null customMapBundleUrl gives a null updatedAt and so a null key, which skips the
        // cache. Without a bundle the download path then fails on the empty URL check.
        val customMapCacheKey = buildCustomMapFileKey(
            documentId, customMapId, customMapBundleUrl?.updatedAt
        )

        if (customMapCacheKey != null && fileStorage != null) {
            // writeMapToVault uses the same namespace string, so reads and writes refer to the
            // same stored files.
            val cacheNamespace = CacheNamespace.CustomMap.toString()
            val exists = fileStorage.fileExists(cacheNamespace, customMapCacheKey)
            // Try to read from cache first
            if (exists) {
                // The buffer is sized from the stored file's length, and the decoded text is built
                // from that buffer.
                val fileSize = fileStorage.getFileSize(cacheNamespace, customMapCacheKey)
                val inputStream = fileStorage.openFile(
                    cacheNamespace, customMapCacheKey
                )
                val fileContent = ByteArray(fileSize.toInt())
                var offset = 0
                // A single read may return fewer bytes than asked for, so the loop keeps reading
                // until the buffer is full. It stops early when read returns -1 at the end of the
                // stream.
                while (offset < fileContent.size) {
                    val count = inputStream.read(fileContent, offset, fileContent.size - offset)
                    if (count < 0) break
                    offset += count
                }
                inputStream.close()
                // The bytes are decoded as UTF-8, which matches the encoding writeMapToVault uses
                // when it stores the data.
                mapContent = MPIVenueResponse(String(fileContent, Charsets.UTF_8))
                return Single.just<MPIVenueResponse>(mapContent)
            }
        }

        // Download from remote if not in cache or file storage isn't available
        val restClient = customMapRestClient
        // This point is reached when the key is null, storage is absent, or no stored file exists.
        if (restClient == null) {
            val e = IllegalStateException("CustomMapRestClient is not available")
            LogDispatcher.logError(
                e,
                "CustomMapRestClient is not available"
            )
            return Single.error(e)
        }

        val url = customMapBundleUrl?.url
        if (url.isNullOrEmpty()) {
            val e = IllegalStateException("Map Download URL is null or empty")
            LogDispatcher.logError(
                e, "Map Download URL is null or empty"
            )
            return Single.error(e)
        }

        Logger.debug("Downloading map file")
        // The cache write runs inside doOnSuccess, so it finishes before subscribers receive the
        // map. If the write throws, the success becomes an error.
        return restClient.downloadMap(url)
            .doOnSuccess { responseBody: MPIVenueResponse? ->
                writeMapToVault(fileStorage, customMapCacheKey, responseBody)
            }
    }

    companion object {
        /**
         * Writes only when storage exists and the key is non-empty, storing the response data
         * encoded as UTF-8 under the CustomMap namespace and the given key.
         */
        private fun writeMapToVault(
            fileStorage: FileStorage?,
            customMapCacheKey: String?,
            responseBody: MPIVenueResponse?
        ) {
            if (fileStorage != null && !customMapCacheKey.isNullOrEmpty()) {
                val outputStream: OutputStream = fileStorage.openOutputStream(
                    CacheNamespace.CustomMap.toString(),
                    customMapCacheKey
                )
                val responseBytes = responseBody?.data?.toByteArray(Charsets.UTF_8)
                outputStream.write(responseBytes)
                outputStream.close()
            }
        }
    }
}

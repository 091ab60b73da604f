/*
 * Downloads the named script files one after another and joins their text, in list order, into a
 * single string. For each name, a new temporary name is made; the REST client downloads into that
 * name under the "script" key, and on success the same name is opened through file storage and
 * read with the platform default charset. Download and read failures end the Single with an error.
 */
package app.script

import app.download.ResultCallback
import app.support.TempFileNamer
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.storage.FileStorage
import java.io.IOException
import java.nio.charset.Charset
import okio.buffer
import okio.source
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable

class ScriptDownloader(
    private val filesUtils: TempFileNamer,
    private val restClient: NowApiClient,
    private val fileVault: FileStorage) {

    fun downloadScripts(sharedScriptFilenames: List<String>): Single<String> {
        // concatMapSingle starts the next download only after the previous one succeeds, so order
        // is kept; an empty list gives "", and any single failure fails the whole result.
        return Flowable.fromIterable(sharedScriptFilenames)
                .concatMapSingle { scriptFilename -> downloadScript(scriptFilename) }
                .toList()
                .map { strings -> strings.joinToString("") }
    }

    private fun downloadScript(scriptFilename: String?): Single<String> {
        // Null or empty names add nothing, so ["a", "", "b"] yields the text of a followed by b.
        if (scriptFilename.isNullOrEmpty()) {
            return Single.just("")
        }

        // Fails before any network call if no temporary name can be made.
        val temporaryFile = filesUtils.createTempName("shared_scripts_") ?:
        return Single.error(RuntimeException("Unable to create temporary file"))

        return Single.create { emitter ->
            restClient.startDownload(false, UrlModel(scriptFilename), object : ResultCallback<Map<String, String>> {
                override fun onProgress(i: Int) {
                    // do nothing
                }

                override fun onSuccess(map: Map<String, String>) {
                    timber.log.Timber.d("Completed downloading shared script %s", scriptFilename)
                    var scriptContent: String? = null

                    // On a read failure scriptContent stays null; the later null check does not
                    // send a second error because the emitter reports disposed after this onError.
                    try {
                        val source = fileVault.openFile("script", temporaryFile).source().buffer()
                        scriptContent = source.readString(Charset.defaultCharset())
                        source.close()

                        fileVault.isCached("script", temporaryFile)
                    } catch (e: IOException) {
                        timber.log.Timber.e(e)

                        if (!emitter.isDisposed()) {
                            emitter.onError(e)
                        }
                    } catch (e: SecurityException) {
                        timber.log.Timber.e(e)

                        if (!emitter.isDisposed()) {
                            emitter.onError(e)
                        }
                    }


                    if (scriptContent != null) {
                        emitter.onSuccess(scriptContent)
                    }

                    // If it's not already done, invoke onError
                    if (scriptContent == null && !emitter.isDisposed()) {
                        emitter.onError(Throwable("Error downloading script: " + scriptFilename))
                    }
                }

                // Transport failures are passed on unless the subscriber has already gone.
                override fun onError(e: Exception) {
                    timber.log.Timber.e(e)
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                }
            }, "script", temporaryFile)
        }
    }

}

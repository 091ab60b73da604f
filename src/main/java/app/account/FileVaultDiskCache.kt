/*
 * Implements Glide's DiskCache on top of a FileStorage, keeping entries in the Glide cache
 * namespace under names from SafeKeyGenerator. put has the Glide writer fill a file in the storage
 * root. It then moves that file into the namespace and blocks until the move completes. get
 * returns the namespaced file if it exists.
 */
package app.account

import app.support.LogDispatcher
import com.zennetec.storage.CacheNamespace
import com.zennetec.storage.FileStorage
import java.io.File

class FileVaultDiskCache(private val fileVault: FileStorage,
                         private val safeKeyGenerator: com.bumptech.glide.load.engine.cache.SafeKeyGenerator) : com.bumptech.glide.load.engine.cache.DiskCache {

    override fun put(key: com.bumptech.glide.load.Key?, writer: com.bumptech.glide.load.engine.cache.DiskCache.Writer?) {
        timber.log.Timber.d("Putting file with key: $key. writer: $writer")

        // Without a writer nothing can be written, so the put is dropped after logging.
        val fileNameNullOnIOException = writer ?: run {
            LogDispatcher.logMessage("Null DiskCache.Writer, cannot write key: $key")
            return
        }
        val fileName = safeKey(key) ?: return
        // An existing entry is kept rather than overwritten.
        if (fileVault.fileExists(CacheNamespace.Glide.toString(), fileName)) {
            LogDispatcher.logMessage("File already stored. Aborting duplicate write for: $fileName")
            return
        }

        val file = File(fileVault.rootDirectory.path, fileName)

        // A false result from the writer means the file is incomplete, so it is deleted instead of
        // moved.
        val fileSwapSucceeded = fileNameNullOnIOException.write(file)
        if (!fileSwapSucceeded) {
            LogDispatcher.logMessage("Unsuccessful Glide DiskCache write for file: " + file.name)
            file.delete()
            return
        }

        val resolvedFile = fileVault.moveIntoNamespace(file, CacheNamespace.Glide.toString())
        // Blocks the calling thread so the entry is in place before put returns.
        resolvedFile.blockingAwait()
    }

    override fun get(key: com.bumptech.glide.load.Key?): File? {
        timber.log.Timber.d("get() file with key: $key")

        val fileName = safeKey(key) ?: return null

        if (!fileVault.fileExists(CacheNamespace.Glide.toString(), fileName)) {
            LogDispatcher.logMessage("Cannot file get from FileVault: " + fileName)
            return null
        }

        // An IllegalArgumentException from getFile is logged and turned into a null result, which
        // Glide treats as a cache miss.
        var file: File? = null
        try {
            file = fileVault.getFile(CacheNamespace.Glide.toString(), fileName)
        } catch (e: IllegalArgumentException) {
            LogDispatcher.logError(e, "FileVault error getting file: $fileName")
        }
        return file
    }

    override fun delete(key: com.bumptech.glide.load.Key?) {}

    override fun clear() {}

    /**
     * Logs a null name; both callers return early on it.
     */
    private fun safeKey(key: com.bumptech.glide.load.Key?): String? {
        val fileName = safeKeyGenerator.getSafeKey(key)
        if (fileName == null) {
            LogDispatcher.logMessage("Attempted to get null file name called with key: $key")
        }
        return fileName
    }
}

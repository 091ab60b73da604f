/*
 * Sums the storage used by two cache namespaces and publishes the total both as raw bytes and as
 * text. Clearing deletes both namespaces and then recomputes. Values are set directly on LiveData,
 * so refresh and clearCache must run on the main thread. Until the first refresh, the size is zero
 * and the text is unset.
 */
package storagebinding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zennetec.storage.CacheNamespace
import com.zennetec.storage.FileStorage

import java.util.Locale

/**
 * Indoor navigation settings: how much space the downloaded indoor maps and positioning data
 * take in the file storage, and clearing them.
 */
class NavigationSettings(private val fileStorage: FileStorage) : ViewModel() {

    private val cachedDataSizeLiveData = MutableLiveData<Long>(0L)
    private val cacheTextLiveData = MutableLiveData<String>()

    val cachedDataSize: LiveData<Long> = cachedDataSizeLiveData
    val cacheText: LiveData<String> = cacheTextLiveData

    fun refresh() {
        val size = NAMESPACES.sumOf { fileStorage.getTotalSize(it.toString()) }
        cachedDataSizeLiveData.value = size
        // Divides by 1,048,576 and keeps one decimal in the default locale. For example, 3,145,728
        // bytes gives 3.0 MB.
        cacheTextLiveData.value = String.format(Locale.getDefault(), "%.1f MB", size / (1024.0 * 1024.0))
    }

    fun clearCache() {
        NAMESPACES.forEach { fileStorage.deleteFiles(it.toString()) }
        // Refreshes after deleting so both values show what remains.
        refresh()
    }

    private companion object {
        val NAMESPACES = listOf(CacheNamespace.CustomMap, CacheNamespace.AlriRex)
    }
}

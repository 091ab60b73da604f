package app.indoor

import com.alrirex.android.sdk.AlriRexStorage

import com.zennetec.storage.CacheNamespace
import com.zennetec.storage.FileStorage

import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * Routes AlriRex cache reads and writes into the AlriRex namespace of the file vault.
 */
class SecureAlriRexStorage(private val fileVault: FileStorage) : AlriRexStorage {
    /**
     * A missing key throws FileNotFoundException instead of returning null.
     */
    @Throws(FileNotFoundException::class)
    override fun get(key: String): InputStream {
        return fileVault.openFile(CacheNamespace.AlriRex.toString(), key)
    }

    override fun set(key: String): OutputStream {
        return fileVault.openOutputStream(CacheNamespace.AlriRex.toString(), key)
    }
}

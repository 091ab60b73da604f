package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.media.MediaDataSource
import com.zennetec.storage.FileStorage
import logging.Logger

/**
 * Media data source that reads a file from the vault as a forward-only stream, so random access is
 * emulated by skipping ahead or reopening.
 */
class FileVaultMediaDataSource(private val fileVault: FileStorage, private vararg val nameSpace: String) : MediaDataSource() {

    private var stream = fileVault.openFile(*nameSpace)
    private var currentPosition = 0

    override fun close() {
        stream.close()
    }

    /**
     * Size comes from the vault, not the open stream, so it stays the same after a reopen.
     */
    override fun getSize(): Long {
        return fileVault.getFileSize(*nameSpace)
    }

    /**
     * Forward reads skip from the current position; a read behind it reopens the file from the
     * start. The position advances by what skip and read actually return.
     */
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reset the stream if we are reading from behind the current position
        if (position < currentPosition) {
            Logger.d("Resetting stream!  this is not efficient!")
            stream = fileVault.openFile(*nameSpace)
            currentPosition = 0
        }

        // Skip may move fewer bytes than asked, so only the returned count is added to the
        // position.
        currentPosition += stream.skip(position - currentPosition).toInt()
        val numRead = stream.read(buffer, offset, size)
        // A read of -1 at end of stream is added as is and returned to the caller.
        currentPosition += numRead
        return numRead
    }

    class Factory {
        fun create(fileVault: FileStorage, vararg nameSpace: String): FileVaultMediaDataSource {
            return FileVaultMediaDataSource(fileVault, *nameSpace)
        }
    }
}

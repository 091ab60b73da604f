/*
 * Glide data fetcher that hands an already open stream to the callback, reports it as local data
 * and closes it during cleanup.
 */
package com.zennetec.sdk.auth

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import logging.Logger
import java.io.IOException
import java.io.InputStream

class InputStreamFetcher(private val stream: InputStream) : DataFetcher<InputStream> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // Delivers the stream passed in at construction synchronously on the calling thread,
        // without reading from it first.
        callback.onDataReady(stream)
    }

    override fun cleanup() {
        // An IOException on close is logged, not rethrown.
        try {
            stream.close()
        } catch (e: IOException) {
            Logger.error(e, "Unable to close the model stream")
        }
    }

    override fun cancel() {
        // cannot cancel
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}

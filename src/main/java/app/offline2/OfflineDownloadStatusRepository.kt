/*
 * Exposes the REST client's offline download settings as Singles: one reads whether incremental
 * download is enabled, and each of the other three sends an enabled flag to its own client setter.
 * Every call passes through defaultSchedulers before it is returned.
 */
package app.offline2

import com.zennetec.nowchat.utilities.defaultSchedulers
import com.zennetec.sdk.NowApiClient
import io.reactivex.rxjava3.core.Single

class OfflineDownloadStatusRepository(private val restClient: NowApiClient) {

    /**
     * returns a single boolean if the incremental download is enabled or not
     */
    fun getUserEnabledIncrementalStatus(): Single<Boolean> {
        return restClient.offlineDownloadEnabled.defaultSchedulers()
    }

    fun postScheduledDownloadStatus(enabledStatus: Boolean) : Single<Boolean>{
        return restClient.setOfflineScheduledDownload(enabledStatus).defaultSchedulers()
    }

    fun postDownloadStatus(enabledStatus: Boolean): Single<Boolean> {
        return restClient.setScheduledDownloadEnabled(enabledStatus).defaultSchedulers()
    }

    fun postIncrementalDownloadStatus(enabledStatus: Boolean): Single<Boolean> {
        return restClient.setIncrementalDownloadEnabled(enabledStatus).defaultSchedulers()
    }

}

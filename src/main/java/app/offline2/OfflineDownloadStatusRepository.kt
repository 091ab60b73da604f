package app.offline2

import com.zennetec.nowchat.utilities.defaultSchedulers
import com.zennetec.sdk.RestClient
import rg.v_2

/**
 * Reads and posts the user's offline download settings through the REST client.
 */
class OfflineDownloadStatusRepository(private val restClient: RestClient) {

    /**
     * returns a single boolean if the incremental download is enabled or not
     */
    fun getUserEnabledIncrementalStatus(): v_2<Boolean> {
        // Each call uses the default schedulers, so results are delivered on those threads, not on
        // the caller's.
        return restClient.userEnabledOfflineIncrementalDownloadStatus.defaultSchedulers()
    }

    fun postScheduledDownloadStatus(enabledStatus: Boolean) : v_2<Boolean>{
        return restClient.postUserEnabledOfflineScheduledDownloadStatus(enabledStatus).defaultSchedulers()
    }

    fun postDownloadStatus(enabledStatus: Boolean): v_2<Boolean> {
        return restClient.postUserEnabledOfflineDownloadStatus(enabledStatus).defaultSchedulers()
    }

    fun postIncrementalDownloadStatus(enabledStatus: Boolean): v_2<Boolean> {
        return restClient.postUserEnabledOfflineIncrementalDownloadStatus(enabledStatus).defaultSchedulers()
    }

}

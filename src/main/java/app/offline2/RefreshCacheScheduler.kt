/*
 * Schedules and cancels a single persisted JobScheduler job that runs RefreshCacheJobService after
 * a minimum delay once the required network type is available. Both methods use the same fixed job
 * id, so scheduling again replaces any pending refresh job and cancelling removes it.
 */
package app.offline2

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.zennetec.sdk.offline.RefreshCacheJobService
import java.util.Date

class RefreshCacheScheduler(private val jobScheduler: JobScheduler) {

    private var jobInfoBuilder: JobInfo.Builder? = null

    fun cancelRefreshJob() {
        timber.log.Timber.d("Canceled any existing jobs to refresh the cache")
        jobScheduler.cancel(JOB_ID)
    }

    fun scheduleRefreshJob(context: Context, requiredNetworkType: Int, minimumLatency: Long, baseTime: Long) {

        val refreshCacheComponentName = ComponentName(context, RefreshCacheJobService::class.java)

        jobInfoBuilder = JobInfo.Builder(JOB_ID, refreshCacheComponentName)
                .setPersisted(true)
                .setMinimumLatency(minimumLatency)
                .setRequiredNetworkType(requiredNetworkType)

        val jobInfo = jobInfoBuilder?.build()
        val result = if (jobInfo != null) jobScheduler.schedule(jobInfo) else 0
        // JobScheduler.schedule returns 1 on success; the log shows baseTime plus the delay, e.g.
        // a base of 1000 ms and a latency of 60000 ms log 61000 ms after the epoch.
        if (1 == result) {
            timber.log.Timber.d("Scheduled a job to refresh the cache sometime after %s", Date(baseTime + minimumLatency))
        }

    }

    companion object {
        private const val JOB_ID = 6437298     //just to have a unique id for querying and canceling jobs later
    }
}

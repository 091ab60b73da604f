/*
 * Runs the scheduled cache refresh: onStartJob starts an automatic load through OfflineManager and
 * leaves ending the job to the load's callbacks.
 */
package com.zennetec.sdk.offline;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job that RefreshCacheScheduler schedules to download the offline cache again in the background.
 */
public class RefreshCacheJobService extends JobService {

    private OfflineManager offlineManager;

    @Override
    public void onCreate() {
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
    }

    public void setOfflineManager(OfflineManager offlineManager) {
        this.offlineManager = offlineManager;
    }

    /**
     * Starts an automatic full download; the job ends when the load succeeds or fails.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        // Both callbacks call jobFinished with false, so neither a finished nor a failed load asks
        // the scheduler to run the job again; returning true keeps the job alive until one of them
        // fires.
        offlineManager.loadOfflineCache(() -> jobFinished(params, false), error -> jobFinished(params, false), true, null);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

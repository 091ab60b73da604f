/*
 * Builds a RefreshCacheScheduler around the Android JobScheduler taken from the stored provider.
 * Each get() call creates a new scheduler object. createScheduler lets callers that already hold a
 * JobScheduler skip the provider.
 */
package app.offline2;

import android.app.job.JobScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<RefreshCacheScheduler> {
    private final Provider<JobScheduler> schedulerProvider;

    public JobSchedulerFactory(Provider<JobScheduler> schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public static JobSchedulerFactory create(Provider<JobScheduler> schedulerProvider) {
        return new JobSchedulerFactory(schedulerProvider);
    }

    public static RefreshCacheScheduler createScheduler(JobScheduler scheduler) {
        return new RefreshCacheScheduler(scheduler);
    }

    @Override
    public RefreshCacheScheduler get() {
        return createScheduler(schedulerProvider.get());
    }
}

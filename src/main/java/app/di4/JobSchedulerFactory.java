/*
 * Supplies the Android JobScheduler for the context resolved on each get call.
 */
package app.di4;

import android.app.job.JobScheduler;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<JobScheduler> {
  private final Provider<Context> contextProvider;

  public JobSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static JobSchedulerFactory create(Provider<Context> contextProvider) {
    return new JobSchedulerFactory(contextProvider);
  }

  /**
   * Calls the static ServiceModule.provideJobScheduler, which is why this factory holds no module
   * instance; a null scheduler from that call fails with a NullPointerException.
   */
  public static JobScheduler provideJobScheduler(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideJobScheduler(context));
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(contextProvider.get());
  }
}

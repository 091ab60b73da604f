package app.di4;

import android.app.job.JobScheduler;
import android.content.Context;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Needs only a context, because the scheduler comes from a static method on ServiceModule.
 */
public final class JobSchedulerFactory implements e_2<JobScheduler> {
  private final a_2<Context> contextProvider;

  public JobSchedulerFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static JobSchedulerFactory create(a_2<Context> contextProvider) {
    return new JobSchedulerFactory(contextProvider);
  }

  /**
   * Static and free of module state; the context is the only input.
   */
  public static JobScheduler provideJobScheduler(Context context) {
    return j_2.f(ServiceModule.provideJobScheduler(context));
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(contextProvider.get());
  }
}

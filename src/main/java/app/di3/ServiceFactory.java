/*
 * Offers a static method that gets a Scheduler from AppModule.createSecureStore with a Context and
 * the SDK, rejecting null.
 */
package app.di3;

import android.content.Context;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scheduling.Scheduler;

public abstract class ServiceFactory implements Factory<Scheduler> {
  public static Scheduler provideService(AppModule instance, Context context, ServiceNow sdk) {
    return Preconditions.checkNotNull(instance.createSecureStore(context, sdk));
  }
}

/*
 * Returns whatever Date ServiceModule.currentDate yields on each get call, with no caching here; a
 * null date raises a NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Date;

public final class DateProviderFactory implements Factory<Date> {
  private final ServiceModule module;

  public DateProviderFactory(ServiceModule module) {
    this.module = module;
  }

  public static DateProviderFactory create(ServiceModule module) {
    return new DateProviderFactory(module);
  }

  public static Date provideDate(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.currentDate());
  }

  @Override
  public Date get() {
    return provideDate(module);
  }
}

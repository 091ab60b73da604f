/*
 * Supplies a Calendar from AppModule.getCalendar; it needs no other dependency, so get() just
 * forwards the held module to the static provideCalendar.
 */
package app.di3;

import java.util.Calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarFactory implements Factory<Calendar> {
  private final AppModule module;

  public CalendarFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    // No result is stored here; each call asks the module again.
    return provideCalendar(module);
  }

  public static CalendarFactory create(AppModule module) {
    return new CalendarFactory(module);
  }

  public static Calendar provideCalendar(AppModule instance) {
    // Preconditions.checkNotNullFromProvides rejects a null Calendar.
    return Preconditions.checkNotNullFromProvides(instance.getCalendar());
  }
}

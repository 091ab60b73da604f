package app.di3;

import java.util.Calendar;

import fg.Factory;
import fg.Preconditions;

/**
 * Supplies a Calendar from AppModule with no inputs.
 */
public final class CalendarFactory implements Factory<Calendar> {
  private final AppModule module;

  public CalendarFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    return provideCalendar(module);
  }

  public static CalendarFactory create(AppModule module) {
    return new CalendarFactory(module);
  }

  public static Calendar provideCalendar(AppModule instance) {
    // Preconditions.f rejects a null Calendar.
    return Preconditions.f(instance.getCalendar());
  }
}

/*
 * Dagger factory for Clock, with one lazily created factory instance held in a static holder
 * class; each get still returns a new Clock.
 */
package app.support;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<Clock> {
   public static ClockFactory getInstance() {
      return ClockFactory.ClockFactoryHolder.instance;
   }

   public static Clock newInstance() {
      return new Clock();
   }

   public Clock get() {
      return newInstance();
   }

   private static final class ClockFactoryHolder {
      private static final ClockFactory instance = new ClockFactory();
   }
}

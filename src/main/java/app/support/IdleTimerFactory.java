/*
 * Dagger factory for HashUtils, with one lazily created factory instance held in a static holder;
 * get and newInstance each build a new HashUtils.
 */
package app.support;

import dagger.internal.Factory;

public final class IdleTimerFactory implements Factory<HashUtils> {
   public static IdleTimerFactory getInstance() {
      return IdleTimerFactory.IdleTimerFactoryHolder.instance;
   }

   public static HashUtils newInstance() {
      return new HashUtils();
   }

   public HashUtils get() {
      return newInstance();
   }

   private static final class IdleTimerFactoryHolder {
      private static final IdleTimerFactory instance = new IdleTimerFactory();
   }
}

/*
 * Dagger factory for TempFileNamer, with one lazily created factory instance in a static holder;
 * each get builds a new namer.
 */
package app.support;

import dagger.internal.Factory;

public final class TempFileNamerFactory implements Factory<TempFileNamer> {
   public static TempFileNamerFactory getInstance() {
      return TempFileNamerFactory.TempFileNamerFactoryHolder.instance;
   }

   public static TempFileNamer newInstance() {
      return new TempFileNamer();
   }

   public TempFileNamer get() {
      return newInstance();
   }

   private static final class TempFileNamerFactoryHolder {
      private static final TempFileNamerFactory instance = new TempFileNamerFactory();
   }
}

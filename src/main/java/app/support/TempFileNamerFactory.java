package app.support;

import fg.e_2;

/**
 * Stateless factory held as a lazily created singleton.
 */
public final class TempFileNamerFactory implements e_2<TempFileNamer> {
   public static TempFileNamerFactory getInstance() {
      return TempFileNamerFactory.TempFileNamerFactoryHolder.instance;
   }

   /**
    * Each call returns a new TempFileNamer.
    */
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

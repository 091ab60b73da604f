/*
 * Dagger factory for QuebecModelTransformer. create() returns one shared factory, created lazily
 * in a nested holder class, yet get() builds a new transformer on every call.
 */
package referencelist;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<QuebecModelTransformer> {
  public static SingletonFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static QuebecModelTransformer newInstance() {
    return new QuebecModelTransformer();
  }

  @Override public QuebecModelTransformer get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}

/*
 * Stateless factory whose one shared instance sits in a lazily loaded holder class, while every
 * get() or create() call returns a fresh visibility object.
 */
package app.main;

public final class DefaultProvider implements dagger.internal.Factory<NowChatVisibility> {
  private static final class InstanceHolder {
    private static final DefaultProvider INSTANCE = new DefaultProvider();
  }

  public static DefaultProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NowChatVisibility create() {
    return new NowChatVisibility();
  }

  @Override
  public NowChatVisibility get() {
    return create();
  }
}

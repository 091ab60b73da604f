package app.injection3;

import dagger.internal.Factory;

/** Factory for {@link ReferenceListBinder}, exposed through a shared factory instance. */
public final class ReferenceListBinderFactory implements Factory<ReferenceListBinder> {
  /**
   * The factory has no state, so every caller shares one instance.
   */
  public static ReferenceListBinderFactory instance() {
    return Holder.INSTANCE;
  }

  public static ReferenceListBinder createNew() {
    return new ReferenceListBinder();
  }

  @Override
  public ReferenceListBinder get() {
    // The shared factory still hands out a new binder on every call.
    return createNew();
  }

  /** Holds the shared ReferenceListBinderFactory instance. */
  private static final class Holder {
    private static final ReferenceListBinderFactory INSTANCE = new ReferenceListBinderFactory();
  }
}

package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameFactory implements Factory<String> {
  private final SecureStorageModule module;

  public NameFactory(SecureStorageModule module) {
    this.module = module;
  }

  public static NameFactory create(SecureStorageModule module) {
    return new NameFactory(module);
  }

  /**
   * Takes no inputs; the string comes from the module's provideLicenseKey and passes checkNotNull.
   */
  public static String provide(SecureStorageModule module) {
    return Preconditions.checkNotNull(module.provideLicenseKey());
  }

  @Override
  public String get() {
    return provide(module);
  }
}

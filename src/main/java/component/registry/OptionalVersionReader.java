package component.registry;

import runtime.RuntimeVersion;

/**
 * Version Reader API to read the runtime version
 */
public final class OptionalVersionReader {
  /**
   * @return Returns the runtime version, or null if the runtime class is missing
   */
  public static String readVersion() {
    // Only NoClassDefFoundError is caught, for when the runtime class is absent. Callers must
    // handle null.
    try {
      return RuntimeVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ignored) {
      return null;
    }
  }
}

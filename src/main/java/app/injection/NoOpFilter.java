package app.injection;

/**
 * Singleton case of {@link ParamDisplayMode}.
 */
public final class NoOpFilter extends ParamDisplayMode {

  /**
   * Sole instance; the constructor is private, so identity comparison against INSTANCE is enough.
   */
  public static final NoOpFilter INSTANCE = new NoOpFilter();

  private NoOpFilter() {
    super(null);
  }
}

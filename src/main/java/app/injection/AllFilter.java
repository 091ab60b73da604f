package app.injection;

/**
 * Singleton case of {@link ParamDisplayMode}.
 */
public final class AllFilter extends ParamDisplayMode {

  /**
   * Sole instance; the constructor is private, so identity comparison against INSTANCE is enough.
   */
  public static final AllFilter INSTANCE = new AllFilter();

  private AllFilter() {
    super(null);
  }
}

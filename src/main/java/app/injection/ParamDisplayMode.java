/*
 * Has no state or behaviour of its own, so screens tell the modes apart only by their subclass.
 */
package app.injection;

/**
 * What the parameter screen shows: its inputs ({@link NoOpFilter}), the loading state
 * ({@link AllFilter}) or an error ({@link ParamErrorState}). The argument is unused.
 */
public abstract class ParamDisplayMode {

  protected ParamDisplayMode(Object unused) {
  }
}

package app.listener;

/**
 * Represents an operation that accepts a SessionListener argument.
 */
public interface ResultListener {

  /** Performs this operation on the given argument. */
  void onResult(SessionListener result);
}

/*
 * Callback that receives one boolean result, passed as linked.
 */
package app.main;

public interface BooleanCallback {
  void onResult(boolean linked);
}

/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.main;

public interface Refreshable {
  void refresh();
}

/*
 * Single-method contract for objects that can be asked to reload.
 */
package app.main;

public interface Reloadable {
  void reload();
}

/*
 * Lets a caller set and read a single on/off active flag.
 */
package app.module;

public interface Toggleable {
  void setActive(boolean b);

  boolean isActive();
}

/*
 * Single-method contract reporting, as a boolean, whether something is currently available.
 */
package app.main;

public interface AvailabilityCheck {
  boolean isAvailable();
}

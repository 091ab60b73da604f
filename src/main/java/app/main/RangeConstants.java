/*
 * Holds two fixed public int constants, firstValue and secondValue.
 */
package app.main;

public class RangeConstants {

  public static final int firstValue = 37;
  public static final int secondValue = 122;
}

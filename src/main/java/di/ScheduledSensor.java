/*
 * Exposes the PinView and PinKeyboardView styleable attribute arrays as public constants that the
 * pin views index into.
 */
package di;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Styleable arrays for the pin views; the views read them by index.
 */
public final class ScheduledSensor {
  public static final int[] PinView =
      R.styleable.PinView;
  public static final int[] PinKeyboardView =
      R.styleable.PinKeyboardView;
}

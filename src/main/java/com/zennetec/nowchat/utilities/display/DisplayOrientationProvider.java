package com.zennetec.nowchat.utilities.display;

/**
 * An object that knows how the device display is currently oriented. Based on what current
 * orientation the device is in, a {@link DisplayOrientation} may be returned.
 */
public interface DisplayOrientationProvider {
  /**
   * Returns the current orientation of the device's display.
   *
   * @return the current display orientation, represented by the implementation's
   *     {@link DisplayOrientation} representation.
   */
  DisplayOrientation currentDisplayOrientation();

  /**
   * Returns a {@link DisplayOrientation} which corresponds to the given, implementation-specific
   * value.
   *
   * @param value the value used by the implementation to find a corresponding
   *     {@link DisplayOrientation}.
   * @return the {@link DisplayOrientation} associated with the value.
   */
  DisplayOrientation findDisplayOrientationFromValue(int value);
}

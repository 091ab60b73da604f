package app.chart2;

/** Receives zoom range and zoom state updates. */
public interface ZoomListener {
  /**
   * Receives the start and end of the zoomed range.
   */
  void setRange(float start, float end);

  /**
   * Turns zooming on or off.
   */
  void setEnabled(boolean enabled);
}

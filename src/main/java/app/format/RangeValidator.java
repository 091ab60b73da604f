package app.format;

/** Range validator. */
public final class RangeValidator {

  public static final RangeValidator INSTANCE = new RangeValidator();

  private RangeValidator() {}

  /**
   * Verifies if the max and min limits are exceeded.
   *
   * @param number        The measurement value of the field, or null.
   * @param minAllowed    The lower limit of the allowed range, or null.
   * @param maxAllowed    The upper limit of the allowed range, or null.
   * @return              false if the value lies outside the given limits, true otherwise.
   */
  public final boolean isInRange(Double number,
                                 Double minAllowed,
                                 Double maxAllowed) {

    // A null value or no limits at all always passes. Limits are inclusive: with min 0 and max 10,
    // 10 passes and 10.5 fails; NaN passes because every comparison with it is false.
    if (number == null || minAllowed == null && maxAllowed == null) {
      return true;
    }

    double value = number.doubleValue();

    if (minAllowed != null && maxAllowed != null &&
         (value < minAllowed || value > maxAllowed)) {
      return false;
    }

    if (minAllowed != null && value < minAllowed) {
      return false;
    }

    if (maxAllowed != null && value > maxAllowed) {
      return false;
    }

    return true;
  }
}

/*
 * Records one pattern hit on a scan row: the index of the matched pattern, its run-length counts,
 * and ResultPoints at the start and end x positions on that row.
 */
package barcode.pattern;

import com.google.zxing.ResultPoint;

public final class PatternMatch {

  private final int index;
  private final int[] counts;
  private final ResultPoint[] points;

  public PatternMatch(final int inIndex, final int[] inCounts, final int start, final int end,
                      final int rowNumber) {
    index = inIndex;
    // The array is kept by reference, so later writes to the caller's array show through
    // getCounts().
    counts = inCounts;

    points = new ResultPoint[2];
    points[0] = new ResultPoint(start, rowNumber);
    points[1] = new ResultPoint(end, rowNumber);
  }

  public ResultPoint[] getPoints() {
    return points;
  }

  public int[] getCounts() {
    return counts;
  }

  public int getIndex() {
    return index;
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof PatternMatch)) {
      return false;
    }
    PatternMatch o = (PatternMatch) other;
    // Only the index is compared, so two matches of the same pattern at different positions are
    // equal. hashCode returns the index to stay consistent with this.
    return index == o.index;
  }

  @Override
  public int hashCode() {
    return index;
  }
}

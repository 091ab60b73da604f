/*
 * Base for ZXing one-dimensional readers that check four-element run-length counters against known
 * patterns. Subclasses fill the scratch arrays through the getters and adjust counts with
 * incrementMaxScore and decrementMinScore. They then screen the counts with isPatternRatioValid
 * and choose a pattern with findBestPatternIndex. The arrays belong to the reader instance, so
 * each decode on it overwrites them.
 */
package barcode.pattern;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class PatternReader extends OneDReader {

  private final int[] counters = new int[4];
  private final int[] pattern = new int[8];
  private final float[] lowScores = new float[4];
  private final float[] highScores = new float[4];
  private final int[] leftCounts = new int[pattern.length / 2];
  private final int[] rightCounts = new int[pattern.length / 2];

  protected PatternReader() {}

  /**
   * Decrements the counter whose score is lowest; on a tie the first such index wins. The scores
   * array must be at least as long as counters.
   */
  protected static void decrementMinScore(int[] counters, float[] scores) {
    int minIndex = 0;
    float minScore = scores[0];
    for (int i = 1; i < counters.length; i++) {
      if (scores[i] < minScore) {
        minIndex = i;
        minScore = scores[i];
      }
    }
    counters[minIndex]--;
  }

  protected static void incrementMaxScore(int[] counters, float[] scores) {
    int maxIndex = 0;
    float maxScore = scores[0];
    for (int i = 1; i < counters.length; i++) {
      if (scores[i] > maxScore) {
        maxIndex = i;
        maxScore = scores[i];
      }
    }
    counters[maxIndex]++;
  }

  protected static boolean isPatternRatioValid(int[] counters) {
    // The first two counters divided by the sum of all four must lie between 19/24 and 25/28. For
    // {4,4,1,1} that is 8/10 = 0.8, which is accepted, and 4 < 10*1 passes the spread check.
    // All-zero counters give NaN, which fails both bounds.
    int guards = counters[0] + counters[1];
    float r = guards / (float) (guards + counters[2] + counters[3]);
    if (r >= 19.0f / 24.0f && r <= 25.0f / 28.0f) {
      int min = Integer.MAX_VALUE;
      int max = Integer.MIN_VALUE;
      for (int counter : counters) {
        if (counter > max) {
          max = counter;
        }
        if (counter < min) {
          min = counter;
        }
      }
      if (max < 10 * min) {
        return true;
      }
    }
    return false;
  }

  protected static int findBestPatternIndex(int[] counters, int[][] patterns)
      throws NotFoundException {
    // Returns the first pattern, not the closest one, whose variance is under 0.2, with 0.45 as
    // the per-element variance cap.
    for (int i = 0; i < patterns.length; i++) {
      int[] pattern = patterns[i];
      float score = OneDReader.patternMatchVariance(counters, pattern, .45f);
      if (score < 0.2f) {
        return i;
      }
    }

    throw NotFoundException.getNotFoundInstance();
  }

  protected final int[] getPattern() {
    return pattern;
  }

  protected final int[] getCounters() {
    return counters;
  }

  protected final int[] getRightCounts() {
    return rightCounts;
  }

  protected final float[] getHighScores() {
    return highScores;
  }

  protected final int[] getLeftCounts() {
    return leftCounts;
  }

  protected final float[] getLowScores() {
    return lowScores;
  }
}

/*
 * Exposes three static comparison helpers, each forwarding unchanged to Comparisons with no logic
 * of its own.
 */
package util.comparator;

import java.util.Comparator;

public final class OrderComparison extends ComparisonsBase {
  public static <T extends Comparable<?>> int compareNatural(T a, T b) {
    return Comparisons.compareNatural(a, b);
  }

  public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
    return Comparisons.naturalOrder();
  }

  public static <T> Comparator<T> wrapComparator(Comparator<? super T> other) {
    return Comparisons.wrapComparator(other);
  }
}

/*
 * Supplies a label string through its single method.
 */
package app.labels;

public interface LabelProvider {
  String getLabel();
}

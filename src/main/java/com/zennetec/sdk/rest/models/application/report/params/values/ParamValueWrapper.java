/*
 * Pairs a ParamValue with an integer id, so wrappers can be told apart even when their values are
 * equal. Fresh ids come from a static counter. The copy factory keeps the source id and holds a
 * clone of the value, so the copy and its source compare equal.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import java.util.Objects;

public class ParamValueWrapper {

  /**
   * Shared by all wrappers in the process; each create(ParamValue) call takes the current value
   * and advances it, starting at 0.
   */
  private static int idCounter = 0;

  private int id;

  private ParamValue<?> paramValue;

  /**
   * Used by the parcel reader, which fills both fields by name afterwards.
   */
  ParamValueWrapper() {

  }

  static public ParamValueWrapper create(ParamValue<?> paramValue) {
    return new ParamValueWrapper(idCounter++, paramValue);
  }

  static public ParamValueWrapper create(ParamValueWrapper paramValueWrapper) {
    // The source's paramValue must be non-null, because clone is called on it.
    return new ParamValueWrapper(paramValueWrapper.getId(), paramValueWrapper.paramValue.clone());
  }

  private ParamValueWrapper(int id, ParamValue<?> paramValue) {
    this.id = id;
    this.paramValue = paramValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ParamValueWrapper that = (ParamValueWrapper) o;
    // Equality needs both the same id and equal values, and paramValue is dereferenced here, so it
    // must be non-null.
    return id == that.id &&
            paramValue.equals(that.paramValue);
  }

  public int getId() {
    return id;
  }

  public ParamValue<?> getParamValue() {
    return paramValue;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, paramValue);
  }
}

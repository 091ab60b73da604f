package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

/**
 * class that extends the ParamValue to provide implementation for Integer numeric values.
 * <p>
 * These params values can be used when the param type is Integer.
 * It extends the ParamValue abstract class.
 */
public class IntegerParamValue extends ParamValue<Long> {

  /**
   * Package-private constructor with default values.
   *
   * @see IntegerParamValue#IntegerParamValue(ParamFieldModel)
   * @see IntegerParamValue#IntegerParamValue(String, Long)
   */
  /*package*/ IntegerParamValue() { }

  /**
   * Constructor to build instance
   *
   * @param fieldModel field model instance, which provides references used by this param value.
   */
  public IntegerParamValue(ParamFieldModel fieldModel) {
    // Leaves value unset, so the param starts empty until a value is assigned.
    super(fieldModel);
  }

  /**
   * Constructor to build instance
   *
   * @param id id of the param
   * @param value value of this param instance
   */
  public IntegerParamValue(String id, Long value) {
    super(id);
    // A null value is allowed and makes isEmpty return true.
    this.value = value;

  }

  /**
   * Copy constructor used by {@link #clone()}.
   *
   * @param paramValue instance to copy
   */
  private IntegerParamValue(IntegerParamValue paramValue) {
    // Copying is left to the ParamValue copy constructor; a Long value can be shared because it is
    // immutable.
    super(paramValue);
  }

  @Override
  public ParamValue clone() {
    return new IntegerParamValue(this);
  }

  /**
   * This returns the type of report param value.
   *
   * @return type of report param
   */
  @Override
  public ParamValueType getType() {
    return ParamValueType.INTEGER;
  }

  /**
   * getValue method override to provide number type value
   *
   * @return Long type value, representing this param instance value.
   */
  @Override
  public Long getValue() {
    return value;
  }

  /**
   * Checks if the value is empty or not.
   *
   * @return true if the param value is empty
   */
  @Override
  public boolean isEmpty() {
    // Only null counts as empty; zero is a real value.
    return value == null;
  }

  /**
   * This returns the param value.
   *
   * @return string representation of param value
   */
  @Override
  public String toString() {
    // A null value prints as an empty string rather than "null".
    return value == null ? "" : value.toString();
  }
}

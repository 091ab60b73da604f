package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.math.BigDecimal;

import logging.Logger;

/**
 * Holds decimal value, such as 10.05.
 */
public class DecimalParamValue extends ParamValue<Double> {

  @SuppressWarnings("unused")
  DecimalParamValue() {
  }

  /**
   * @param paramId The param id for given decimal param.
   * @param value   The value that the paramId, decimal value is associated with.
   */
  public DecimalParamValue(String paramId, Double value) {
    super(paramId);
    this.value = value;
  }

  /**
   * @param source The paramFieldModel of decimal value param type. This constructor is used
   *               whenever Decimal Param object requires to be constructed.
   */
  public DecimalParamValue(ParamFieldModel source) {
    super(source);
  }

  /**
   * Create copy of {@link DecimalParamValue}
   *
   * @param paramValue The param value to copy
   */
  private DecimalParamValue(DecimalParamValue paramValue) {
    super(paramValue);
  }

  @Override
  public ParamValueType getType() {
    // Decimal params are reported as FLOAT.
    return ParamValueType.FLOAT;
  }

  @Override
  public boolean isEmpty() {
    return this.value == null;
  }

  @Override
  public Double getValue() {
    return this.value;
  }

  /**
   * Get the string representation of the double precision value; values above 9999999 are
   * written in plain notation.
   *
   * @return The String representation of double, or "" if the value is null or cannot be
   * formatted.
   */
  @SuppressWarnings("unused")
  private String getStandardDecimalFormatInString() {
    try {
      if (this.value == null) {
        return "";
      }
      // Up to 9999999 Double.toString is used, for example 10.05 prints as "10.05"; above that it
      // would switch to exponent notation, so BigDecimal.toPlainString prints 12345678.0 as
      // "12345678" instead.
      if (this.value <= 9999999) {
        return Double.toString(this.value);
      } else {
        // BigDecimal.valueOf throws NumberFormatException for NaN or infinity, and that case falls
        // through to "".
        BigDecimal bigVal = BigDecimal.valueOf(this.value);
        return bigVal.toPlainString();
      }
    } catch (NumberFormatException e) {
      Logger.e(e);
    }
    return "";
  }

  /**
   * @return String representation of the number with double precision, if number is null returns
   * ""
   */
  @Override
  public String toString() {
    // The null check repeats inside the helper; either way a null value prints as "".
    return this.value == null ? "" : this.getStandardDecimalFormatInString();
  }

  /**
   * Create and return copy of this decimal param value.
   *
   * @return The decimal param value that is clone.
   */
  @Override
  public ParamValue clone() {
    return new DecimalParamValue(this);
  }
}

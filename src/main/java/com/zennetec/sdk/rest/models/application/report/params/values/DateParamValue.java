package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds date param object as milliseconds since UNIX epoch. For
 * {@link Input.InputType#INLINE_DATE_TIME_PICKER} the time is formatted as well, otherwise the
 * date only.
 */
public class DateParamValue extends ParamValue<Long> {

  /**
   * This defaults to the date-only picker, so formatting shows no time unless the type is set
   * otherwise.
   */
  Input.InputType inputType = Input.InputType.INLINE_DATE_PICKER;

  @SuppressWarnings("unused")
  DateParamValue() {
  }

  /**
   * @param paramId   The param id for given Date Param.
   * @param time      The time in milliseconds since UNIX epoch representing the Date Time param
   *                  value; ignored unless positive.
   * @param inputType The input type deciding how the date is formatted.
   */
  @SuppressWarnings("WeakerAccess")
  public DateParamValue(String paramId, long time, Input.InputType inputType) {
    super(paramId);
    // Only a positive time is kept; zero or a negative time leaves the value null, and the param
    // then counts as empty.
    if (time > 0)
      this.value = time;
    this.inputType = inputType;
  }

  /**
   * @param source The paramFieldModel of date value param type, also giving the input type.
   */
  public DateParamValue(ParamFieldModel source) {
    super(source);
    // This needs both getInput() and its input type to be non-null, or the constructor throws.
    this.inputType = source.getInput().getInputType();
  }

  /**
   * @param source  The paramFieldModel of date value param type, also giving the input type.
   * @param timeVal The time in milliseconds since UNIX epoch; ignored unless positive.
   */
  @SuppressWarnings("WeakerAccess")
  public DateParamValue(ParamFieldModel source, long timeVal) {
    super(source);
    this.inputType = source.getInput().getInputType();
    if (timeVal > 0) {
      this.value = timeVal;
    }
  }

  /**
   * Create copy of {@link DateParamValue}
   *
   * @param paramValue The param value to copy
   */
  private DateParamValue(DateParamValue paramValue) {
    super(paramValue);
    this.inputType = paramValue.inputType;
  }

  @Override
  public ParamValueType getType() {
    return ParamValueType.DATE;
  }

  @SuppressWarnings("WeakerAccess")
  public void setInputType(Input.InputType inputType) {
    this.inputType = inputType;
  }

  @Override
  public boolean isEmpty() {
    return this.value == null;
  }

  public Long getTime() {
    return value;
  }

  public void setTime(long time) {
    // Unlike the constructors, this stores any time, including zero or a negative time.
    this.value = time;
  }

  public String getDateInUTC() {
    if (value == null)
      return "";
    Date date = new Date(this.value);
    DateFormat formatter;
    if (inputType == Input.InputType.INLINE_DATE_TIME_PICKER) {
      formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    } else {
      formatter = DateFormat.getDateInstance();
    }
    // format in UTC instead of the local time zone
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    return formatter.format(date);
  }

  /**
   * Formats the date in the local time zone. For {@link Input.InputType#INLINE_DATE_TIME_PICKER}
   * both date and time are yielded, otherwise the date only.
   *
   * @return string representation of the date or empty string if no value is set.
   */
  @Override
  public String toString() {
    if (value == null)
      return "";
    Date date = new Date(this.value);
    DateFormat formatter;
    if (inputType == Input.InputType.INLINE_DATE_TIME_PICKER) {
      // The date-time picker shows a medium date and a short time; every other input type,
      // including null, gets the default date-only format.
      formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    } else {
      formatter = DateFormat.getDateInstance();
    }
    return formatter.format(date);
  }

  /**
   * Create and return copy of this Date param value.
   *
   * @return The Date param value that is clone.
   */
  @Override
  public ParamValue clone() {
    return new DateParamValue(this);
  }
}

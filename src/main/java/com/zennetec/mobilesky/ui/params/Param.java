/*
 * Pairs a report param field model with its current value and UI state flags for loading, active,
 * mandatory and camera icon. The public constructor takes the mandatory flag from the field.
 * create builds a detached copy from a field/value pair, and clone copies an existing Param.
 * Equality and hashing cover the field, the value and three flags, but not the camera icon.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.databinding.ObservableBoolean;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.Objects;

import app.support.Identifiable;

/** Represents a param field and its value. */
public class Param implements Identifiable {

  /**
   * Observable, so bound views update when setIsCameraIconShown changes it; excluded from equals,
   * hashCode and clone.
   */
  ObservableBoolean isCameraIconShown = new ObservableBoolean(false);
  ParamFieldModel paramField;
  ParamValue<?> paramValue;
  /**
   * Defaults: not mandatory, not loading, active.
   */
  boolean isMandatory, isLoading = false, isActive = true;

  //empty constructor needed for parceler
  public Param() {
  }

  /**
   * paramField must be non-null because its isMandatory() is read here; loading starts as false.
   */
  public Param(ParamFieldModel paramField, ParamValue<?> paramValue) {
    this(paramField, paramValue, paramField.isMandatory(), false);
  }

  private Param(ParamFieldModel paramField,
      ParamValue<?> paramValue,
      boolean isMandatory,
      boolean isLoading) {
    this.paramField = paramField;
    this.paramValue = paramValue;
    this.isMandatory = isMandatory;
    this.isLoading = isLoading;
  }

  /**
   * Creates a cloned Param object from simple field/value pair objects.
   * Use this method to create temporary param objects without manually
   * cloning the fields/values.
   */
  public static Param create(ParamFieldModel paramField, ParamValue<?> paramValue) {
    // The field is always cloned, so a null paramField throws here.
    ParamFieldModel clonedField = paramField.clone();
    ParamValue<?> clonedValue = paramValue == null ? null : paramValue.clone();

    //don't clone value if it's a multiparam
    if (paramField.isMultiEntry()) {
      //Special treatment for multi param
      if (clonedValue != null) {
        // The cloned value is replaced with a new MultiEntryParamValue built from the original
        // field; a null value stays null.
        clonedValue = new MultiEntryParamValue(paramField);
      }
    }
    return new Param(clonedField, clonedValue);
  }

  /** Get the id of the param value (field). */
  @Override
  public String getId() {
    // Throws if paramField is null, as it is after the no-arg constructor until parceling fills
    // it.
    return paramField.getId();
  }

  public ParamFieldModel getParamField() {
    return paramField;
  }

  public ParamValue<?> getParamValue() {
    return paramValue;
  }

  public boolean isActive() {
    return isActive;
  }

  /** Check to see if this parma value is empty. */
  public boolean isEmpty() {
    return paramValue == null || paramValue.isEmpty();
  }

  public boolean isLoading() {
    return isLoading;
  }

  public boolean isMandatory() {
    return isMandatory;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  public void setIsCameraIconShown(boolean isCameraIconShown) {
    this.isCameraIconShown.set(isCameraIconShown);
  }

  public void setLoading(boolean loading) {
    isLoading = loading;
  }

  public void setMandatory(boolean mandatory) {
    isMandatory = mandatory;
  }

  public void setParamValue(ParamValue paramValue) {
    this.paramValue = paramValue;
  }

  @Override
  public String toString() {
    return paramValue != null ? paramValue.toString() : "";
  }

  /**
   * The field model is shared, not cloned, while a non-null value is cloned; the camera-icon flag
   * resets to false in the copy.
   */
  @Override
  public Param clone() {
    Param param = new Param();
    param.paramField = paramField;
    if (paramValue != null) {
      param.paramValue = paramValue.clone();
    }
    param.isMandatory = isMandatory;
    param.isLoading = isLoading;
    param.isActive = isActive;
    return param;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Param param = (Param) o;
    return isMandatory == param.isMandatory
        && isLoading == param.isLoading
        && isActive == param.isActive
        && Objects.equals(paramField, param.paramField)
        && Objects.equals(paramValue, param.paramValue);
  }

  @Override
  public int hashCode() {

    // Uses the same five fields as equals, so the hash changes whenever a setter changes one of
    // them.
    return Objects.hash(paramField, paramValue, isMandatory, isLoading, isActive);
  }
}

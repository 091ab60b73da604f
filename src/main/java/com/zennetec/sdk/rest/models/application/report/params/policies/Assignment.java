/*
 * Holds one rule for a field's mandatory or visible flag: which trigger value it applies to, which
 * property it changes, and the value to set. Gson fills the fields from the keys TriggerValue,
 * Property and Value, and they are package-private so Assignment$$Parcelable can set them
 * directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * This is a data model for a modification being made to a visible/mandatory state on a field
 */
public class Assignment {
  @SerializedName("TriggerValue")
  boolean triggerValue;

  @SerializedName("Property")
  PropertyType propertyType;

  @SerializedName("Value")
  boolean propertyValue;

  public Assignment(final boolean triggerValue, final PropertyType propertyType,
      final boolean propertyValue) {
    this.triggerValue = triggerValue;
    this.propertyType = propertyType;
    this.propertyValue = propertyValue;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;

    // getClass rather than instanceof means a subclass instance never equals an Assignment.
    if ((o == null) || (this.getClass() != o.getClass()))
      return false;

    Assignment that = (Assignment) o;

    return triggerValue == that.triggerValue &&
        propertyValue == that.propertyValue &&
        propertyType == that.propertyType;
  }

  public PropertyType getPropertyType() {
    return this.propertyType;
  }

  @Override public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(triggerValue, propertyType, propertyValue);
  }

  public boolean isPropertyValue() {
    return this.propertyValue;
  }

  public boolean isTriggerValue() {
    return this.triggerValue;
  }

  /**
   * Needed by Assignment$$Parcelable.read, which creates an empty instance and then fills its
   * fields.
   */
  public Assignment() {}

  /**
   * Gson maps these by constant name unless told otherwise, so the JSON strings must read exactly
   * Mandatory or Visible.
   */
  public enum PropertyType {
    Mandatory,
    Visible
  }
}

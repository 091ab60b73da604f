/*
 * Binds a field, by its FieldId, to the list of Assignments that change its mandatory or visible
 * state. Gson populates it from JSON, and PolicyAction$$Parcelable sets its package-private fields
 * directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * This class is a representation of a set of field modifications (assignments) on a field
 */
public class PolicyAction {
  @SerializedName("FieldId")
  String fieldId;

  @SerializedName("Assignments")
  List<Assignment> assignments;

  public PolicyAction(final String fieldId, final List<Assignment> assignments) {
    this.fieldId = fieldId;
    this.assignments = assignments;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;

    if ((o == null) || (this.getClass() != o.getClass()))
      return false;

    PolicyAction that = (PolicyAction) o;

    // Objects.equals treats two null fields as equal, and list equality compares the Assignments
    // in order.
    return Objects.equals(this.fieldId, that.fieldId) &&
        Objects.equals(this.assignments, that.assignments);
  }

  public List<Assignment> getAssignments() {
    return this.assignments;
  }

  public String getFieldId() {
    return this.fieldId;
  }

  @Override public int hashCode() {
    // Built from the same two fields as equals.
    return Objects.hash(this.fieldId, this.assignments);
  }

  /**
   * Used by PolicyAction$$Parcelable.read to create the object before filling its fields.
   */
  public PolicyAction() {}
}

/*
 * Pairs a Statement with the PolicyActions to apply when it holds, as read by Gson from the
 * Statement and PolicyActions keys. PolicyModel$$Parcelable writes and reads the package-private
 * fields directly and hands the Statement to its own converter.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * This class represents a policy model.
 * The model states when (statement), the policy execution will perform the specified PolicyActions
 */
public class PolicyModel {
  @SerializedName("Statement")
  Statement statement;

  @SerializedName("PolicyActions")
  List<PolicyAction> policyActions;

  public PolicyModel(final Statement statement, final List<PolicyAction> policyActions) {
    this.statement = statement;
    this.policyActions = policyActions;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;

    if ((o == null) || (this.getClass() != o.getClass()))
      return false;

    PolicyModel that = (PolicyModel) o;

    // Equality depends on Statement's own equals and on the actions matching element by element in
    // order; a null field matches only null.
    return Objects.equals(this.statement, that.statement) &&
        Objects.equals(this.policyActions, that.policyActions);
  }

  public List<PolicyAction> getPolicyActions() {
    return this.policyActions;
  }

  public Statement getStatement() {
    return this.statement;
  }

  @Override public int hashCode() {
    // Uses the same fields as equals, so equal models hash alike.
    return Objects.hash(this.statement, this.policyActions);
  }

  /**
   * Lets PolicyModel$$Parcelable.read create an empty model to fill.
   */
  public PolicyModel() {}
}

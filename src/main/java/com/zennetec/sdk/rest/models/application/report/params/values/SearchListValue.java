/*
 * Holds the set of item ids for a search-list value, mapped to the JSON key "ItemIds" through
 * Gson's @SerializedName. Equality and hashing depend on that set alone.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.Set;

public class SearchListValue {

  /**
   * The converter's list parsing checks for this same "ItemIds" key to choose the grouped list
   * class.
   */
  @SerializedName("ItemIds")
  public Set<String> itemIds;

  public SearchListValue() {

  }

  public SearchListValue(Set<String> itemIds) {
    this.itemIds = itemIds;
  }

  /**
   * The given set is stored as is, so later changes to the caller's set show through.
   */
  static public SearchListValue create(Set<String> itemIds) {
    return new SearchListValue(itemIds);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SearchListValue that = (SearchListValue) o;
    // Uses Set equality, so element order does not matter, and two null sets are equal.
    return Objects.equals(itemIds, that.itemIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(itemIds);
  }
}

/*
 * Single search-list parameter value whose payload is one SearchListValue holding a set of item
 * ids. It reports SEARCH_LIST as its type.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

public class SearchListArrayParamValue extends ParamValue<SearchListValue> {

  /**
   * Used by the parcel reader in this package, which assigns every field directly.
   */
  SearchListArrayParamValue() {

  }

  @Override
  public ParamValueType getType() {
    return ParamValueType.SEARCH_LIST;
  }

  @Override
  public boolean isEmpty() {
    // Empty only when no SearchListValue is set; a SearchListValue with a null or empty id set
    // still counts as not empty.
    return value == null;
  }

  @Override
  public String toString() {
    // A null value renders as the empty string.
    return value == null ? "" : value.toString();
  }

  public SearchListArrayParamValue(ParamFieldModel paramFieldModel, SearchListValue value) {
    super(paramFieldModel);
    this.value = value;
  }

  @Override
  public SearchListArrayParamValue clone() {
    // Copying is delegated to the ParamValue copy constructor, so what a clone shares with its
    // source is decided there.
    return new SearchListArrayParamValue(this);
  }

  public SearchListArrayParamValue(ParamFieldModel paramFieldModel, SearchListValue value, String displayValue) {
    this(paramFieldModel, value);
    this.displayValue = displayValue;
  }

  private SearchListArrayParamValue(SearchListArrayParamValue paramValue) {
    super(paramValue);
  }
}

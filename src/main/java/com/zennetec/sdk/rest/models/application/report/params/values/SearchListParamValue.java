/*
 * List parameter value that keeps all ListParamValue state and behaviour but reports SEARCH_LIST
 * as its type. clone goes through a private copy constructor, so the copy keeps this subclass.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.List;

public class SearchListParamValue extends ListParamValue {

  @Override
  public ParamValueType getType() {
    return ParamValueType.SEARCH_LIST;
  }

  /**
   * Used by the parcel reader, which assigns fields directly.
   */
  public SearchListParamValue() {

  }

  @Override
  public ParamValue clone() {
    return new SearchListParamValue(this);
  }

  public SearchListParamValue(ParamFieldModel paramFieldModel, List<ParamListItem> list) {
    super(paramFieldModel, list);
  }

  private SearchListParamValue(SearchListParamValue paramValue) {
    super(paramValue);
  }
}

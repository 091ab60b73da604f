/*
 * Collects ParamValue objects by id through chained add calls, each returning the same builder,
 * and returns the accumulated list from build.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to build parameters.
 */
public class ParamValuesBuilder {

  private List<ParamValue<?>> values = new ArrayList<>();

  public ParamValuesBuilder addBoolean(String id, boolean value) {
    values.add(new BooleanParamValue(id, value));
    return this;
  }

  public ParamValuesBuilder addString(String id, String value) {
    values.add(new StringParamValue(id, value));
    return this;
  }

  /**
   * Returns the internal list itself rather than a copy, so values added after build also appear
   * in it.
   */
  public List<ParamValue<?>> build() {
    return values;
  }
}

/*
 * Fixed set of metric categories, each carrying the lowercase string key that getCatStr returns.
 */
package com.zennetec.sdk;

public enum MetricCategory {
  GCF_DATA_ACCESS("data_access"),
  GCF_API("api"),
  GCF_CUSTOM_METRIC("custom_metric"),
  GCF_SEARCH("search");

  private final String catStr;

  MetricCategory(String str) {
    catStr = str;
  }

  public final String getCatStr() {
    return catStr;
  }
}

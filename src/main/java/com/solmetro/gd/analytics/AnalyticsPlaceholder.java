/*
 * Declares a public class with no fields, constructors or methods in this package.
 */
package com.solmetro.gd.analytics;

public class AnalyticsPlaceholder {
}

/*
 * An empty public class with no fields, methods or constructors.
 */
package com.solmetro.gd.analyticsdata;

public class ReservedTypeTwo {
}

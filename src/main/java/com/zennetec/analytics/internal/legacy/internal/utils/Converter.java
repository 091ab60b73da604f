/*
 * Generic single-method contract for turning a From value into a To.
 */
package com.zennetec.analytics.internal.legacy.internal.utils;

public interface Converter<From, To> {
    To convert(From from);
}

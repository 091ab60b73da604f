/*
 * Pairs a nullable Integer priority with a name.
 */
package com.zennetec.analytics;

final class TaggedValue {
  Integer priority;
  String name;
}

/*
 * Package-private class with no members, so it can be named as a type only within this package.
 */
package com.zennetec.analytics.internal.legacy;

final class JsBridge {
}

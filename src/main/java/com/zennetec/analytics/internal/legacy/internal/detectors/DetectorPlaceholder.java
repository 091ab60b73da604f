/*
 * An empty final class that declares no fields or methods.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

final class DetectorPlaceholder {
}

/*
 * Sets the view model's package-private trace logger on an existing instance; the factory calls
 * this after construction.
 */
package app.map;

import app.performance.PerformanceTraceLogger;

import dagger.MembersInjector;

public abstract class MapViewModel_MembersInjector implements MembersInjector<MapViewModel> {

    public static void injectPerformanceTraceLogger(MapViewModel instance, PerformanceTraceLogger performanceTraceLogger) {
        instance.performanceTraceLogger = performanceTraceLogger;
    }
}

/*
 * Names three navigation stages in declared order: destination overview, route overview,
 * navigation started.
 */
package app.indoor;

public enum NavigationStage {
    DESTINATION_OVERVIEW,
    ROUTE_OVERVIEW,
    NAVIGATION_STARTED
}

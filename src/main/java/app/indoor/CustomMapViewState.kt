/*
 * Pairs the current navigation stage with whether accessibility mode is on.
 */
package app.indoor

data class CustomMapViewState(val customMapMode: NavigationStage,
                              val accessibility: Boolean)

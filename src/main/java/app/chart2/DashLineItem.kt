/*
 * Holds a width and a space value as a pair that is compared by value.
 */
package app.chart2

data class DashLineItem(val width: Float, val space: Float)

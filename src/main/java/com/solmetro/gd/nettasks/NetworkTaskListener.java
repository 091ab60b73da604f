/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.solmetro.gd.nettasks;

public interface NetworkTaskListener {
}

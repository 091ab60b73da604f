/*
 * Declares a public interface with no methods, so implementing it requires nothing.
 */
package com.solmetro.gd.results;

public interface StatusListener {

	
}

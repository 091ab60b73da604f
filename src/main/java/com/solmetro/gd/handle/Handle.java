/*
 * Declares no methods, so implementing it imposes nothing on a class.
 */
package com.solmetro.gd.handle;

public interface Handle {
	
}

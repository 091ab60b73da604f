/*
 * Callback contract that receives separate enabled and visible boolean flags.
 */
package com.solmetro.gd.handle;

public interface StateListener {
	void setEnabled(boolean state);
	void setVisible(boolean state);
}

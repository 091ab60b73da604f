package com.zennetec.analytics.internal.legacy.internal.utils;

/**
 * This is a representation of a runnable with no parameters.
 */
public interface Action {
	void run();
}

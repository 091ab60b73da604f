package com.solmetro.gd.handle;

public class HandleFactory {

	/**
	 * Never caches, so handles from two calls are always distinct objects.
	 */
	public Handle createHandle(){
		// a new instance on every call
		return new DefaultHandle();
	}
	
}

/*
 * Creates its instance lazily on the first getInstance call and caches it.
 */
package com.solmetro.gd.state;

public final class InstanceHolder {

	private static InstanceHolder instance;
	
	/**
	 * Private, so only getInstance constructs it.
	 */
	private InstanceHolder(){
		
	}
	
	public static InstanceHolder getInstance(){
		if(instance == null){
			instance = new InstanceHolder();
		}
		return instance;
	}
	
}

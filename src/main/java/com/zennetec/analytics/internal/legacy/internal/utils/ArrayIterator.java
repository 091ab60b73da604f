package com.zennetec.analytics.internal.legacy.internal.utils;

import java.util.Iterator;

/**
 * An iterator over an array, with no bound checks in next().
 */
final class ArrayIterator implements Iterator {
	final Object[] a;
	private int at;
	
	ArrayIterator(Object[] a) {
		this.a = a;
		at = 0;
	}
	
	@Override
	public boolean hasNext() {
		return at < a.length;
	}
	
	@Override
	public Object next() {
		return a[at++];
	}
}

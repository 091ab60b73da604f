/*
 * Message holding either a type, a target and a data payload, or an update event with an optional
 * target. Its constructors are package-private, so only classes in this package can create one.
 */
package com.solmetro.gd.ndkproxy.ui.event;

import com.solmetro.gd.ndkproxy.ui.data.base.BBDUIObject;

public class BBDUIObjectMsg {
	private BBDUIMessageType mType;
	private BBDUIObject mTarget;
	private BBDUIUpdateEvent mEvent;
	private Object mData;
	
	BBDUIObjectMsg(BBDUIObject target, BBDUIMessageType type, Object data) {
		mTarget = target;
		mType = type;
		mData = data;	
		
	}	
	
	public Object getData() {
		return mData;
	}
	
	public BBDUIObject getTarget() {		
		return mTarget;
	}
	
	public BBDUIMessageType getType() {
		return mType;
	}
	
	/**
	 * Null for messages built with the type constructor; for the same reason, getType and getData
	 * return null on messages built from an event.
	 */
	public BBDUIUpdateEvent getUpdateEvent() {
		return mEvent;
	}
	
	BBDUIObjectMsg(BBDUIObject target, BBDUIUpdateEvent evt) {
		mTarget = target;
		mEvent = evt;		
		
	}
	
	BBDUIObjectMsg(BBDUIUpdateEvent evt) {
		mEvent = evt;
	}
}

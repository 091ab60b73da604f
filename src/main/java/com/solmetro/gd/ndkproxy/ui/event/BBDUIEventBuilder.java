/*
 * Fluent builder around a single BBDUIUpdateEvent of the given type, setting an acknowledge
 * callback, text, title and success flag before build returns it.
 */
package com.solmetro.gd.ndkproxy.ui.event;

public class BBDUIEventBuilder {
	private BBDUIUpdateEvent mEvent = null;
	
	public BBDUIEventBuilder(UIEventType eventType) {
		mEvent = new BBDUIUpdateEvent(eventType);
	}
	
	public BBDUIEventBuilder addAcknowledge(Runnable acknowledgeCb) {
		mEvent.setAcknowledgeCb(acknowledgeCb);
		
		return this;
	}	
	
	public BBDUIEventBuilder addText(String text) {
		mEvent.setText(text);		
		
		return this;
	}
	
	public BBDUIEventBuilder addTitle(String title) {
		mEvent.setTitle(title);
		
		return this;
	}
	
	/**
	 * Always returns the one event created in the constructor, so repeated builds share and mutate
	 * the same object.
	 */
	public BBDUIUpdateEvent build() {
		return mEvent;
	}
	
	public BBDUIEventBuilder successful(boolean successful) {
		mEvent.setSuccessful(successful);
		
		return this;		
	}
}

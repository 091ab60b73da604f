/*
 * Holds one bridge message: its action, JSON options, and callback context and name; the
 * constructor leaves the last two null, and toString prints NULL for each unset field.
 */
package com.zennetec.velvirex;

import com.google.gson.JsonObject;

public class VelvirexMessage {
	/**
	 * Full action such as com.zennetec.velvirex.camera.getBarcode; VelvirexPlugin strips the
	 * identifier prefix before routing.
	 */
	String action;
	JsonObject options;
	JsonObject callbackContext;
	String callbackName;

	public VelvirexMessage(String action, JsonObject options) {
		this.action = action;
		this.options = options;
	}

	public String getAction() { return action; }
	public JsonObject getCallbackContext() {
		return callbackContext;
	}

	public String getCallbackName() {
		return callbackName;
	}

	public JsonObject getOptions() {
		return options;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "callbackName: " + ((callbackName == null) ? "NULL" : callbackName) +
				"; callbackContext: " + ((callbackContext == null) ? "NULL" : callbackContext) +
				"; options: " + ((options == null) ? "NULL" : options.toString());
	}
}

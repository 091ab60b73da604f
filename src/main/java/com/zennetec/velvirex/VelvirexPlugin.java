package com.zennetec.velvirex;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import logging.Logger;

/**
 * Contract between plugins and the bridge.
 *
 * A {@link VelvirexPlugin} will receive messages from the bridge (see {@link #handleMessage}).
 */
public abstract class VelvirexPlugin {
	/**
	 * The identifier to differentiate between this VelvirexPlugin and others.
	 *
	 * @return The plugin's identifier.
	 */
	public abstract String getIdentifier();

	/**
	 * @return The list of plugin actions that can be called from the bridge.
	 */
	protected abstract String[] getActions();

	/**
	 * @return The list of action names qualified with the plugin identifier. (internal usage only)
	 */
	Set<String> getActionsFull() {
		// The set is sized to the action count. Duplicate actions collapse into one entry.
		Set<String> actions = new HashSet<>(getActions().length);
		for (String action : getActions()) {
			// Example: identifier "com.zennetec.velvirex.camera" with action "getBarcode" gives
			// "com.zennetec.velvirex.camera.getBarcode".
			actions.add(getIdentifier() + "." + action);
		}

		return actions;
	}

	/**
	 * Handler for messages sent to this plugin from the bridge.
	 *
	 * @param action The name of the action to be performed. Implementations should use
	 *               this to route message handling.
	 * @param message The message to handle.
	 * @param bridge The associated bridge. Plugins can use the bridge to perform
	 *               desired actions.
	 * @return true if the callback script should be executed
	 */
	abstract boolean handleMessage(final String action, final VelvirexMessage message, final VelvirexBridge bridge);

	/**
	 * Optional handler for Activity result.
	 * @return true if the result was handled by this plugin
	 */
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, VelvirexBridge bridge) {
       // Returns false by default, so plugins that don't override this never claim an activity
       // result.
       return false;
    }

	private void runOnUiThread(Runnable runnable) {
		// A new main-looper Handler is made per post. The runnable runs later and never on the
		// caller's stack.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
	}

	/**
	 * Convert message.getAction from bridge format (abcd.getAction) to internal plugin format (getAction).
	 * Call handleMessage on the UI thread and then run the callback script if it returned true.
	 */
	void handleMessage(VelvirexMessage message, VelvirexBridge bridge) {

		if (message == null) {
			Logger.d("Null velvirex message");
		} else {
			String action = message.getAction();
			if (action == null) {
				Logger.d("Null velvirex action");
			} else {
				// replaceFirst takes a regex, so each "." in the identifier matches any character.
				// Only the first match is removed. An action that has no prefix passes through
				// unchanged.
				final String internalAction = action.replaceFirst(this.getIdentifier() + ".", "");
				// Plugins always run on the UI thread, so a caller on another thread returns
				// before the action is handled.
				runOnUiThread(() -> {
					if (handleMessage(internalAction, message, bridge)) {
						// DO CALLBACK
						bridge.executeCallbackScript(message, null);
					}
				});
			}
		}
	}
}

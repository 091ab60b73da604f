/*
 * Supplies a status listener that discards every event; the owner argument is accepted but not
 * kept.
 */
package com.solmetro.gd.sra;

import com.solmetro.gd.status.StatusListener;

// Ignores all status updates.
class NoOpStatusListener implements StatusListener {

	NoOpStatusListener(SraManager owner) {
	}

	@Override
	public void onStatusChanged(boolean enabled, int code, String description) {
	}
}

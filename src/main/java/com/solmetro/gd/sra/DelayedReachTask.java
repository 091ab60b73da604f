/*
 * Runnable that sends a stored context entry's JSON payload as a REACH request through the
 * SraManager and passes the same callback along.
 */
package com.solmetro.gd.sra;

import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.nettasks.ResponseCallback;
import com.solmetro.gd.sra.ReachData.ReachContext.ContextEntry;

import org.json.JSONObject;

class DelayedReachTask implements Runnable {

	final SraManager manager;
	final ContextEntry response;
	final ResponseCallback callback;

	DelayedReachTask(SraManager manager, ContextEntry response, ResponseCallback callback) {
		this.manager = manager;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The log text speaks of a three-second delay, but run itself does not wait, so the timing
		// depends entirely on how the task is scheduled.
		AnalyticsLog.logInfo(manager.owner, "[SRA] Calling REACH after [3] seconds delay.");
		// The payload is passed on as it is, and a null payload reaches sendReachRequest
		// unchanged.
		JSONObject request = this.response.getPayload();
		manager.sendReachRequest(request, callback);
	}
}

/*
 * Completion that runs after the crash PayloadBroadcast is dispatched. It builds an explicit
 * Intent for CrashHandler and attaches the session's ConfigKey scope and name plus
 * SNAnalytics.BaseURL as extras. It then sends the Intent with the application's sendBroadcast.
 */
package com.zennetec.analytics.internal.layers.detection;

import android.app.Application;
import android.content.Intent;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.layers.network.CrashHandler;
import com.zennetec.analytics.internal.legacy.internal.utils.ArrayUtils;
import com.zennetec.analytics.internal.utils.broadcasts.Completion;
import com.zennetec.analytics.internal.utils.concurrency.AsyncResult;

final class CrashIntentTask extends Completion {
	final CrashDetector detector;
	final SessionStateRequestBroadcast event;

	CrashIntentTask(CrashDetector detector, SessionStateRequestBroadcast event) {
		this.detector = detector;
		this.event = event;
	}

	@Override
	public void onFinish() {
		Logger.debug(ArrayUtils.decode(""),AsyncResult.decode(""));
		Application app = AnalyticsContext.getApplication();
		Intent i = new Intent(app, CrashHandler.class);
		// Requires the event's session, its SDK and the key to be non-null. Any null throws
		// NullPointerException inside onFinish.
		ConfigKey key = event.getSession().getSdk().getKey();

		i.putExtra(ArrayUtils.decode(""), key.scope);
		i.putExtra(AsyncResult.decode(""), key.name);
		i.putExtra(ArrayUtils.decode(""), SNAnalytics.BaseURL);

		app.sendBroadcast(i);
	}
}

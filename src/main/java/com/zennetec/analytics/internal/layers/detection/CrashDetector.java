/*
 * Makes itself the process-wide default uncaught-exception handler while started and restores the
 * previous handler when stopped. On a crash it logs the throwable and wraps it in a CrashReport.
 * If a sticky SessionStateRequestBroadcast exists, it publishes a tracked PayloadBroadcast whose
 * CrashIntentTask completion sends a broadcast to CrashHandler. Finally it passes the exception to
 * the handler it replaced.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.CallerTracker;
import com.zennetec.analytics.CrashReport;
import com.zennetec.analytics.SNAnalyticsNativeExtensions;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.TextCatalog;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * Listens for uncaught exceptions and publishes them out
 */
public final class CrashDetector extends ActivatableComponent implements UncaughtExceptionHandler {
	/**
	 * The handler that was the default before installHandler ran. It may be null, and then
	 * uncaughtException forwards nothing.
	 */
	private UncaughtExceptionHandler defaultHandler;

	public CrashDetector(EventBus bus) {
		super(bus);
	}

	private void restoreDefaultHandler() {
		try {
			UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			// Restores only while this instance is still the default. A handler installed later by
			// other code is left in place.
			if(handler == this) {
				Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
			}
		} catch(Throwable e) {
			SdkLogger.logError(e, TextCatalog.decode(""));
		}
	}

	private void installHandler() {
		try {
			UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			// Skipping when already installed keeps a second start from saving this instance as
			// defaultHandler, which would make uncaughtException call itself without end.
			if(handler != this) {
				defaultHandler = handler;
				Thread.setDefaultUncaughtExceptionHandler(this);
			}
		} catch(Throwable e) {
			SdkLogger.logError(e, BaseComponent.unscramble(""));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		restoreDefaultHandler();
	}

	@Override
	protected void onStart() {
		super.onStart();
		CallerTracker.listener = this;
		installHandler();
		SNAnalyticsNativeExtensions.loadNativeLibrary();
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Failures while reporting are caught and logged, so the replaced handler still receives
		// the original exception.
		try {
			SdkLogger.logError(e, BaseComponent.unscramble(""));
			reportCrash(new CrashReport(e));
		} catch(Throwable ue) {
			SdkLogger.logError(ue, TextCatalog.decode(""));
		}
		UncaughtExceptionHandler handler = defaultHandler;
		if(handler != null) {
			handler.uncaughtException(t, e);
		}
	}

	/**
	 * Reports the crash so that the crash handler can be invoked
	 * @param report the crash payload
	 */
	public void reportCrash(CrashReport report) {
		// With no sticky session state, nothing is published and the crash broadcast is never
		// sent.
		SessionStateRequestBroadcast broadcast = broadcastBus.getStickyEvent(SessionStateRequestBroadcast.class);
		if(broadcast != null) {
			PayloadBroadcast crashPayload = new PayloadBroadcast(report);
			publishTracked(crashPayload, new CrashIntentTask(this, broadcast));
		}
	}
}

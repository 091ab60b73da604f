/*
 * Uncaught exception handler installed by registerLifecycleEvents. When
 * com.solmetro.gd.lrhcy.kwb.iqkvl() returns true, it adds the current time in milliseconds, as a
 * string, under "crashArray" in pre-unlock storage. It then clears the singleton's crash flags,
 * restores the saved default handler, unregisters the screen and timezone receivers, and passes
 * the thread and exception on to the saved handler.
 */
package com.garrobex.analytics.analyticsengine;

import com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage.BISPreUnlockStorageManager;
import com.solmetro.gd.analytics.una;
import com.solmetro.gd.lrhcy.kwb;

class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	final BlackberryAnalyticsCommon analytics;

	CrashReportHandler(BlackberryAnalyticsCommon analytics) {
		this.analytics = analytics;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		if (kwb.iqkvl()) {
			Long currentTimeStamp = System.currentTimeMillis();
			BISPreUnlockStorageManager secureStorage = ServiceLocator.getPreUnlockStorage();
			secureStorage.addCrash("crashArray", Long.toString(currentTimeStamp));
		}
		analytics.crashReported = false;
		analytics.crashHandlerRegistered = false;
		// The saved handler is restored before the call below, so any later uncaught exception
		// goes straight to it instead of back here.
		Thread.setDefaultUncaughtExceptionHandler(analytics.defaultCrashHandler);
		if (analytics.crashHandlerRegistered)
			una.mlzs(BlackberryAnalyticsCommon.logTag, "Unregister for Crash Events.");
		BlackberryAnalyticsCommon.getInstance().unregisterScreenReceiver();
		BlackberryAnalyticsCommon.getInstance().unregisterTimezoneReceiver();
		BlackberryAnalyticsCommon.getInstance().defaultCrashHandler.uncaughtException(thread, exception);
	}

}

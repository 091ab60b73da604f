/*
 * Schedules a one-shot wall-clock alarm that refreshes the impersonation session after a period of
 * inactivity. Scheduling and cancelling share one listener instance, so cancel can target the
 * alarm set earlier.
 */
package impersonation

import android.app.AlarmManager
import app.support.Clock
import impersonation2.ImpersonationManager
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import java.text.DateFormat
import javax.inject.Provider

class ImpersonationTimeoutAlarm(private val alarmManager: AlarmManager,
                                val impersonationRepository: Provider<ImpersonationManager>,
                                private val currentTimeProvider: Clock) {

    private val alarmListener = AlarmManager.OnAlarmListener {
        Logger.debug("Impersonation inactivity alarm triggered. Attempting to refresh impersonation")
        impersonationRepository.get().refreshImpersonationIfNeeded().subscribeBy(
            { Logger.error(it) },
            { Logger.debug("Impersonation session refreshed") })
    }

    fun scheduleInactivityAlarm(inactivityTimeoutMinutes: Int?) {
        cancelInactivityAlarm()

        // Minutes become milliseconds, e.g. 15 gives 900000; null falls back to 30 minutes,
        // 1800000 ms.
        val inactivityTimeoutMillis = inactivityTimeoutMinutes?.times(60 * 1000) ?: 30 * 60 * 1000
        val timeInFutureMillis = currentTimeProvider.now() + inactivityTimeoutMillis

        val formattedTime = DateFormat.getDateTimeInstance().format(timeInFutureMillis)
        Logger.debug("Setting impersonation inactivity alarm for %s", formattedTime)

        // RTC uses wall-clock time and does not wake the device; the refresh result is only logged
        // by the listener.
        alarmManager.setExact(AlarmManager.RTC, timeInFutureMillis, "tag", alarmListener, null)
    }

    fun cancelInactivityAlarm() {
        Logger.debug("Cancelling impersonation inactivity alarm")
        alarmManager.cancel(alarmListener)
    }

}

/*
 * Works out when the download cache expiry check should fire and registers that time as an exact
 * wake-up alarm. The target time is a schedule's start minus the offline manager's reminder
 * offset. scheduleAlarmForCurrentSchedule starts from findNextSchedule and falls back to
 * findUpcomingSchedule once that time has passed, while scheduleNextAlarm goes straight to the
 * upcoming schedule. scheduleAlarm and cancelAlarm build the PendingIntent from the same receiver
 * class and request code, so the cancel matches the alarm that was set.
 */
package app.offline

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import schedule.ScheduleManager
import javax.inject.Provider

/**
 * Schedules the alarm that triggers the download cache expiry check, based on the
 * start time of an [AgentDailySchedule].
 */
class CacheExpiryAlarmScheduler(
    private val context: Application,
    private val alarmManager: AlarmManager,
    private val agentScheduleRepositoryProvider: Provider<ScheduleManager>,
    private val offlineRepositoryProvider: Provider<OfflineManager>
) {

    /**
     * Capture timestamp of the [AgentDailySchedule]'s start time - [OfflineManager.reminderOffsetMillis].
     * Returns 0 when there is no such schedule.
     */
    private fun getTimestampForAlarm(): Long {
        val offlineRepository = offlineRepositoryProvider.get()

        val activeSchedule = agentScheduleRepositoryProvider.get()?.findNextSchedule()
        val activeScheduleTS = activeSchedule?.start?.time ?: 0L
        // Moves the alarm earlier by the reminder offset: a 10:00 start with a 15-minute offset
        // gives 9:45. A null offline manager leaves the offset at 0.
        val activeScheduleWithOffsetTS = activeScheduleTS - (offlineRepository?.reminderOffsetMillis ?: 0L)
        timber.log.Timber.i("getTimestampForAlarm calc: %s", activeScheduleWithOffsetTS)

        return when {
            // With no schedule this returns 0 and does not fall back, so scheduleAlarm then sets
            // nothing.
            activeScheduleTS == 0L -> 0L
            // If 9:45 is already past but the schedule exists, the upcoming schedule is used
            // instead.
            activeScheduleWithOffsetTS > System.currentTimeMillis() -> activeScheduleWithOffsetTS
            else -> getTimestampForAgentNextSchedule()
        }
    }

    /**
     * Capture timestamp of the next [AgentDailySchedule]'s start time - [OfflineManager.reminderOffsetMillis].
     */
    private fun getTimestampForAgentNextSchedule(): Long {
        val offlineRepository = offlineRepositoryProvider.get()

        val nextSchedule = agentScheduleRepositoryProvider.get()?.findUpcomingSchedule()
        val nextScheduleTS = nextSchedule?.start?.time ?: 0L
        val nextScheduleTSWithOffsetTS = nextScheduleTS - (offlineRepository?.reminderOffsetMillis ?: 0L)
        timber.log.Timber.i("agentNextScheduleWithOffsetTS calc: %s", nextScheduleTSWithOffsetTS)

        // With no upcoming schedule, 0 minus the offset is negative, so the result is clamped to
        // 0.
        return if (nextScheduleTSWithOffsetTS > 0) nextScheduleTSWithOffsetTS else 0L
    }

    private fun scheduleAlarm(alarmTimestamp: Long) {
        // Zero and past times are both rejected, so a fallback that found nothing never sets an
        // alarm.
        if (alarmTimestamp > 0 && alarmTimestamp > System.currentTimeMillis()) {
            timber.log.Timber.i("scheduling alarm for timestamp: %s", alarmTimestamp)

            val alarmIntent = Intent(context, DownloadCacheExpiryCheckAlarmReceiver::class.java)
            // Lets the broadcast reach the receiver even while the app is in the stopped state.
            alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

            val pendingIntent = PendingIntent.getBroadcast(context, CACHE_EXPIRY_ALARM_REQUEST_CODE,
                alarmIntent, PendingIntent.FLAG_IMMUTABLE)
            // Uses wall-clock time and wakes the device, even in Doze. Because the PendingIntent
            // matches, a new call replaces any earlier alarm.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent)
        } else {
            timber.log.Timber.i("not scheduling expiry alarm for passed time: %s currentTime: %s", alarmTimestamp, System.currentTimeMillis())
        }
    }

    fun cancelAlarm() {
        val alarmIntent = Intent(context, DownloadCacheExpiryCheckAlarmReceiver::class.java)
        // Must match the intent and request code in scheduleAlarm, or the cancel would miss the
        // registered alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, CACHE_EXPIRY_ALARM_REQUEST_CODE,
            alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleNextAlarm() = scheduleAlarm(getTimestampForAgentNextSchedule())

    fun scheduleAlarmForCurrentSchedule() = scheduleAlarm(getTimestampForAlarm())

    companion object {
        /**
         * a const request code for the alarm intent
         */
        private const val CACHE_EXPIRY_ALARM_REQUEST_CODE = 2277
    }
}

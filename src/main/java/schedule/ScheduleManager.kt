package schedule

import app.support.Clock
import com.zennetec.sdk.rest.responces.AgentDailySchedule

/**
 * Manages agent schedules by coordinating between [AgentPreferences] and the current time.
 *
 * This class provides a high-level interface for querying agent schedules, abstracting
 * the underlying storage and retrieval logic. It handles finding current, upcoming, and
 * next schedules based on the current time from [Clock].
 */
@Suppress("MagicNumber")
class ScheduleManager(
        private val preferences: AgentPreferences,
        private var currentTimeMillisProvider: Clock
) {

    /**
     * Finds the current active schedule.
     *
     * @return The schedule that contains the current time, or the upcoming schedule if none is active,
     *         or null if no schedules exist
     */
    fun findCurrentSchedule(): AgentDailySchedule? {
        val schedule = preferences.loadSchedule()
        val currentTime: Long = currentTimeMillisProvider.now()
        var result: AgentDailySchedule? = null
        if (schedule != null) {
            val schedules = schedule.schedules
            if (schedules != null) {
                // Schedules are visited latest start first. Each one still in the future
                // overwrites result, so the last one kept is the earliest upcoming schedule. A
                // schedule containing now returns at once. Example: starts at 9, 12 and 15 with
                // now at 10: 15 and then 12 are kept, then 9 contains 10 and is returned.
                for (daily in schedules.filterNotNull().sortedWith(ReverseStartComparator())) {
                    if (daily.startsAfter(currentTime)) {
                        result = daily
                    } else if (daily.contains(currentTime)) {
                        return daily
                    }
                }
            }
        }
        return result
    }

    fun clearSchedule() {
        preferences.clearAll()
    }

    fun saveSchedules(schedules: List<AgentDailySchedule>?) {
        preferences.saveSchedules(schedules)
    }

    fun findUpcomingSchedule(): AgentDailySchedule? {
        val currentTime = currentTimeMillisProvider.now()
        // Schedules that start within the next two hours (7,200,000 ms) are skipped, so only
        // schedules starting beyond that are returned.
        return findFirstScheduleAfter(currentTime + LOOKAHEAD_MILLIS)
    }

    fun findNextSchedule(): AgentDailySchedule? {
        return findFirstScheduleAfter(currentTimeMillisProvider.now())
    }

    fun isScheduleStale(): Boolean {
        val timestamp = getScheduleTimestamp()
        val currentTime = currentTimeMillisProvider.now()
        // The schedule is stale when it has no timestamp or the timestamp is more than 86,400,000
        // ms (one day) older than now.
        return (timestamp == null || timestamp < currentTime - MILLIS_IN_DAY)
    }

    /**
     * Each lookup reloads and re-parses the stored JSON, so it always reflects the latest save.
     */
    private fun findFirstScheduleAfter(timeMillis: Long): AgentDailySchedule? {
        return preferences.loadSchedule()?.schedules?.filterNotNull()?.sortedWith(StartComparator())
                ?.firstOrNull { it.startsAfter(timeMillis) }
    }

    fun getScheduleTimestamp(): Long? {
        return preferences.loadSchedule()?.timestamp
    }
    companion object {
        private const val LOOKAHEAD_HOURS = 2
        private const val MINUTES_IN_HOUR = 60
        private const val SECONDS_IN_MINUTE = 60
        private const val MILLIS_IN_SECOND = 1000
        /**
         * The toLong on the last factor makes the whole product a Long.
         */
        private const val LOOKAHEAD_MILLIS =
                LOOKAHEAD_HOURS * MINUTES_IN_HOUR * SECONDS_IN_MINUTE * MILLIS_IN_SECOND.toLong()

        private const val HOURS_IN_DAY = 24
        private const val MILLIS_IN_DAY =
                HOURS_IN_DAY * MINUTES_IN_HOUR * SECONDS_IN_MINUTE * MILLIS_IN_SECOND.toLong()
    }
}

/**
 * Comparator that sorts [AgentDailySchedule] instances by start time in descending order.
 * Used to find the active schedule or the earliest upcoming one.
 */
private class ReverseStartComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast, so this comparator only works on AgentDailySchedule elements.
     * Swapping o2 and o1 gives descending order.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as AgentDailySchedule).start, (o1 as AgentDailySchedule).start)
    }
}

/**
 * Comparator that sorts [AgentDailySchedule] instances by start time in ascending order.
 */
@Suppress("ImplicitAutoWidening")
private class StartComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AgentDailySchedule).start, (o2 as AgentDailySchedule).start)
    }
}

package schedule

import app.support.PrefsStore
import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AgentSchedule
import secure.storage.PreferenceProvider

/**
 * Manages agent schedule preferences using local storage.
 *
 * Loading:
 * - [loadSchedule] is called by [ScheduleManager] when schedule lookups are requested
 * - Returns null if no schedule has been saved yet
 *
 * Persistence:
 * - Stores the schedule as JSON in local storage via [saveSchedules]
 * - Called by [ScheduleManager.saveSchedules]
 */
class AgentPreferences(
        private val gson: Gson,
        preferenceProvider: PreferenceProvider
) : PrefsStore(preferenceProvider) {

    /**
     * Loads the saved agent schedule from local storage.
     * Returns null if none is stored or it cannot be parsed.
     */
    fun loadSchedule(): AgentSchedule? {
        val scheduleJson = prefs.getString(SCHEDULE_KEY, null)
        // A null and an empty string are both treated as "nothing saved", so no parse is
        // attempted.
        return if (scheduleJson.isNullOrEmpty()) null else {
            try {
                gson.fromJson(scheduleJson, AgentSchedule::class.java)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                null
            }
        }
    }

    /**
     * Saves schedule list to local storage.
     * Passing null or an empty list clears any previously stored schedule.
     */
    fun saveSchedules(schedules: List<AgentDailySchedule>?) {
        // clearAll wipes this whole preference store, not only SCHEDULE_KEY.
        if (schedules.isNullOrEmpty()) {
            clearAll()
        } else {
            val agentSchedule = AgentSchedule(schedules)
            putString(SCHEDULE_KEY, gson.toJson(agentSchedule))
        }
    }

    /**
     * The preference file name reuses the key constant, so this store is dedicated to the
     * schedule.
     */
    override fun getPrefsName(): String {
        return SCHEDULE_KEY
    }

    companion object {
        private const val SCHEDULE_KEY = "AgentSchedule"
    }
}

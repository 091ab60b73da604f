/*
 * Keeps two persisted flags, whether the debug drawer is shown and whether it is on, in a named
 * preference store and mirrors each into LiveData. onTap counts taps through a TapCounter object
 * that all instances share. Five taps with no gap longer than a second flip the shown flag, and
 * hiding the drawer first switches it off. toggleDebugDrawerOn flips the on flag, and reset clears
 * the store and sets both flags to false. Every change writes the preference first, then posts the
 * LiveData value.
 */
package app.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import secure.storage.PreferenceProvider

class DebugDrawer(preferenceProvider: PreferenceProvider) {

    private val preferences =
        preferenceProvider.getPreferences(PREFERENCE_NAME)

    /**
     * Read once at construction and from then on changed only by this class, so the backing fields
     * and the store stay in step.
     */
    private var debugDrawerOn =
            preferences.getBoolean(debugDrawerOnKey, false)

    private var debugDrawerShown =
            preferences.getBoolean(debugDrawerShownOnKey, false)

    private val debugDrawerOnMutable = MutableLiveData(debugDrawerOn)
    val debugDrawerOnLiveData = debugDrawerOnMutable as LiveData<Boolean>

    private val debugDrawerShownMutable = MutableLiveData(debugDrawerShown)
    val debugDrawerShownLiveData = debugDrawerShownMutable as LiveData<Boolean>

    val isDebugDrawerOn
        get() = debugDrawerOn

    fun onTap(): Boolean {
        val tapCount = TapCounter.registerTap()
        // With taps at 0, 400, 800, 1200 and 1600 ms, none is more than 1000 ms after the last, so
        // the count reaches 5 here and the result is true.
        if (tapCount >= TAPS_TO_ENABLE) {
            TapCounter.resetTapCount()
            // When disabling debug drawer, reset on state.
            if (debugDrawerShown && debugDrawerOn) toggleDebugDrawerOn()
            debugDrawerShown = !debugDrawerShown
            preferences.edit().putBoolean(debugDrawerShownOnKey, debugDrawerShown).apply()
            debugDrawerShownMutable.postValue(debugDrawerShown)
            return true
        }
        return false
    }

    fun reset() {
        // Clears every key in this named store, not only the two flags.
        preferences.edit().clear().apply()

        debugDrawerOn = false
        debugDrawerShown = false

        debugDrawerOnMutable.postValue(false)
        debugDrawerShownMutable.postValue(false)
    }

    fun toggleDebugDrawerOn() {
        debugDrawerOn = !debugDrawerOn
        preferences.edit().putBoolean(debugDrawerOnKey, debugDrawerOn).apply()
        debugDrawerOnMutable.postValue(debugDrawerOn)
    }

    /**
     * Timer callbacks run on an RxJava scheduler thread, not on the caller's thread.
     */
    private object TapCounter {

        private var tapCount = 0
        private var resetTimer: Disposable? = null

        fun registerTap(): Int {
            tapCount++
            cancelTimer()
            // Each tap disposes the previous timer and starts a new one, so the count drops to 0
            // only after a full second with no taps.
            resetTimer = Observable.timer(TIMEOUT, TimeUnit.MILLISECONDS).subscribe { resetTapCount() }
            return tapCount
        }

        fun resetTapCount() {
            tapCount = 0
        }

        private fun cancelTimer() {
            resetTimer?.dispose()
        }
    }

    companion object {

        private const val TIMEOUT = 1000L // 1s
        private const val TAPS_TO_ENABLE = 5
        private const val PREFERENCE_NAME = "debug_drawer_preferences"
        private const val debugDrawerOnKey = "is_debug_drawer_on_key"
        private const val debugDrawerShownOnKey = "is_debug_drawer_shown_on_key"
    }
}

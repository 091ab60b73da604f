package app.lifecycle

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver

/**
 * Converter responsible for converting a [TimedBackgroundLifecycleObserver] to a [BackgroundTimer].
 */
class LifecycleObserverConverter {

    /**
     * Converts a [TimedBackgroundLifecycleObserver] to a [BackgroundTimer].
     *
     * @param timedBackgroundLifecycleObserver The TimedBackgroundLifecycleObserver to convert
     * @return The BackgroundTimer representation of the observer
     */
    fun toObserver(timedBackgroundLifecycleObserver: TimedBackgroundLifecycleObserver): BackgroundTimer =
        timedBackgroundLifecycleObserver
}

package com.zennetec.mobilesky.utils

import logging.Logger

class LoadTimer {
    companion object {
        /**
         * Timers are process-wide and not synchronized. Starting the same label again overwrites
         * its start time.
         */
        private val timers = mutableMapOf<String, Long>()

        @JvmStatic
        fun stopTimer(label: String): Long? {
            val endTimeMillis = System.currentTimeMillis()
            // The entry is removed, so a second stop for the same label logs "never started" and
            // returns null.
            val startTimeMillis = timers.remove(label)
            if (startTimeMillis == null) {
                Logger.i("Timer '$label' never started; ending at $endTimeMillis")
            } else {
                val deltaMillis = endTimeMillis - startTimeMillis
                Logger.i("Timer '$label' delta: ${deltaMillis}ms")
                return deltaMillis
            }
            return null
        }

        @JvmStatic
        fun startTimer(label: String) {
            Logger.i("Timer '$label' started")
            timers[label] = System.currentTimeMillis()
        }
    }
}

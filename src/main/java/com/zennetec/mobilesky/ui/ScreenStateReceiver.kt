/*
 * Forwards screen-off broadcasts to PageLoadTracker and ignores null intents and every other
 * action.
 */
package com.zennetec.mobilesky.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.support.PageLoadTracker

class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when {
            intent?.action?.equals(Intent.ACTION_SCREEN_OFF) == true -> {
                PageLoadTracker.onScreenOff()
            }
        }
    }
}

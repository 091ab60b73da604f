package com.zennetec.sdk.mam.auth

import android.os.Bundle
import app.blackberry.CustomTabsLauncher
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Opens the intent's data URI through the Blackberry external browser manager and closes itself
 * once it is resumed again.
 */
class BlackberryAuthLaunchActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var blackberryExternalBrowserManager: CustomTabsLauncher

    /**
     * True only between a first-time onCreate and its first onResume.
     */
    private var freshLaunch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        freshLaunch = savedInstanceState == null
        if (freshLaunch) {
            // Only launch the URI on a fresh start, not after the activity is recreated.
            intent.dataString?.let {
                blackberryExternalBrowserManager.launch(it, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Any resume after the first one means this activity has nothing left to do.
        if (!freshLaunch) {
            finish()
            // Zero animations let the activity vanish without a visible transition.
            overridePendingTransition(0, 0)
        }
        // Cleared after the first resume so the next resume, on return from the browser, finishes
        // the activity.
        freshLaunch = false
    }

    companion object
}

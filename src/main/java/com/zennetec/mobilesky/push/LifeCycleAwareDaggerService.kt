/*
 * Gives a Dagger-injected service a Lifecycle by forwarding its create, bind, start and destroy
 * callbacks to a ServiceLifecycleDispatcher before the superclass handles them. Observers of
 * getLifecycle() then see lifecycle events in step with the service.
 */
package com.zennetec.mobilesky.push

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import dagger.android.DaggerService

abstract class LifeCycleAwareDaggerService : DaggerService(), LifecycleOwner {

    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    override fun getLifecycle(): Lifecycle = lifecycleDispatcher.lifecycle

    override fun onBind(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return null
    }

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onStart(intent: Intent?, startId: Int) {
        // The platform's default onStartCommand calls this deprecated onStart, so a started
        // service still reports its start through here.
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}

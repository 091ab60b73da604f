/*
 * Observer tied to an activity's lifecycle that, on ON_CREATE, subscribes to the rules processor's
 * error stream. Each script error is passed to the error handler as a document load error, with a
 * snackbar anchor and the activity's fragment manager. If the processor or its error stream is
 * null, nothing is observed.
 */
package com.zennetec.mobilesky.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.scripts.ScriptExecutionException
import document.rules.DocumentRulesProcessor
import document.rules.RuleTrigger
import document.rules.TargetType
import app.injection.UIRulesErrorHandler

class MobileUIRulesLifecycleObserver(
        appCompatActivity: AppCompatActivity,
        private val uiRulesRepository: DocumentRulesProcessor?,
        private val uiRulesErrorHandler: UIRulesErrorHandler
) : SGLifecycleObserver<AppCompatActivity>(appCompatActivity) {
    private lateinit var uiRulesErrorObserver: (ScriptExecutionException) -> Unit

    init {
        addListener(Lifecycle.Event.ON_CREATE) { activity ->
            observeUiRulesErrors(activity)
        }
    }

    private fun observeUiRulesErrors(activity: AppCompatActivity) {
        // If the layout has no snackbar_container view, the anchor falls back to the root of the
        // window's decor view.
        val snackbarLocation: View? = activity.findViewById(R.id.snackbar_container)
                ?: activity.window.decorView.rootView
        // Display UI Rules errors
        uiRulesErrorObserver = {
            uiRulesErrorHandler.onScriptException(it, TargetType.Document, RuleTrigger.OnLoad, snackbarLocation!!, activity.supportFragmentManager)
        }
        // Because the activity is the lifecycle owner, the subscription ends when the activity is
        // destroyed.
        uiRulesRepository?.errors?.observe(activity, Observer { error ->
            uiRulesErrorObserver(error)
        })
    }
}

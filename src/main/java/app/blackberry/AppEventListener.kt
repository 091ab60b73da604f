/*
 * Reacts to GD application events by reloading the application policy in AppConfigManagerImpl when
 * remote settings are updated; null events, null event types and all other event types are
 * ignored.
 */
package app.blackberry

import com.solmetro.gd.GDAppEvent
import com.solmetro.gd.GDAppEventListener
import com.solmetro.gd.GDAppEventType

//----------------------------------------------
//
//	AppEventListener
//      Watches for events from GD:
//        application policy changed
//
//----------------------------------------------
class AppEventListener(private val appConfigManager: AppConfigManagerImpl) : GDAppEventListener {

    override fun onGDEvent(event: GDAppEvent?) {

        if (event == null) {
            return
        }

        val eventType = event.getEventType() ?: return

        when (eventType) {
            GDAppEventType.GDAppEventRemoteSettingsUpdate -> {
                appConfigManager.loadApplicationPolicy()
            }

            else -> {
                //Not handled
            }
        }
    }
}

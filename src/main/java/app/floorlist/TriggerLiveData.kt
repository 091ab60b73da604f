/*
 * Runs the latest observer's RetryAction once per trigger call, because trigger posts through
 * EventLiveData.
 */
package app.floorlist

import androidx.lifecycle.LifecycleOwner
import app.actions.RetryAction

class TriggerLiveData : EventLiveData<Unit>() {
    fun observeTrigger(owner: LifecycleOwner, onTrigger: RetryAction) {
        return super.observe(owner) {
            onTrigger.run()
        }
    }

    fun trigger() {
        postValue(null)
    }
}

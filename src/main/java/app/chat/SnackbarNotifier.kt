/*
 * Forwards snackbar builders to observers through a single event holder, taken from the provider
 * once at construction, and makes a snackbar stay until dismissed when the readiness check passes.
 */
package app.chat

import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zennetec.mobilesky.utils.AppReadinessChecker
import com.zennetec.mobilesky.utils.SnackbarBuilder
import javax.inject.Provider
import com.zennetec.nowchat.ui.controls.SingleLiveEvent

class SnackbarNotifier(
    private val screenReaderInfo: AppReadinessChecker,
    lastObservedSingleLiveEventProvider: Provider<SingleLiveEvent<SnackbarBuilder>>
) {
    private val customSnackbarSingleLiveEvent = lastObservedSingleLiveEventProvider.get()

    fun getLastObservedSnackbar(): LiveData<SnackbarBuilder> {
        return customSnackbarSingleLiveEvent
    }

    fun showSnackbar(customSnackbar: SnackbarBuilder) {
        // The duration is forced only when isAppReady() returns true; otherwise the builder keeps
        // whatever duration it already had.
        if (screenReaderInfo.isAppReady()) {
            customSnackbar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
        }
        customSnackbarSingleLiveEvent.setValue(customSnackbar)
    }
}
